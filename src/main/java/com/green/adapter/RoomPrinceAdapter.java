/*
 * Lists plain strings as choices in a PopupWindow for filtering the rooms awaiting review. Tapping
 * a row closes the popup and copies that row's string into the TextView passed to the constructor,
 * which is the only place in this class where the choice is recorded.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

/**
 * 待审核房间：筛选adapter
 */

public class RoomPrinceAdapter extends RecyclerView.Adapter<RoomPrinceAdapter.ViewHolder> {

    private Context mContext;
    private List<String> datas;
    private PopupWindow popupWindow;
    private TextView dataView;

    public RoomPrinceAdapter(Context mContext, List<String> datas,PopupWindow popupWindow, TextView dataView) {
        this.mContext = mContext;
        // The list is kept by reference, so changes made to it elsewhere show up at the next bind
        // or count.
        this.datas = datas;
        this.popupWindow  = popupWindow;
        this.dataView = dataView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.room_prince_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        // The string is captured at each bind, so the listener on a recycled row writes the string
        // now shown rather than the old one.
        final String data = datas.get(position);
        holder.tvData.setText(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                dataView.setText(data);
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
