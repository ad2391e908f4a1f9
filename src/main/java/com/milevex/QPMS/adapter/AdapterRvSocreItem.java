/*
 * Shows check items in a RecyclerView, where each row has the item's subject name and a coloured
 * label for its inspection state. Row taps go to an optional listener. setData swaps in a new list
 * and refreshes all rows. The list starts empty, so the view can be attached before data arrives.
 */
package com.milevex.QPMS.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.CheckItemResponseModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterRvSocreItem extends RecyclerView.Adapter<AdapterRvSocreItem.ItemViewHolder> {

    /**
     * Starts as an empty list so that getItemCount returns 0 before setData is called.
     */
    private List<CheckItemResponseModel.ResponseContentBean> items = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_score_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tv_score_item_title.setText(items.get(position).getSubjectName());
        int inspectState = items.get(position).getInspectState();//1待检查，2.进行中，3.待审核，4.已完成
        // Each of the four known states sets both the colour and the text. Any other value sets
        // neither, so the label keeps what this view showed at its previous binding, or the layout
        // defaults on first use.
        if (inspectState == 1) {
            holder.tv_score_item_state.setTextColor(0xff0980c1);
            holder.tv_score_item_state.setText("待检查");
        } else if (inspectState == 2) {
            holder.tv_score_item_state.setTextColor(0xff56a6d1);
            holder.tv_score_item_state.setText("进行中");
        } else if (inspectState == 3) {
            holder.tv_score_item_state.setTextColor(0xffffeb3b);
            holder.tv_score_item_state.setText("待审核");
        } else if (inspectState == 4) {
            holder.tv_score_item_state.setTextColor(0xff5ae355);
            holder.tv_score_item_state.setText("已完成");
        }

        // The item is looked up with getAdapterPosition when the tap happens, rather than with the
        // position captured at binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(items.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the given list reference as it is. Callers must pass a non-null list, even an empty
     * one, because getItemCount calls size on it.
     */
    public void setData(List<CheckItemResponseModel.ResponseContentBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_score_item_title;
        private TextView tv_score_item_state;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_score_item_title = itemView.findViewById(R.id.tv_score_item_title);
            tv_score_item_state = itemView.findViewById(R.id.tv_score_item_state);
        }
    }

    /**
     * Receives the full bean of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(CheckItemResponseModel.ResponseContentBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
