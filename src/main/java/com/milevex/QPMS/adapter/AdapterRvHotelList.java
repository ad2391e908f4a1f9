/*
 * Binds a list of hotels to RecyclerView rows, each showing the hotel name, the last inspection
 * time and score, and a photo loaded with Glide. setHotelList replaces the list reference and
 * redraws every row. Row taps go to an optional OnListItemClickListener, which receives the hotel
 * object. Until a list is set, the adapter reports zero rows.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.jalriro.secretary.R;

import java.util.List;

public class AdapterRvHotelList extends RecyclerView.Adapter<AdapterRvHotelList.ItemViewHolder> {
    private Context mContext;
    private List<JMSSelfCheckGetHotelListResponseModel.ResponseContent> mJMSHotelList;

    private OnListItemClickListener mOnListItemClickListener;

    public AdapterRvHotelList(Context context) {
        mContext = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_hotel_self_check_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdapterRvHotelList.ItemViewHolder holder, int i) {
        holder.tv_hotel_code_name.setText(mJMSHotelList.get(i).getHotelName());
        // A null time or score appears as the placeholder text after its label, not as the word
        // "null". The same rule applies to the score on the next line.
        holder.tv_last_check_time.setText("上次质检时间：" + (mJMSHotelList.get(i).getLastInspectTime() == null ? "无" : mJMSHotelList.get(i).getLastInspectTime()));
        holder.tv_last_check_score.setText("上次质检得分：" + (mJMSHotelList.get(i).getLastqcscore() == null ? "无" : mJMSHotelList.get(i).getLastqcscore()));
        // A null or empty photo URL loads nothing, so the ImageView is cleared for this row.
        if(!StringUtils.isEmpty(mJMSHotelList.get(i).getPhotoUrl())){
            Glide.with(mContext).load(mJMSHotelList.get(i).getPhotoUrl()).into(holder.iv_hotel_icon);
        } else {
            Glide.with(mContext).load((String) null).into(holder.iv_hotel_icon);
        }

        // The hotel is looked up with getAdapterPosition when the tap happens, not with the index
        // used at binding. This keeps the reported hotel matched to the row even after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnListItemClickListener != null){
                    mOnListItemClickListener.onClick(mJMSHotelList.get(holder.getAdapterPosition()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mJMSHotelList == null ? 0 : mJMSHotelList.size();
    }

    public List<JMSSelfCheckGetHotelListResponseModel.ResponseContent> getHotelList() {
        return mJMSHotelList;
    }

    /**
     * Keeps the caller's own list reference and refreshes all rows. Later changes to that list
     * appear only after another notify call.
     */
    public void setHotelList(List<JMSSelfCheckGetHotelListResponseModel.ResponseContent> JMSHotelList) {
        mJMSHotelList = JMSHotelList;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hotel_code_name;
        private TextView tv_last_check_time;
        private TextView tv_last_check_score;
        private ImageView iv_hotel_icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_hotel_code_name = itemView.findViewById(R.id.tv_hotel_code_name);
            tv_last_check_time = itemView.findViewById(R.id.tv_last_check_time);
            tv_last_check_score = itemView.findViewById(R.id.tv_last_check_score);
            iv_hotel_icon = itemView.findViewById(R.id.iv_hotel_icon);
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        mOnListItemClickListener = onListItemClickListener;
    }

    /**
     * Receives the full hotel entry of the tapped row, not its position.
     */
    public interface OnListItemClickListener {
        void onClick(JMSSelfCheckGetHotelListResponseModel.ResponseContent hotel);
    }
}
