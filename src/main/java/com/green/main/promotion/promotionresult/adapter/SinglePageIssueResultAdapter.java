/*
 * Presents SinglePageReleaseCountsBean items in a RecyclerView as rows of statistics date and
 * release count. Each row uses fragment_front_call_back wrapped in a
 * SinglePageIssueResultViewHolder, whose TextViews ButterKnife fills on construction.
 * onBindViewHolder lets the base class act first, then writes the item at that position.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.SinglePageIssueResultBean;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * <p className="detail">
 * 功能: 单页发布张数
 * </p>
 */
public class SinglePageIssueResultAdapter extends BaseRecyclerViewAdapter<SinglePageIssueResultBean.SinglePageReleaseCountsBean> {

    public SinglePageIssueResultAdapter(List<SinglePageIssueResultBean.SinglePageReleaseCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new SinglePageIssueResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only SinglePageIssueResultViewHolder is ever created here, which is what makes this cast
        // hold.
        setValues((SinglePageIssueResultViewHolder) holder, position);
    }


    static class SinglePageIssueResultViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvNumber;

        SinglePageIssueResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void setValues(SinglePageIssueResultViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // The appended 张 turns the count into a String, so 30 becomes "30张" and setText never
        // receives a bare number.
        holder.tvNumber.setText(mList.get(position).getSinglePageReleaseCount() + "张");
    }
}
