/*
 * Shows a list of QualityCustomersVisitInfosBean items in a RecyclerView, one row per item.
 * onCreateViewHolder inflates fragment_front_call_back into a FronOfficeCallBackViewHolder, whose
 * constructor lets ButterKnife fill tvDate and tvNumber. onBindViewHolder then writes the
 * agreement name and number of the item at that position into those two views.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.QualityCustomersVisitBeanList;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * <p className="detail">
 * 功能:精致客户合约
 * </p>
 */
public class QualityCustomersVisitAdapter extends BaseRecyclerViewAdapter<QualityCustomersVisitBeanList.QualityCustomersVisitInfosBean> {

    public QualityCustomersVisitAdapter(List<QualityCustomersVisitBeanList.QualityCustomersVisitInfosBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new FronOfficeCallBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder creates only this holder type, whatever
        // viewType is.
        setValues((FronOfficeCallBackViewHolder) holder, position);
    }

    static class FronOfficeCallBackViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvNumber;

        FronOfficeCallBackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void setValues(FronOfficeCallBackViewHolder holder, int position) {
        // position indexes mList directly, so it must be a valid index into mList.
        holder.tvDate.setText(mList.get(position).getAgentAgreementName());
        holder.tvNumber.setText(mList.get(position).getAgentAgreementNo());

    }
}
