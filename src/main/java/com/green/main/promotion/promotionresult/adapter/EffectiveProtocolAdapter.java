/*
 * Lists daily counts of effective protocol sign-ups as date and number rows. Each row uses the
 * fragment_front_call_back layout and a holder with tvDate and tvNumber fields. onBindViewHolder
 * writes the item at each position into those two views.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.EffectiveProtocolResultBean;
import com.jalriro.secretary.R;

import java.util.List;

public class EffectiveProtocolAdapter extends BaseRecyclerViewAdapter<EffectiveProtocolResultBean.EffectiveProtocolSignCountsBean> {


    public EffectiveProtocolAdapter(List<EffectiveProtocolResultBean.EffectiveProtocolSignCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This row layout is shared with the other date-and-count adapters, so it must keep views
        // with the ids tv_date and tv_number.
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new FronOfficeCallBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder creates only this holder type.
        setValues((FronOfficeCallBackViewHolder) holder, position);
    }

    private void setValues(FronOfficeCallBackViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // String concatenation joins the count and a unit character, so a count of 5 is shown as
        // "5个".
        holder.tvNumber.setText(mList.get(position).getEffectiveProtocolSignCount() + "个");
    }

    static class FronOfficeCallBackViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvNumber;

        FronOfficeCallBackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
