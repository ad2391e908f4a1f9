/*
 * Binds a list of hotels into RecyclerView rows showing each hotel's name and code. A tap on a row
 * is reported through an optional OnItemClickListener, together with that row's HotelList. The
 * adapter keeps the caller's list reference. setHotelList only swaps that reference without
 * notifying, so the caller must call a notify method afterwards for rows to refresh.
 */
package com.green.main.programme.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.QuickLoginBean;
import com.jalriro.secretary.R;

import java.util.List;

public class AdapterRvHotelList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private List<QuickLoginBean.ResponseData.HotelList> mHotelList;
    private Context mContext;

    public AdapterRvHotelList(Context context, List<QuickLoginBean.ResponseData.HotelList> hotelLists) {
        mContext = context;
        mHotelList = hotelLists;
    }

    public List<QuickLoginBean.ResponseData.HotelList> getHotelList() {
        return mHotelList;
    }

    public void setHotelList(List<QuickLoginBean.ResponseData.HotelList> hotelList) {
        mHotelList = hotelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_hotel_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        itemHolder.tv_hotel_name.setText(mHotelList.get(position).getHotelName());
        itemHolder.tv_hotel_code.setText(mHotelList.get(position).getHotelCode());

        // The click reads mHotelList at the position captured when this row was bound, so rows
        // must be rebound after the list changes.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mHotelList.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mHotelList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_hotel_code;
        private TextView tv_hotel_name;

        ItemViewHolder(View view) {
            super(view);
            tv_hotel_code = view.findViewById(R.id.tv_hotel_code);
            tv_hotel_name = view.findViewById(R.id.tv_hotel_name);
        }
    }

    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, QuickLoginBean.ResponseData.HotelList hotelList);
    }
}
