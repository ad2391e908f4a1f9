/*
 * Lists company name suggestions under a search box and reports which one was tapped.
 * notifyItemsChanged replaces the list and redraws it. Each bound row shows the item's company,
 * and a tap passes that item to the listener set through setOnRvCompanyPromptItemClickListener.
 */
package com.green.main.qiqian.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.main.qiqian.model.GetCompanyInfoResponseModel;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框公司名称提示
 */
public class AdapterRvCompanyPrompt extends RecyclerView.Adapter<AdapterRvCompanyPrompt.ItemViewHolder> {
    /**
     * Starts empty, so the adapter shows no rows until notifyItemsChanged is called.
     */
    private List<GetCompanyInfoResponseModel.ResponseDataBean.ItemsBean> mItems = new ArrayList<>();
    private OnRvCompanyPromptItemClickListener mOnRvCompanyPromptItemClickListener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_company_prompt, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tv_company_name.setText(mItems.get(position).getCompany());
        // The click handler captures the position when the row is bound; notifyDataSetChanged
        // rebinds the visible rows, so the position matches the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnRvCompanyPromptItemClickListener != null){
                    mOnRvCompanyPromptItemClickListener.onClick(v,mItems.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * The given list is kept by reference, not copied, so changes the caller makes to it show up
     * here at the next redraw.
     */
    public void notifyItemsChanged(List<GetCompanyInfoResponseModel.ResponseDataBean.ItemsBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnRvCompanyPromptItemClickListener(OnRvCompanyPromptItemClickListener onRvCompanyPromptItemClickListener) {
        mOnRvCompanyPromptItemClickListener = onRvCompanyPromptItemClickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_company_name;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
        }
    }
}
