/*
 * Lists RoomCleaningCountsBean entries in a RecyclerView, each row giving a statistics date and a
 * room count. The holder is built from fragment_front_call_back, and ButterKnife fills its two
 * TextViews in the constructor. Each bind then copies the item at that position into them.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.RoomCleaningBean;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * <p className="detail">
 * 功能: 打扫间数
 * </p>
 */
public class RoomCleaningBeanAdapter extends BaseRecyclerViewAdapter<RoomCleaningBean.RoomCleaningCountsBean> {

    public RoomCleaningBeanAdapter(List<RoomCleaningBean.RoomCleaningCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new RoomCleaningBeanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast relies on onCreateViewHolder returning only RoomCleaningBeanViewHolder.
        setValues((RoomCleaningBeanViewHolder) holder, position);
    }


    static class RoomCleaningBeanViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvNumber;

        RoomCleaningBeanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void setValues(RoomCleaningBeanViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // Concatenation yields a String whatever the count's type, so setText gets text even if
        // the count is an int, which setText would otherwise read as a resource id. A count of 12
        // shows as "12间".
        holder.tvNumber.setText(mList.get(position).getRoomCleaningCount()+"间");
    }
}
