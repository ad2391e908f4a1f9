/*
 * Shows breakfast ticket records, one row per BreakfastRecordBean.Details. The list is null at
 * first, so getItemCount reports zero rows until setmBreakfastRecordList supplies data and calls
 * notifyDataSetChanged. onBindViewHolder copies the record's staff name, use date, use type, room
 * number, ticket number and effective date into the row's text views. The first two are rendered
 * as HTML so the label and the value can have different colours.
 */
package com.green.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.green.bean.BreakfastRecordBean;
import com.jalriro.secretary.R;

import java.util.List;

/**
 * 功能：用于展示早餐记录表
 */
public class BreakfastRecordAdapter extends RecyclerView.Adapter<BreakfastRecordAdapter.ViewHolder> {

    /**
     * 上下文容器
     */
    private Context mContext;
    /**
     * 早餐记录表集合
     */
    private List<BreakfastRecordBean.Details> mBreakfastRecordList;

    /**
     * 带参数，接收上下文容器
     *
     * @param context
     */
    public BreakfastRecordAdapter(Context context) {
        // The context is kept for inflating rows in onCreateViewHolder.
        mContext = context;
    }

    /**
     * 设置单据列表数据
     *
     * @param breakfastRecordList
     */
    public void setmBreakfastRecordList(List<BreakfastRecordBean.Details> breakfastRecordList) {
        // Stores the given list itself, without copying it. Passing null brings the row count back
        // to zero. notifyDataSetChanged redraws every visible row, because no finer change
        // information is available.
        mBreakfastRecordList = breakfastRecordList;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BreakfastRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 加载局部布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_breakfast_item, viewGroup, false);
        // 创建 ViewHolder 对象
        ViewHolder viewHolder = new ViewHolder(view);
        // 返回 ViewHolder 对象
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BreakfastRecordBean.Details details = mBreakfastRecordList.get(i);
        // Html.fromHtml shows the label in #666666 and the value in #333333. A null staff name or
        // use date is concatenated as the text null.
        viewHolder.search_break_name.setText(Html.fromHtml("<font color=\"#666666\">核销人: </font><font color=\"#333333\">" + details.getStaffName() + "</font>"));
        viewHolder.search_break_time.setText(Html.fromHtml("<font color=\"#666666\">核销时间: </font><font color=\"#333333\">" + details.getUseDate() + "</font>"));
        viewHolder.tv_consume.setText(details.getUseType());
        // Both null and empty room numbers fall through to the bare label. Every path sets the
        // text, so a recycled row never shows an earlier record's room.
        if (details.getRoomNo() != null && !StringUtils.isEmpty(details.getRoomNo())) {
            viewHolder.tv_breakfast_ticket_room.setText("房号: " + details.getRoomNo());
        } else {
            viewHolder.tv_breakfast_ticket_room.setText("房号: ");
        }
        // Ticket number and effective date are not checked. A null value shows as the word null
        // after the label.
        viewHolder.tv_breakfast_ticket_no.setText("券号: " + details.getTicketNo());
        viewHolder.tv_breakfast_ticket_end_time.setText("截止时间: " + details.getEffectiveDate());
        viewHolder.tv_consume.setText(details.getUseType());
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list has been set, so RecyclerView never calls onBindViewHolder
        // against a null list.
        return mBreakfastRecordList != null ? mBreakfastRecordList.size() : 0;
    }

    /**
     * Holds the row's text views, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView search_break_name;
        TextView search_break_time;
        TextView tv_breakfast_ticket_no;  // 券号
        TextView tv_breakfast_ticket_room;  // 房号
        TextView tv_breakfast_ticket_end_time;   // 截止时间
        TextView tv_consume;  // 使用类型

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            search_break_name = itemView.findViewById(R.id.search_break_name);
            search_break_time = itemView.findViewById(R.id.search_break_time);
            tv_breakfast_ticket_no = itemView.findViewById(R.id.tv_breakfast_ticket_no);
            tv_breakfast_ticket_room = itemView.findViewById(R.id.tv_breakfast_ticket_room);
            tv_breakfast_ticket_end_time = itemView.findViewById(R.id.tv_breakfast_ticket_end_time);
            tv_consume = itemView.findViewById(R.id.tv_consume);
        }
    }
}
