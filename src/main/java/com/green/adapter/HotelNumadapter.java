/*
 * Shows one row per room type with its name, total room count and available room count, read from
 * the list passed to the constructor. That list reference is kept, not copied, so changes the
 * caller makes to it change what the rows show once the view is refreshed. View lookups go through
 * BaseViewHolder.get on the row view.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.HotelNumBean;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class HotelNumadapter extends BaseAdapter {
    private Context context;
    private String amounter;
    private String aviableamount;
    private ArrayList<HotelNumBean.Room> list = new ArrayList<>();
    public HotelNumadapter(Context context, ArrayList<HotelNumBean.Room> list) {
        this.context = context;
        this.list = list;
    }

    public void setAmount(String amount) {
        this.amounter = amount;
    }

    public void setAviableamount(String aviableamount) {
        this.aviableamount = aviableamount;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the room entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no row is offered for reuse; a reused row is rebound in place below.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.hotelnumitem,parent,false);
        }
        TextView hoteltype = BaseViewHolder.get(convertView,R.id.hoteltype);
        TextView hotelnum = BaseViewHolder.get(convertView,R.id.hotelnum);
        TextView alvilenum = BaseViewHolder.get(convertView,R.id.alvilenum);
        TextView amount = BaseViewHolder.get(convertView,R.id.amount);
        TextView availeamount = BaseViewHolder.get(convertView,R.id.availeamount);
        // Each shown field comes from the entry at this position, so recycled rows are fully
        // overwritten.
        hoteltype.setText(list.get(position).getRoomTypeName());
        hotelnum.setText(list.get(position).getTotalRoomNumber());
        alvilenum.setText(list.get(position).getTotalAvailableRoomNumber());
        return convertView;
    }
}
