/*
 * Feeds a RecyclerView with one row per name, each row showing the name followed by fourteen
 * price-and-rate cells. The three constructor lists are read in parallel by row position: the name
 * list sets the row count, and for row p the price and rent lists at p supply the cells in order.
 * onBindViewHolder formats every cell the same way, pairing the y value of the price entry at
 * index i with the rent string at index i.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.jalriro.secretary.R;

import java.util.List;

public class HotelPriceRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by row, then by cell. Each inner list needs at least 14 entries because
     * onBindViewHolder reads indices 0 to 13.
     */
    private List<List<Entry>> mPricesList;
    /**
     * Parallel to mPricesList. Each string is parsed as a float fraction and shown as a
     * percentage.
     */
    private List<List<String>> mRentList;
    /**
     * Its size alone decides getItemCount, so the other two lists must have at least as many rows.
     */
    private List<String> mNameList;
    private LayoutInflater inflater;
    private Context mContext;


    public HotelPriceRightAdapter(Context context, List<String> nameList, List<List<Entry>> pricesList, List<List<String>> rentList) {
        mContext = context;
        mNameList = nameList;
        mPricesList = pricesList;
        mRentList = rentList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // One layout serves every row; there is no separate header view type here.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_price_data_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // tv_item_1 holds the row name, and tv_item_2 to tv_item_15 receive entries 0 to 13 of
        // this row's price and rent lists.
        holder.tv_item_1.setText(mNameList.get(position));
        // Each cell is two lines: the yen sign with the entry's float y value, then the rent
        // fraction times 100 with one decimal and a percent sign. For example, y 320 and rent
        // "0.856" give "¥ 320.0" and "85.6%". A rent string that Float.parseFloat cannot read
        // throws NumberFormatException and stops the bind.
        holder.tv_item_2.setText("¥ " + mPricesList.get(position).get(0).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(0)) * 100) + "%");
        holder.tv_item_3.setText("¥ " + mPricesList.get(position).get(1).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(1)) * 100) + "%");
        holder.tv_item_4.setText("¥ " + mPricesList.get(position).get(2).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(2)) * 100) + "%");
        holder.tv_item_5.setText("¥ " + mPricesList.get(position).get(3).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(3)) * 100) + "%");
        holder.tv_item_6.setText("¥ " + mPricesList.get(position).get(4).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(4)) * 100) + "%");
        holder.tv_item_7.setText("¥ " + mPricesList.get(position).get(5).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(5)) * 100) + "%");
        holder.tv_item_8.setText("¥ " + mPricesList.get(position).get(6).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(6)) * 100) + "%");
        holder.tv_item_9.setText("¥ " + mPricesList.get(position).get(7).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(7)) * 100) + "%");
        holder.tv_item_10.setText("¥ " + mPricesList.get(position).get(8).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(8)) * 100) + "%");
        holder.tv_item_11.setText("¥ " + mPricesList.get(position).get(9).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(9)) * 100) + "%");
        holder.tv_item_12.setText("¥ " + mPricesList.get(position).get(10).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(10)) * 100) + "%");
        holder.tv_item_13.setText("¥ " + mPricesList.get(position).get(11).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(11)) * 100) + "%");
        holder.tv_item_14.setText("¥ " + mPricesList.get(position).get(12).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(12)) * 100) + "%");
        holder.tv_item_15.setText("¥ " + mPricesList.get(position).get(13).getY() + "\n" + String.format("%.1f", Float.parseFloat(mRentList.get(position).get(13)) * 100) + "%");
    }

    @Override
    public int getItemCount() {
        // A null name list gives zero rows, so the other lists are never read.
        return mNameList != null ? mNameList.size() : 0;
    }

    /**
     * Holds the fifteen text cells of layout_hotel_price_data_item, looked up once per created
     * view so that binding only sets text.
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
        TextView tv_item_12;
        TextView tv_item_13;
        TextView tv_item_14;
        TextView tv_item_15;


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
            tv_item_12 = itemView.findViewById(R.id.tv_item_12);
            tv_item_13 = itemView.findViewById(R.id.tv_item_13);
            tv_item_14 = itemView.findViewById(R.id.tv_item_14);
            tv_item_15 = itemView.findViewById(R.id.tv_item_15);
        }
    }
}
