/*
 * Lists past visits, and each row shows the visitor with an optional position plus the visit time.
 * notifyHistoryChanged swaps in a new list and redraws it. The rows have no click handling.
 */
package com.green.main.qiqian.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.green.main.qiqian.model.GetVisitingDetailsResponseModel;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterRvVisitHistory extends RecyclerView.Adapter<AdapterRvVisitHistory.ItemViewHolder> {

    private List<GetVisitingDetailsResponseModel.ResponseDataBean.ItemsBean> mData = new ArrayList<>();


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_visit_history, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        String visitor = mData.get(position).getVisitor();
        String visitorPosition = mData.get(position).getPosition();
        String createTime = mData.get(position).getCreateTime();

        // A missing visitor becomes "" so the concatenation below never prints "null".
        if (StringUtils.isEmpty(visitor)){
            visitor = "";
        }
        // The position is added in full-width brackets: visitor "A" with position "B" gives
        // "A（B）", and an empty visitor with position "B" gives "（B）".
        if (!StringUtils.isEmpty(visitorPosition)){
            visitor = visitor + "（" + visitorPosition + "）";
        }
        holder.tv_visitor_info.setText(visitor);
        if (!StringUtils.isEmpty(createTime)){
            holder.tv_time.setText(createTime);
        }else {
            // Clearing the time keeps a reused row from showing the previous record's time.
            holder.tv_time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void notifyHistoryChanged(List<GetVisitingDetailsResponseModel.ResponseDataBean.ItemsBean> itemsBeanList) {
        // Keeps the caller's list by reference rather than copying it, so changes the caller makes
        // to it appear at the next redraw.
        mData = itemsBeanList;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_visitor_info, tv_time;
        ItemViewHolder(View itemView) {
            super(itemView);
            tv_visitor_info = (TextView) itemView.findViewById(R.id.tv_visitor_info);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }
}
