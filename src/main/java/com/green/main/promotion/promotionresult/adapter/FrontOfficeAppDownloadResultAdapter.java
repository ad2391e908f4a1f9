/*
 * Lists daily app download counts as date and number rows. Rows use the shared
 * fragment_front_call_back layout, with a holder whose two text fields ButterKnife fills.
 * onBindViewHolder copies the item at each position into them, adding a unit to the count.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.FrontOfficeAppDownloadBean;
import com.jalriro.secretary.R;

import java.util.List;

public class FrontOfficeAppDownloadResultAdapter extends BaseRecyclerViewAdapter<FrontOfficeAppDownloadBean.AppDownloadCountsBean> {


    public FrontOfficeAppDownloadResultAdapter(List<FrontOfficeAppDownloadBean.AppDownloadCountsBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is shared with the call-back and other count adapters, so it must keep
        // tv_date and tv_number.
        View view = getView(parent, R.layout.fragment_front_call_back);
        return new FrontOfficeAppDownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast relies on onCreateViewHolder returning only FrontOfficeAppDownloadViewHolder.
        setValues((FrontOfficeAppDownloadViewHolder) holder, position);
    }

    private void setValues(FrontOfficeAppDownloadViewHolder holder, int position) {
        holder.tvDate.setText(mList.get(position).getStatisticsDate());
        // Concatenation turns the download count into text with a unit character, so 30 is shown
        // as "30个".
        holder.tvNumber.setText(mList.get(position).getAppDownloadCount() + "个");
    }

    static class FrontOfficeAppDownloadViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvNumber;

        FrontOfficeAppDownloadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
