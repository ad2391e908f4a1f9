/*
 * Shows staff promotion records, one row per TalentListBean, using the cultivation_talents_item
 * layout. onCreateViewHolder inflates the row, builds a holder whose fields ButterKnife fills, and
 * may attach a click handler. onBindViewHolder then copies the record at that position into the
 * six text views. The list, the inflation helper and the click listener come from
 * BaseRecyclerViewAdapter.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.CultivationTalentsList;
import com.jalriro.secretary.R;

import java.util.List;

public class CultivationTalentsAdapter extends BaseRecyclerViewAdapter<CultivationTalentsList.TalentListBean> {


    public CultivationTalentsAdapter(List<CultivationTalentsList.TalentListBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.cultivation_talents_item);
        CultivationTalentsViewHolder holder = new CultivationTalentsViewHolder(view);
        // The click handler is attached once per holder at creation rather than on every bind,
        // because a recycled holder keeps its listener.
        setItemOnClickEvent(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        setValues(holder, position);
    }

    private void setItemOnClickEvent(final RecyclerView.ViewHolder holder) {
        // The listener is checked when the holder is created. A listener set after some rows exist
        // reaches only holders created after that.
        if (null != mOnItemClickListener) {
            //RecyclerView条目的点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so a recycled holder reports the
                    // row it shows now rather than the row it was created for.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning this holder type for every viewType; any
        // other holder type would throw ClassCastException here.
        CultivationTalentsViewHolder talentsHolder = (CultivationTalentsViewHolder) holder;
        talentsHolder.tvName.setText(mList.get(position).getTrainingStaffName());
        talentsHolder.trainingStaffNo.setText(mList.get(position).getTrainingStaffNo());
        talentsHolder.cureentPosition.setText(mList.get(position).getTrainingStaffTitlesNewName());
        talentsHolder.beforePosition.setText(mList.get(position).getTrainingStaffTitlesOldName());
        talentsHolder.beforeTime.setText(mList.get(position).getOldPositionDate());
        talentsHolder.cureentTime.setText(mList.get(position).getNewPositionDate());
    }

    static class CultivationTalentsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView trainingStaffNo;
        TextView beforePosition;
        TextView beforeTime;
        TextView cureentPosition;
        TextView cureentTime;

        CultivationTalentsViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching ViewBinder for this holder and fills the six
            // fields from view. The fields stay null until this line runs, so setValues must not
            // run before construction finishes.
            ButterKnife.bind(this, view);
        }
    }
}
