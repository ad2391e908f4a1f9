/*
 * ListView adapter listing rooms by room number, each with a summary of how many goods it used
 * daily. It reads a list supplied by the caller and reuses item views through a tagged holder.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.GoodsRoomBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class GoodRoomAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsRoomBean.RoomInfo> list = new ArrayList<>();
    private LayoutInflater inflater;

    public GoodRoomAdapter(Context context, List<GoodsRoomBean.RoomInfo> list) {
        this.context = context;
        // The caller's list replaces the empty default, so a null argument makes getCount throw.
        this.list = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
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
        viewHolder holder;
        if (convertView == null) {
            holder = new viewHolder();
            // Inflated with no parent, so the layout_ attributes on the item's root are not
            // applied against the ListView.
            convertView = inflater.inflate(R.layout.piececountlist_item, null);
            holder.RoomCount = (TextView) convertView.findViewById(R.id.piececount_RoomCount);
            holder.Truename = (TextView) convertView.findViewById(R.id.piececount_Truename);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // For example, a daily use count of 3 shows as "共消耗3物品".
        holder.RoomCount.setText("共消耗" + list.get(position).getDailyUseNum() + "物品");
        holder.Truename.setText(list.get(position).getRoomNo());
        return convertView;
    }

    /**
     * Only RoomCount and Truename are filled by getView.
     */
    class viewHolder {
        private TextView RoomCount;
        private TextView Truename;
        private TextView U_No;
        private TextView U_TitlesName;
    }

}
