/*
 * Lists room types with two lowest prices each, an intermediary price and a directly operated
 * price, and colours the direct price by comparing the two. The rows only display data and
 * register no click handling.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.green.bean.AgentRoomPriceListBean;
import com.jalriro.secretary.R;

import java.util.List;

public class HotelPriceDropPriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AgentRoomPriceListBean.ResponseDataEntity.InversionDetailListEntity.InversionListEntity> mDatas;
    private Context mContext;

    public HotelPriceDropPriceListAdapter(Context context, List<AgentRoomPriceListBean.ResponseDataEntity.InversionDetailListEntity.InversionListEntity> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_drop_channel, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tv_room_type.setText(mDatas.get(position).getRoomTypeName());

        // Both prices are kept as strings from the bean; they are parsed only for the comparison,
        // and each must be a number there, or Double.parseDouble throws.
        String priceSelf = mDatas.get(position).getDirectlyOperatedLowestPrice();
        String priceApi = mDatas.get(position).getIntermediaryLowestPrice();
        // When either price is empty, both price texts are cleared and no colour is set for this row.
        if (StringUtils.isEmpty(priceSelf) || StringUtils.isEmpty(priceApi)) {
            myViewHolder.tv_third_price.setText("");
            myViewHolder.tv_price.setText("");
            return;
        } else {

            //自营不低于api
            if (Double.parseDouble(mDatas.get(position).getDirectlyOperatedLowestPrice()) >= Double
                    .parseDouble(mDatas.get(position).getIntermediaryLowestPrice())) {

                // The direct price is at or above the intermediary price here, including equal
                // prices. For example, 320 against 300 takes this colour, while 280 against 300
                // takes the one below.
                myViewHolder.tv_price.setTextColor(Color.parseColor("#FF623E"));

            } else {

                myViewHolder.tv_price.setTextColor(Color.parseColor("#1D973C"));

            }

            // The prices are shown exactly as received, with a ¥ prefix and no rounding or
            // reformatting.
            myViewHolder.tv_third_price.setText("¥ " + mDatas.get(position).getIntermediaryLowestPrice());
            myViewHolder.tv_price.setText("¥ " + mDatas.get(position).getDirectlyOperatedLowestPrice());

        }


    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_room_type, tv_third_price, tv_price;
        SuperTextView tv_hotel_list;

        public MyViewHolder(View view) {
            super(view);
            tv_third_price = view.findViewById(R.id.tv_third_price);
            tv_price = view.findViewById(R.id.tv_price);
            tv_room_type = view.findViewById(R.id.tv_room_type);
            tv_hotel_list = view.findViewById(R.id.tv_hotel_list);
        }
    }
}
