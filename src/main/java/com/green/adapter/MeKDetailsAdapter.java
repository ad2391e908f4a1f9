/*
 * Shows member card operation log entries, one row per item, with comment, date, type and a
 * signed, colored amount. setDataList replaces the held list and addDataList appends to it; these
 * methods only change the list, so the caller must trigger a redraw afterwards. onCreateViewHolder
 * inflates a row and caches its four text views in the holder, and onBindViewHolder fills them
 * from the item at that position.
 */
package com.green.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.MemberCardKbOperationLogBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MeKDetailsAdapter extends DataAdapter<List<MemberCardKbOperationLogBean.ResponseDataBean.ItemsBean>>{

    private Activity context;
    /**
     * The adapter's own list of rows. setDataList clears it and copies the caller's items in
     * rather than keeping the caller's list, so later changes to that list do not show up here.
     */
    private List<MemberCardKbOperationLogBean.ResponseDataBean.ItemsBean> dataList = new ArrayList<>();

    public MeKDetailsAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<MemberCardKbOperationLogBean.ResponseDataBean.ItemsBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<MemberCardKbOperationLogBean.ResponseDataBean.ItemsBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mek, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        MemberCardKbOperationLogBean.ResponseDataBean.ItemsBean itemsBean = dataList.get(position);

        viewHolder.comment.setText(itemsBean.getOperateComent());
        viewHolder.time.setText(itemsBean.getOperateDate());
        viewHolder.type.setText(itemsBean.getOperateType());


        // getOperateMoney must not return null, because the contains calls below would throw on
        // it.
        String operate = itemsBean.getOperateMoney();

        // 字体颜色
        if (operate.contains("-")) {
            // A "-" anywhere in the amount picks the first color, e.g. "-20". Any other amount
            // gets the second. Both branches set a color, so a recycled row never keeps the color
            // of the row it showed before.
            viewHolder.money.setTextColor(Color.parseColor("#666666"));
        }else {

            viewHolder.money.setTextColor(Color.parseColor("#FF0000"));
        }


        // Any amount without a sign gets "+" in front, e.g. "50" shows as "+50". One already holding
        // "+" or "-" is shown unchanged.
        if (operate.contains("+") || operate.contains("-")){

            viewHolder.money.setText(operate);
        }else {

            viewHolder.money.setText("+" + operate);

        }

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView comment;
        private TextView time;
        private TextView type;
        private TextView money;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            // The four ids must exist in item_mek. Looking them up once per holder means each bind
            // only sets text and color and does not search the view tree.
            comment = (TextView) itemView.findViewById(R.id.comment);

            time = (TextView) itemView.findViewById(R.id.time);

            type = (TextView) itemView.findViewById(R.id.type);

            money = (TextView) itemView.findViewById(R.id.money);


        }

    }
}
