/*
 * Shows room records as rows of room number and latest state, and opens a room-state detail screen
 * when a row is tapped. setDataList or addDataList copies records into the adapter's own list, and
 * onBindViewHolder reads it by position.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.HotelRoomInfo;
import com.green.main.RoomStateDetailActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryRoomStateAdapter extends DataAdapter<List<HotelRoomInfo.ResponseDataBean.HotelRoomInfoBean>> {
    private ArrayList<HotelRoomInfo.ResponseDataBean.HotelRoomInfoBean> dataList = new ArrayList<>();
    private Context context;

    public HistoryRoomStateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<HotelRoomInfo.ResponseDataBean.HotelRoomInfoBean> list) {
        // Replaces the adapter's copy; the caller's list object is not kept.
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void addDataList(List<HotelRoomInfo.ResponseDataBean.HotelRoomInfoBean> list) {
        dataList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_list, parent, false);
        return new HistoryRoomStateAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final HotelRoomInfo.ResponseDataBean.HotelRoomInfoBean data = dataList.get(position);
        viewHolder.roomNum.setText("房间号：" + data.getRoomNo());
        viewHolder.currentState.setText("最新状态：" + data.getRoomState());
        // A fresh listener is set on every bind so a recycled row opens the record now bound to
        // it, held in the final local data rather than looked up by position at click time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the room number and state are passed, as extras keyed "RoomNo" and
                // "RoomState", not the record object itself.
                Intent intent = new Intent(context, RoomStateDetailActivity.class);
                intent.putExtra("RoomNo", data.getRoomNo());
                intent.putExtra("RoomState", data.getRoomState());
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
        private TextView currentState;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            roomNum = (TextView) itemView.findViewById(R.id.roomNum);
            currentState = (TextView) itemView.findViewById(R.id.currentState);
        }
    }
}
