/*
 * Shows nearby hotels with their scores in a list-style adapter view. Each row shows the name, the
 * average score as text and as a RatingBar, and four labelled sub-scores. The list starts empty
 * and is replaced through setList.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.green.bean.NearbHotelBean;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class OwnerCallBackAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<NearbHotelBean.NearbyData> list = new ArrayList<>();

    public OwnerCallBackAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the view refreshes only when that is triggered
     * elsewhere; a null list makes getCount throw.
     */
    public void setList(ArrayList<NearbHotelBean.NearbyData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.owner_nearby_item, parent, false);
        TextView hotelname = (TextView) BaseViewHolder.get(convertView, R.id.hotelname);
        TextView average = (TextView) BaseViewHolder.get(convertView, R.id.average);
        TextView sleep = (TextView) BaseViewHolder.get(convertView, R.id.sleep);
        TextView service = (TextView) BaseViewHolder.get(convertView, R.id.service);
        TextView bar = (TextView) BaseViewHolder.get(convertView, R.id.bar);
        TextView room = (TextView) BaseViewHolder.get(convertView, R.id.room);
        RatingBar scorebar = (RatingBar) BaseViewHolder.get(convertView, R.id.scorebar);
        TextView distance=(TextView)BaseViewHolder.get(convertView,R.id.distance);

        hotelname.setText(list.get(position).getHotelName());
        average.setText(list.get(position).getScore().getAvgPoint() + "分");
        // The average is read again as a string for the rating bar. NaN also falls back to 5
        // because it is not greater than 0, and text that is not a number makes parseFloat throw
        // NumberFormatException. For example, "0" shows 5 stars and "3.5" shows 3.5.
        String avgPoint=list.get(position).getScore().getAvgPoint();
        // missing or non-positive scores show as full rating
        if(avgPoint==null||"".equals(avgPoint)||!(Float.parseFloat(avgPoint)>0))
        	avgPoint="5";
        scorebar.setRating(Float.parseFloat(avgPoint));
        sleep.setText("睡眠：    " + list.get(position).getScore().getSleepPoint());
        service.setText("服务：" + list.get(position).getScore().getServicePoint());
        bar.setText("沐浴：    " + list.get(position).getScore().getHealthPoint());
        room.setText("客房：" + list.get(position).getScore().getLavePoint());

        return convertView;
    }
}
