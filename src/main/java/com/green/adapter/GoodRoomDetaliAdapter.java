/*
 * ListView adapter listing goods for one room, with each row showing a daily-use name and count
 * taken from a caller-supplied list. Like GoodRoomAdapter, it reuses item views through a tagged
 * holder and uses the same piececount_* view ids, but inflates gooddetaillist_item.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.GoodsRoomDetailBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class GoodRoomDetaliAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsRoomDetailBean.Detail> list = new ArrayList<>();
    private LayoutInflater inflater;

    public GoodRoomDetaliAdapter(Context context, List<GoodsRoomDetailBean.Detail> list) {
        this.context = context;
        // The caller's list replaces the empty default; a null argument would make getCount throw.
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
            // gooddetaillist_item must contain views with the ids piececount_RoomCount and
            // piececount_Truename, or the holder fields will be null.
            convertView = inflater.inflate(R.layout.gooddetaillist_item, null);
            holder.RoomCount = (TextView) convertView.findViewById(R.id.piececount_RoomCount);
            holder.Truename = (TextView) convertView.findViewById(R.id.piececount_Truename);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // RoomCount receives the daily-use count and Truename receives the daily-use name.
        holder.RoomCount.setText(list.get(position).getDailyUseCount());
        holder.Truename.setText(list.get(position).getDailyUseName());
        return convertView;
    }

    class viewHolder {
        private TextView RoomCount;
        private TextView Truename;

    }
}
