/*
 * Each row is one name from the list; rows are reused through a ViewHolder stored in the view's
 * tag.
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 报告检查项: one row per check item name; the report screen opens the item on a row tap.
 */
public class CheckItemsAdapter extends BaseAdapter {

    private ArrayList<String> list;
    private Activity context;

    public CheckItemsAdapter(ArrayList<String> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView are only asked for positions below this
        // count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but not attaching it keeps the row layout's own size
            // settings.
            convertView = context.getLayoutInflater().inflate(R.layout.opms_check_items_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_check_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a reused row shows its new name.
        holder.name.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView name;
    }
}
