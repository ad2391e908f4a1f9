/*
 * Lists hotel search results as numbered rows of hotel code and name, highlights the first
 * occurrence of the search keyword, and opens a hotel detail screen on tap. The keyword is fixed
 * at construction. setDataList or addDataList copies results into the adapter's own list, which
 * binding reads by position.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.HotelListInfoBean;
import com.green.main.HotelManagementDetailsActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class HotelManagementAdapter extends DataAdapter<List<HotelListInfoBean.ResponseDataBean.HotelSearchListBean>> {
    private List<HotelListInfoBean.ResponseDataBean.HotelSearchListBean> dataList = new ArrayList<>();
    /**
     * Search keyword to highlight; must be non-null because binding calls trim on it.
     */
    private String keyValue;
    private Context context;

    public HotelManagementAdapter(Context context,String keyValue) {
        this.context = context;
        this.keyValue = keyValue;
    }

    @Override
    public void setDataList(List<HotelListInfoBean.ResponseDataBean.HotelSearchListBean> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void addDataList(List<HotelListInfoBean.ResponseDataBean.HotelSearchListBean> list) {
        dataList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_management_list, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        final HotelListInfoBean.ResponseDataBean.HotelSearchListBean hotelSearchListBean = dataList.get(position);
        // The row number is one-based: position 0 shows "1".
        viewHolder.roomNum.setText(position + 1 + "");
        String s = hotelSearchListBean.getHotelCode() + " " + hotelSearchListBean.getHotelName();
        // highlight the search keyword inside "code name"
        if(!(keyValue = keyValue.trim()).isEmpty() && s.contains(keyValue)){
            // contains has already held, so indexOf is never -1 here. Example: keyword "12" in
            // "A123 Hotel" gives sta 1, so "A" is gray, "12" blue and "3 Hotel" gray again.
            int sta = s.indexOf(keyValue)==-1?0:s.indexOf(keyValue);
            s = "<font color = \"#333333\">"+s.substring(0,sta)+"</font>" +
                    "<font color = \"#63b3fc\">"+s.substring(sta,sta+keyValue.length())+"</font>"+
                    "<font color = \"#333333\">"+s.substring(sta+keyValue.length())+"</font>";
        }
        // Html.fromHtml turns the font tags into colored spans; unmarked text goes through it too.
        viewHolder.hotel.setText(Html.fromHtml(s));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the hotel code is passed, under the extra key "hotelCode".
                Intent intent = new Intent(context,HotelManagementDetailsActivity.class);
                intent.putExtra("hotelCode",hotelSearchListBean.getHotelCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView roomNum;
        private TextView hotel;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            roomNum =  itemView.findViewById(R.id.roomNum);
            hotel = itemView.findViewById(R.id.hotel);
        }
    }
}
