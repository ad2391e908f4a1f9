/*
 * Shows one row per hotel with its name, three room-type counts and two action buttons. Taps pass
 * the row's hotel code to an OnHotelListClicker supplied by the caller. The count panel is shown
 * only when the three counts add up to something other than zero.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.green.bean.AgentHotelListBean;
import com.jalriro.secretary.R;

import java.util.List;

public class HotelPriceDropListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AgentHotelListBean.ResponseDataEntity> mDatas;
    private Context mContext;
    private OnHotelListClicker mOnHotelListClicker;

    public HotelPriceDropListAdapter(Context context, List<AgentHotelListBean.ResponseDataEntity> mDatas, OnHotelListClicker listener) {
        this.mDatas = mDatas;
        this.mContext = context;
        this.mOnHotelListClicker = listener;

    }

    /**
     * Both callbacks receive the hotel code of the tapped row, and each call is null-guarded, so
     * the listener may be omitted.
     */
    public interface OnHotelListClicker {
        void onPriceClick(String hotelCode);

        void onRoomListClick(String hotelCode);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_drop, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tv_item_title.setText(mDatas.get(position).getHotelName());
        myViewHolder.tv_resolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( mOnHotelListClicker != null) {
                    // The row is looked up at click time with getAdapterPosition, so the code sent
                    // matches the row's current index.
                    mOnHotelListClicker.onPriceClick(mDatas.get(myViewHolder.getAdapterPosition()).getHotelCode());
                }
            }
        });

        // The three counts arrive as strings and must be decimal integers, or parseInt throws. For
        // example, "2", "0", "1" sum to 3 and show the panel, while "0", "0", "0" hide it.
        if (Integer.parseInt(mDatas.get(position).getDropNum()) + Integer.parseInt(mDatas.get(position).getBoundNum()) + Integer.parseInt(mDatas.get(position).getAuditNum()) != 0) {

            //有数据
            myViewHolder.ll_item.setVisibility(View.VISIBLE);
            myViewHolder.tv_hotel_drop_count.setText("倒挂房型:" + mDatas.get(position).getDropNum());
            myViewHolder.tv_hotel_unbind.setText("未绑定房型:" + mDatas.get(position).getBoundNum());
            myViewHolder.tv_hotel_uncheck.setText("待审核房型:" + mDatas.get(position).getAuditNum());

        } else {
            // Hidden explicitly because a recycled holder may still show the panel from an earlier
            // hotel.
            myViewHolder.ll_item.setVisibility(View.GONE);
        }


        myViewHolder.tv_hotel_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHotelListClicker != null) {
                    // Uses the same click-time lookup as the price button and sends the room-list
                    // action for that hotel code.
                    mOnHotelListClicker.onRoomListClick(mDatas.get(myViewHolder.getAdapterPosition()).getHotelCode());
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title, tv_hotel_drop_count, tv_hotel_unbind, tv_hotel_uncheck;
        SuperTextView tv_hotel_list, tv_resolve;
        LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            tv_item_title = view.findViewById(R.id.tv_item_title);
            tv_hotel_drop_count = view.findViewById(R.id.tv_hotel_drop_count);
            tv_hotel_unbind = view.findViewById(R.id.tv_hotel_unbind);
            tv_hotel_uncheck = view.findViewById(R.id.tv_hotel_uncheck);
            tv_hotel_list = view.findViewById(R.id.tv_hotel_list);
            tv_resolve = view.findViewById(R.id.tv_resolve);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
}
