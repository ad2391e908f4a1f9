/*
 * Binds a RecyclerView list of accepted orders and opens an order's detail screen on tap.
 * setDataList, addDataList and removeDataList edit a private list that onBindViewHolder and
 * getItemCount read, so the rows reflect whatever those calls last left in it. Each row shows the
 * title, publisher, hotel, a work period rebuilt by formatDateTime, the order time and a state
 * whose text picks a colour through setStateColor. Tapping a row passes the order's phaseId to
 * RoomOrderDetailActivity.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.MyOrderBean;
import com.green.main.RoomOrderDetailActivity;
import com.green.widget.DataAdapter;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 借调管理
 * 我的接单
 * adapter
 */

public class RoomMyOrderAdapter extends DataAdapter<List<MyOrderBean.ResponseDataBean.OrdersBean>> {

    /**
     * The adapter owns this list: setDataList and addDataList copy the callers' items in and never
     * keep the passed list, so later edits to that list do not reach the rows.
     */
    private List<MyOrderBean.ResponseDataBean.OrdersBean> dataList = new ArrayList<>();

    private RefreshLoadMorePlusView refreshLoadMorePlusView;

    private Context context;

    public RoomMyOrderAdapter(Context context, RefreshLoadMorePlusView refreshLoadMorePlusView) {
        this.context = context;
        this.refreshLoadMorePlusView = refreshLoadMorePlusView;
    }

    @Override
    public void setDataList(List<MyOrderBean.ResponseDataBean.OrdersBean> dataList) {
        // The content is replaced but the reference is kept, so there is only one list instance
        // for binding and getItemCount to read.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<MyOrderBean.ResponseDataBean.OrdersBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public void removeDataList(int index) {
        // Removes by int index, so an index outside 0..size-1 throws IndexOutOfBoundsException.
        this.dataList.remove(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_my_order, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final MyOrderBean.ResponseDataBean.OrdersBean ordersBean = dataList.get(position);
        //标题
        viewHolder.title.setText(ordersBean.getTitle());
        //发布人
        viewHolder.name.setText(ordersBean.getName());
        //酒店
        viewHolder.hotel.setText(ordersBean.getHotelName());
        //工作时间
        String startTime = formatDateTime(ordersBean.getStartTime());
        String endTime = formatDateTime(ordersBean.getEndTime());
        viewHolder.workDate.setText("工作时间：" + startTime + "至" + endTime);
        //接单时间
        viewHolder.getDate.setText("接单时间：" + ordersBean.getOrderTime());
        //状态
        final String state = ordersBean.getState();
        // Each of the six known states sets the state colour and, through setStateColor, the
        // colours of the title, name and hotel. A state outside these six makes no colour call at
        // all.
        if (state.equals("待完成")){
            setStateColor(viewHolder, "#FF8F3B");
        }else if (state.equals("进行中")){
            setStateColor(viewHolder, "#67B6FB");
        }else if (state.equals("已完成")){
            setStateColor(viewHolder, "#27BA69");
        }else if (state.equals("待评价")){
            setStateColor(viewHolder, "#FF2222");
        }else if (state.equals("已评价")){
            setStateColor(viewHolder, "#333333");
        }else if (state.equals("已违约")){
            setStateColor(viewHolder, "#999999");
        }
        viewHolder.state.setText(state);

        //item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(context, RoomOrderDetailActivity.class);
                //phaseId
                intent.putExtra("phaseId", ordersBean.getPhaseId());
                context.startActivity(intent);
            }
        });
    }

    //设置状态颜色
    private void setStateColor(RecyclerViewHolder viewHolder, String color) {
        // Only the grey state colour also greys the title, name and hotel. Every other colour
        // resets them to #333333, which matters because a recycled holder may still be grey from
        // an earlier row.
        if (color.equals("#999999")){
            viewHolder.title.setTextColor(Color.parseColor("#999999"));
            viewHolder.name.setTextColor(Color.parseColor("#999999"));
            viewHolder.hotel.setTextColor(Color.parseColor("#999999"));
        }else {
            viewHolder.title.setTextColor(Color.parseColor("#333333"));
            viewHolder.name.setTextColor(Color.parseColor("#333333"));
            viewHolder.hotel.setTextColor(Color.parseColor("#333333"));
        }
        viewHolder.state.setTextColor(Color.parseColor(color));
    }

    //格式化 datetime
    private String formatDateTime(String dateTime){
        // Expects the shape y/M/d H:m with one space between date and time. For 2000/1/2 3:4,
        // splitting on "/" gives 2000, 1 and "2 3:4", and the month becomes 01. The third part
        // splits on the space into day 2, padded to 02, and 3:4, which splits on ":" into 03 and
        // 04, giving 2000-01-02 03:04.
        String[] dateTimeYMD = dateTime.split("/");
        if (dateTimeYMD[1].length() < 2) {
            dateTimeYMD[1] = "0" + dateTimeYMD[1];
        }
        // This part still holds the time as well, so its length is at least 2 whenever a time
        // follows; the day itself is padded after the next split.
        if (dateTimeYMD[2].length() < 2) {
            dateTimeYMD[2] = "0" + dateTimeYMD[2];
        }
        String[] dateTimeHM = dateTimeYMD[2].split(" ");
        if (dateTimeHM[0].length() < 2) {
            dateTimeHM[0] = "0" + dateTimeHM[0];
        }
        // Only the hour and minute are used, and a seconds part after a second colon is dropped.
        // Input that is missing any of the separators throws ArrayIndexOutOfBoundsException.
        String[] dateTimehm = dateTimeHM[1].split(":");
        if (dateTimehm[0].length() < 2) {
            dateTimehm[0] = "0" + dateTimehm[0];
        }
        if (dateTimehm[1].length() < 2) {
            dateTimehm[1] = "0" + dateTimehm[1];
        }
        return dateTimeYMD[0] + "-" + dateTimeYMD[1] + "-" + dateTimeHM[0] + " " + dateTimehm[0] + ":" + dateTimehm[1];
    }


    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * Holds the six TextViews, looked up once for each inflated row, so that binding does not
     * search the layout again.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //标题
        private TextView title;
        //状态
        private TextView state;
        //工作时间
        private TextView workDate;
        //接单时间
        private TextView getDate;
        //发布人
        private TextView name;
        //酒店名称
        private TextView hotel;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            //标题
            title = itemView.findViewById(R.id.title);
            //状态
            state = itemView.findViewById(R.id.state);
            //工作时间
            workDate = itemView.findViewById(R.id.work_date);
            //接单时间
            getDate = itemView.findViewById(R.id.get_date);
            //发布人
            name = itemView.findViewById(R.id.name);
            //酒店名称
            hotel = itemView.findViewById(R.id.hotel);

        }
    }

}
