/*
 * Lists room types from RoomTypeNewBean in a PopupWindow for filtering the rooms awaiting review.
 * Binding shows each type's name. A tap dismisses the popup, writes the name into the given
 * TextView and stores the type's id, which the caller reads afterwards through getRoomTypeId.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.bean.RoomTypeNewBean;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * 待审核房间：筛选adapter
 * 更改数据格式为bean
 */

public class RoomPrinceNewAdapter extends RecyclerView.Adapter<RoomPrinceNewAdapter.ViewHolder> {

    private Context mContext;
    private List<RoomTypeNewBean.ResponseDataBean> datas;
    private PopupWindow popupWindow;
    private TextView dataView;
    /**
     * Only a row tap sets this: it stays null until the first selection and afterwards holds the
     * id of the type chosen last.
     */
    private String roomTypeId;
    private String roomTypeNameStr;

    public RoomPrinceNewAdapter(Context mContext, List<RoomTypeNewBean.ResponseDataBean> datas,PopupWindow popupWindow, TextView dataView) {
        this.mContext = mContext;
        this.datas = datas;
        this.popupWindow  = popupWindow;
        this.dataView = dataView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.room_prince_item_layout, parent, false));
    }

    /**
     * Returns null until a row has been tapped, and afterwards the id from the most recent tap,
     * even if the TextView's text has since been changed elsewhere.
     */
    public String getRoomTypeId() {
        return roomTypeId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        final RoomTypeNewBean.ResponseDataBean responseDataBean = datas.get(position);
        final String roomTypeName = responseDataBean.getRoomTypeName();
        holder.tvData.setText(roomTypeName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The name and the id come from the same bean captured at bind time, so the text
                // set here and the stored id refer to the same room type.
                roomTypeNameStr = roomTypeName;
                dataView.setText(roomTypeNameStr);
                roomTypeId = responseDataBean.getRoomTypeId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvData;

        public ViewHolder(View itemView) {
            super(itemView);
            tvData = (TextView) itemView.findViewById(R.id.tv_data);
        }
    }

}
