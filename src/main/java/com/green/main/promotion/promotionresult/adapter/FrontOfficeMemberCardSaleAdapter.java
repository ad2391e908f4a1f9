/*
 * Lists daily member card sales as date and number rows, reusing the fragment_front_call_back
 * layout. The holder's text fields are filled by ButterKnife when it is built. onBindViewHolder
 * writes the date and the sale count, followed by a card-counting unit, for each position.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.FrontOfficeMemberCardSaleBean;
import com.jalriro.secretary.R;

import java.util.List;

public class FrontOfficeMemberCardSaleAdapter extends BaseRecyclerViewAdapter<FrontOfficeMemberCardSaleBean.MemberCardSaleCountsBean> {


    public FrontOfficeMemberCardSaleAdapter(List<FrontOfficeMemberCardSaleBean.MemberCardSaleCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter shares the row layout with the other count adapters, so the tv_date and
        // tv_number ids must stay in it.
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new FrontOfficeMemberCardSaleAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder builds only
        // FrontOfficeMemberCardSaleAdapterViewHolder.
        setValues((FrontOfficeMemberCardSaleAdapterViewHolder) holder, position);
    }

    private void setValues(FrontOfficeMemberCardSaleAdapterViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // Unlike the other count adapters, this one uses the unit 张, so a sale count of 8 is shown
        // as "8张".
        holder.tvNumber.setText(mList.get(position).getMemberCardSaleCount() + "张");
    }

    static class FrontOfficeMemberCardSaleAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvNumber;

        FrontOfficeMemberCardSaleAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
