/*
 * RecyclerView adapter that keeps its own copy of the comparison rows. It binds hotel, room and
 * price text into rows whose views are looked up once per holder.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.CompareInfoBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房价对比列表: 每行一家酒店的房型和价格。
 */
public class ComparePriceListAdapter extends RecyclerView.Adapter<ComparePriceListAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned copy, so later changes to a list passed in do not show until setDataList() is called.
     */
    private List<CompareInfoBean.ResponseDataBean.CompareInfosBean> dataList = new ArrayList<>();

    public ComparePriceListAdapter(Context context, List<CompareInfoBean.ResponseDataBean.CompareInfosBean> list) {
        this.context = context;
        if (list != null) {
            // A null list leaves the adapter empty.
            dataList.addAll(list);
        }
    }

    /**
     * 换成新的对比结果并刷新列表, null 时清空。
     */
    public void setDataList(List<CompareInfoBean.ResponseDataBean.CompareInfosBean> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // The whole list is redrawn, since the new data may differ in every row.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_compare_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CompareInfoBean.ResponseDataBean.CompareInfosBean bean = dataList.get(position);
        holder.hotelName.setText(bean.getHotelName());
        holder.roomName.setText(bean.getRoomName());
        holder.price.setText(bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView hotelName, roomName, price;

        ViewHolder(View itemView) {
            // View lookups run once here, when the RecyclerView creates the holder, not on every
            // bind.
            super(itemView);
            hotelName = (TextView) itemView.findViewById(R.id.tv_hotel_name);
            roomName = (TextView) itemView.findViewById(R.id.tv_room_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
