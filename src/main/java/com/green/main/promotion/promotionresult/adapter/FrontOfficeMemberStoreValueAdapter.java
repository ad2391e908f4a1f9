/*
 * Lists daily totals of member stored value as date and amount rows, using the shared
 * fragment_front_call_back layout. ButterKnife fills the holder's text fields at construction.
 * onBindViewHolder writes each item's date and its amount, followed by a currency unit, into them.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.FrontOfficeMemberStoreValueBean;
import com.jalriro.secretary.R;

import java.util.List;

public class FrontOfficeMemberStoreValueAdapter extends BaseRecyclerViewAdapter<FrontOfficeMemberStoreValueBean.MemberStoreValueCountsBean> {


    public FrontOfficeMemberStoreValueAdapter(List<FrontOfficeMemberStoreValueBean.MemberStoreValueCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout backs the other count adapters, so tv_date and tv_number must remain
        // in it.
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new FrontOfficeMemberStoreValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast depends on onCreateViewHolder creating only
        // FrontOfficeMemberStoreValueViewHolder.
        setValues((FrontOfficeMemberStoreValueViewHolder) holder, position);
    }

    private void setValues(FrontOfficeMemberStoreValueViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // This row shows a money amount, not a count, so it uses the currency unit 元; an amount of
        // 200 is shown as "200元".
        holder.tvNumber.setText(mList.get(position).getStoreValueAmountCount() + "元");
    }

    static class FrontOfficeMemberStoreValueViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvNumber;

        FrontOfficeMemberStoreValueViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
