/*
 * Lists staff members in a RecyclerView, with each row showing a name and a job title. A tap
 * passes that member to an optional listener. setData replaces the backing list and redraws every
 * row. Until setData is called, the adapter holds an empty list.
 */
package com.milevex.QPMS.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.StaffAppearanceListInfo;

import java.util.ArrayList;
import java.util.List;

public class AdapterRvStaffAppearance extends RecyclerView.Adapter<AdapterRvStaffAppearance.ItemViewHolder> {

    private List<StaffAppearanceListInfo.responseContent> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_staff_appearance, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tv_name.setText(data.get(position).getStaffName());
        holder.tv_position.setText(data.get(position).getStaffJob());
        // The handler reads the item at the position captured when this row was bound. It
        // therefore reports the list as it stood at binding time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps the caller's list reference. The list must be non-null, because getItemCount calls
     * size on it directly.
     */
    public void setData(List<StaffAppearanceListInfo.responseContent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_position;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_position = itemView.findViewById(R.id.tv_position);
        }
    }

    /**
     * Receives the staff entry of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(StaffAppearanceListInfo.responseContent item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
