/*
 * Binds a list of daily price entries to a RecyclerView, one row per entry, each row showing a
 * date-and-weather cell, nine price cells and an activity count. The constructor takes the list
 * and an ActionOnClicker. onBindViewHolder fills a row from the entry at the bound position. A tap
 * on the activity count re-reads the entry at the holder's current adapter position and passes
 * that position to the listener only when the count is not zero.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.NearbyHotelDataBean;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

import java.util.List;

public class NearbyHotelDataRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;

    /**
     * The list is stored, not copied, so later changes to the caller's list change what rows bind
     * to.
     */
    public NearbyHotelDataRightAdapter(Context mContext, List<NearbyHotelDataBean.DataEntity.DailyPricesEntity> mDailyPricesEntityList, ActionOnClicker mActionOnClickListener) {
        this.mContext = mContext;
        this.mDailyPricesEntityList = mDailyPricesEntityList;
        inflater = LayoutInflater.from(mContext);
        this.mActionOnClickListener = mActionOnClickListener;
    }

    /**
     * Each element is one row; getItemCount reports zero rows while this is null.
     */
    private List<NearbyHotelDataBean.DataEntity.DailyPricesEntity> mDailyPricesEntityList;
    private ActionOnClicker mActionOnClickListener;

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nearby_hotel_data_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The first cell is HTML with the date in dark grey and the weather in green on the line
        // after it. Every full-width opening parenthesis in the date gets a line break before it,
        // so a date of the form A（B） shows A, then （B）, then the weather: three lines.
        String text_0 = "<font color = \"#333333\" >" + StringUtils.replaceEmpty(mDailyPricesEntityList.get(position).getDate())
                .replace("（", "<br />（") + "</font>" +
                "<font color = \"#27BA69\"> <br />" + StringUtils.replaceEmpty(mDailyPricesEntityList.get(position).getWeather()) + "</font>";
        myViewHolder.tv_item_1.setText(Html.fromHtml(text_0));
        // Cells 2 to 10 take the own price, five OTA prices, then the OTA minimum, average and
        // maximum, so the column order in the layout must match this order.
        myViewHolder.tv_item_2.setText(mDailyPricesEntityList.get(position).getPrice());
        myViewHolder.tv_item_3.setText(mDailyPricesEntityList.get(position).getOtaPrice());
        myViewHolder.tv_item_4.setText(mDailyPricesEntityList.get(position).getOta1Price());
        myViewHolder.tv_item_5.setText(mDailyPricesEntityList.get(position).getOta2Price());
        myViewHolder.tv_item_6.setText(mDailyPricesEntityList.get(position).getOta3Price());
        myViewHolder.tv_item_7.setText(mDailyPricesEntityList.get(position).getOta4Price());
        myViewHolder.tv_item_8.setText(mDailyPricesEntityList.get(position).getOtaMinPrice());
        myViewHolder.tv_item_9.setText(mDailyPricesEntityList.get(position).getOtaAvgPrice());
        myViewHolder.tv_item_10.setText(mDailyPricesEntityList.get(position).getOtaMaxPrice());
        // The activity count is drawn underlined so it reads as a tappable label. The click handler
        // below compares the same value with 0.
        myViewHolder.tv_item_11.setText(Html.fromHtml("<font color = \"#32A3E0\"><u>" + mDailyPricesEntityList.get(position).getActCount() + "</u></font>"));
        // A new listener is set on every bind and replaces the one a recycled holder carried, so a
        // tap always acts on the row now shown.
        myViewHolder.tv_item_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time rather than the bind-time position, so
                // taps stay correct after items above this row are inserted or removed. A zero
                // count shows a "no activity that day" toast instead of calling the listener.
                if (mDailyPricesEntityList.get(myViewHolder.getAdapterPosition()).getActCount() == 0) {
                    ToastUtils.showShort("当日无活动");
                    return;
                }
                mActionOnClickListener.onClick(myViewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDailyPricesEntityList != null ? mDailyPricesEntityList.size() : 0;
    }

    /**
     * Finds the eleven cells once per inflated row so later binds don't search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_1;
        TextView tv_item_2;
        TextView tv_item_3;
        TextView tv_item_4;
        TextView tv_item_5;
        TextView tv_item_6;
        TextView tv_item_7;
        TextView tv_item_8;
        TextView tv_item_9;
        TextView tv_item_10;
        TextView tv_item_11;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_1 = itemView.findViewById(R.id.tv_item_1);
            tv_item_2 = itemView.findViewById(R.id.tv_item_2);
            tv_item_3 = itemView.findViewById(R.id.tv_item_3);
            tv_item_4 = itemView.findViewById(R.id.tv_item_4);
            tv_item_5 = itemView.findViewById(R.id.tv_item_5);
            tv_item_6 = itemView.findViewById(R.id.tv_item_6);
            tv_item_7 = itemView.findViewById(R.id.tv_item_7);
            tv_item_8 = itemView.findViewById(R.id.tv_item_8);
            tv_item_9 = itemView.findViewById(R.id.tv_item_9);
            tv_item_10 = itemView.findViewById(R.id.tv_item_10);
            tv_item_11 = itemView.findViewById(R.id.tv_item_11);
        }

    }

    /**
     * Callback for a tapped activity count that is not zero; it receives the row's adapter
     * position.
     */
    public interface ActionOnClicker {

        public void onClick(int position);
    }
}
