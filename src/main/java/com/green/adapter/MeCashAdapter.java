/*
 * Binds cash records to RecyclerView rows, each showing the amount, remark, date and type text.
 * The first row gets a different background drawable from the rest. setDataList replaces and
 * addDataList appends to an owned list, and onBindViewHolder and getItemCount read that list.
 */
package com.green.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.MeCashBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MeCashAdapter extends DataAdapter<List<MeCashBean.ResponseDataBean.ItemsBean>> {
    private Activity context;
    /**
     * The adapter owns this list and fills it by copying, so it never holds the caller's list, and
     * it is empty until data is set.
     */
    private List<MeCashBean.ResponseDataBean.ItemsBean> dataList = new ArrayList<>();

    public MeCashAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<MeCashBean.ResponseDataBean.ItemsBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    /**
     * Appends for paging; rows already present keep their positions.
     */
    @Override
    public void addDataList(List<MeCashBean.ResponseDataBean.ItemsBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mecash, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

        final MeCashBean.ResponseDataBean.ItemsBean itemsBean = dataList.get(position);
        recyclerViewHolder.money.setText(itemsBean.getMoneynum());
        recyclerViewHolder.title.setText(itemsBean.getOperateRemark());
        recyclerViewHolder.time.setText(itemsBean.getGetmoneydate());
        recyclerViewHolder.comment.setText(itemsBean.getType());

        // Both branches set a background because holders are recycled. A view first bound at
        // position 0 and later at position 5 must drop the cashcouponitem background.
        if (position != 0) {
            recyclerViewHolder.div.setBackgroundResource(R.drawable.cashcouponitem1);
        }else{
            recyclerViewHolder.div.setBackgroundResource(R.drawable.cashcouponitem);
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) return dataList.size();
        else return 0;
    }

    /**
     * Caches the four text views and the background container, so rebinding a recycled row needs
     * no new lookups.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView money, title, time, comment;

        private LinearLayout div;

        public RecyclerViewHolder(View view) {
            super(view);
            money = (TextView) view.findViewById(R.id.money);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            comment = (TextView) view.findViewById(R.id.comment);

            div = (LinearLayout) view.findViewById(R.id.div);
        }
    }
}
