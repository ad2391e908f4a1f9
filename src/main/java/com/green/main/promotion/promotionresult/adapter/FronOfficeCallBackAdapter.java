/*
 * Lists daily call-back counts as date and number rows, using the shared fragment_front_call_back
 * layout. The holder's two fields are filled by ButterKnife at construction, and onBindViewHolder
 * writes the date and the count with its unit into them.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.FrontOfficeCallBackBean;
import com.jalriro.secretary.R;

import java.util.List;

public class FronOfficeCallBackAdapter extends BaseRecyclerViewAdapter<FrontOfficeCallBackBean.CallBackCountsBean> {


    public FronOfficeCallBackAdapter(List<FrontOfficeCallBackBean.CallBackCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as the other date-and-count adapters, so its tv_date and
        // tv_number ids must stay present.
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new FronOfficeCallBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast works because this adapter only ever creates FronOfficeCallBackViewHolder.
        setValues((FronOfficeCallBackViewHolder) holder, position);
    }

    private void setValues(FronOfficeCallBackViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // Appends a unit character to the call-back count, for example 12 becomes "12个".
        holder.tvNumber.setText(mList.get(position).getCallBackCount() + "个");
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
