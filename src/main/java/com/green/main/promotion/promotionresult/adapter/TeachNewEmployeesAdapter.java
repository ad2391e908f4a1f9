/*
 * Lists TeachNewEmployeesBean items in a RecyclerView, each row showing a name, a position and a
 * number. onCreateViewHolder inflates teach_new_employees_item into a
 * TeachNewEmployeessViewHolder, whose fields ButterKnife fills, and attaches the click listener.
 * onBindViewHolder then copies the item at that position into the three TextViews.
 */
package com.green.main.promotion.promotionresult.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.green.base.BaseRecyclerViewAdapter;
import com.green.bean.TeachNewEmployeesBean;
import com.jalriro.secretary.R;

import java.util.List;

public class TeachNewEmployeesAdapter extends BaseRecyclerViewAdapter<TeachNewEmployeesBean> {

    public TeachNewEmployeesAdapter(List<TeachNewEmployeesBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.teach_new_employees_item);
        RecyclerView.ViewHolder holder = new TeachNewEmployeessViewHolder(view);
        // The listener is checked and attached once per holder, at creation. A listener set on the
        // adapter after a holder exists never reaches that holder.
        setItemOnClickEvent(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        setValues(holder, position);
    }

    private void setItemOnClickEvent(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so a recycled holder reports the
                    // row it currently shows, not the one it was created for.
                    mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    static class TeachNewEmployeessViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvPosition;
        TextView workCode;

        TeachNewEmployeessViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void setValues(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only this holder type.
        TeachNewEmployeessViewHolder h = (TeachNewEmployeessViewHolder) holder;
        h.tvName.setText(mList.get(position).getNewStarfName());
        h.tvPosition.setText(mList.get(position).getNewStarfPosition());
        h.workCode.setText(mList.get(position).getNewStarfNo());

    }
}
