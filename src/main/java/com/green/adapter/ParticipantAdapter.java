/*
 * Supplies one text row per participant name from the list given at construction, for a drop-down
 * of choices. The list is kept by reference, so changes the caller makes appear after
 * notifyDataSetChanged, and a null list shows nothing.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

/**
 * 可选参与人下拉列表, 每行一个名字。
 */
public class ParticipantAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public ParticipantAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout and only gets new text below, so no stale name
        // stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_participant, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_participant)).setText(items.get(position));
        return convertView;
    }
}
