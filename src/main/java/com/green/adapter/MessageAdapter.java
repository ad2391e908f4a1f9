/*
 * Shows pushed notification messages with title, date, text and an unread marker, and reports taps
 * to an optional OnMyMessageListener. setDataList replaces the held list and addDataList appends
 * to it; neither updates the view. The listener can be set at any time, because each click checks
 * for it when it happens, not when the row is bound.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.JPushInfoBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends DataAdapter<List<JPushInfoBean.ResponseDataBean.JPushInfo>> {

    private Context context;
    private List<JPushInfoBean.ResponseDataBean.JPushInfo> dataList = new ArrayList<>();

    /**
     * May stay null, in which case taps do nothing.
     */
    private OnMyMessageListener onMyMessageListener;

    public void setOnMyMessageListener(OnMyMessageListener onMyMessageListener) {
        this.onMyMessageListener = onMyMessageListener;
    }

    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<JPushInfoBean.ResponseDataBean.JPushInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<JPushInfoBean.ResponseDataBean.JPushInfo> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        final  JPushInfoBean.ResponseDataBean.JPushInfo data = dataList.get(position);

        //判断是否已读
        //readState 0未读

        if ("0".equals(data.getReadState())) {
            // Only a readState of "0" shows the marker. Any other value, including null, hides it,
            // since equals is called on the literal and not on the value.
            viewHolder.isRead.setVisibility(View.VISIBLE);
        }else {

            viewHolder.isRead.setVisibility(View.GONE);
        }

        viewHolder.msgTitle.setText(data.getTitle());
        // Keeps the first ten characters of the push time; e.g. a value in "yyyy-MM-dd HH:mm:ss"
        // form becomes "yyyy-MM-dd". A null or shorter value throws here.
        viewHolder.msgDate.setText(data.getPushTime().substring(0,10));
        viewHolder.msgDetail.setText(data.getMessage());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onMyMessageListener != null){

                    // Passes the position captured when this row was bound, together with its
                    // item. If the list changes without a rebind, that index may no longer point
                    // at the item.
                    onMyMessageListener.myMessage(position, data);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView msgTitle;
        private TextView msgDate;
        private TextView msgDetail;
        private TextView isRead;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            msgTitle = (TextView) itemView.findViewById(R.id.msg_title);

            msgDate = (TextView) itemView.findViewById(R.id.msg_date);

            msgDetail = (TextView) itemView.findViewById(R.id.msg_datail);

            isRead = (TextView) itemView.findViewById(R.id.isread);

        }

    }

    /**
     * Callback for row taps. It receives the row index and the message object for that row.
     */
    public interface OnMyMessageListener{

        void myMessage(int pos, JPushInfoBean.ResponseDataBean.JPushInfo jPushInfo);

    }
}
