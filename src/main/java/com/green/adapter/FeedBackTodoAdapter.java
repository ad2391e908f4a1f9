/*
 * Lists feedback items awaiting action, showing title, submitter, date and a status badge, through
 * the DataAdapter paging base. setDataList replaces the contents of an internal list owned by the
 * adapter, and addDataList appends to it. Neither method refreshes the view, so callers must
 * notify after calling them. Binding maps each solution-state string to a badge label, background
 * and text size. Tapping a row starts ProblemFeedBackToDoActivity with the whole bean as an extra.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.FeedBackToDoBean;
import com.green.main.ProblemFeedBackToDoActivity;
import com.green.utils.ChangePxFromDp;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办adapter
 */
public class FeedBackTodoAdapter extends DataAdapter<List<FeedBackToDoBean.ResponseDataBean.FeedbacksBean>> {

    private Context context;
    /**
     * The adapter owns this list and copies elements into it, so later changes to a list passed to
     * setDataList or addDataList do not reach the adapter.
     */
    private List<FeedBackToDoBean.ResponseDataBean.FeedbacksBean> dataList = new ArrayList<>();

    public FeedBackTodoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_back_to_do, parent, false);
        return new RecyclerViewHolder(view);
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title;//标题
        private TextView feedBackPerson;//反馈人
        private TextView feedBackTime;//反馈时间
        private TextView state;//反馈状态
        /**
         * The state badge's text size in px as inflated, recorded so that each bind can undo the
         * shrink applied to four-character states.
         */
        private float defaultStateTextSize;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);//标题
            feedBackPerson = (TextView) itemView.findViewById(R.id.feed_back_person);//反馈人
            feedBackTime = (TextView) itemView.findViewById(R.id.feed_back_time);//反馈时间
            state = (TextView) itemView.findViewById(R.id.state);//反馈状态
            defaultStateTextSize = state.getTextSize();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final FeedBackToDoBean.ResponseDataBean.FeedbacksBean feedbacksBean = dataList.get(position);

        viewHolder.title.setText(feedbacksBean.getFeedbackTitle());
        viewHolder.feedBackPerson.setText("反馈人：" + feedbacksBean.getUserName());
        String feedbackTime = feedbacksBean.getFeedbackTime();
        // Only the part before the first space is shown, for example "D" from "D T"; a value with
        // no space is shown whole. feedbackTime must not be null.
        viewHolder.feedBackTime.setText("反馈时间：" + feedbackTime.split(" ")[0]);

        String solutionState = feedbacksBean.getSolutionState();
        // Default text and size; the branches below may relabel or shrink it.
        viewHolder.state.setText(solutionState);
        // Restored on every bind because a recycled holder may still carry the smaller size from a
        // "终止指派" or "终止处理" row.
        viewHolder.state.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultStateTextSize);
        // solutionState must not be null. Both "已处理" and "已完成" are shown as "已处理" on green. A
        // state that matches none of the branches keeps its raw text at the default size.
        if (solutionState.equals("待处理")) {
            //底色为红色
            viewHolder.state.setBackgroundResource(R.drawable.feed_back_state_red);
        } else if (solutionState.equals("处理中")) {
            viewHolder.state.setText("处理中");
            //橙色
            viewHolder.state.setBackgroundResource(R.drawable.feed_back_state_orange);
        } else if (solutionState.equals("已处理") || solutionState.equals("已完成")) {
            //改为已处理
            viewHolder.state.setText("已处理");
            //绿色
            viewHolder.state.setBackgroundResource(R.drawable.feed_back_state_green);
        } else if (solutionState.equals("已退回")) {
            //灰色
            viewHolder.state.setText("已退回");
            viewHolder.state.setBackgroundResource(R.drawable.feed_back_state_gray);
        } else if (solutionState.equals("终止指派") || solutionState.equals("终止处理")) {
            //4个字，字号缩小
            viewHolder.state.setTextSize(TypedValue.COMPLEX_UNIT_PX, ChangePxFromDp.dp2px(context, 5));
            viewHolder.state.setText(solutionState);
            //灰色
            viewHolder.state.setBackgroundResource(R.drawable.feed_back_state_gray);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProblemFeedBackToDoActivity.class);
                // The bean is passed as a whole under the key "feedbacksBean" for the detail
                // screen to read.
                intent.putExtra("feedbacksBean", feedbacksBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than failing when the list is null.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void setDataList(List<FeedBackToDoBean.ResponseDataBean.FeedbacksBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<FeedBackToDoBean.ResponseDataBean.FeedbacksBean> dataList) {
        // Appends for the next page without removing earlier rows; duplicates are kept as given.
        this.dataList.addAll(dataList);
    }
}
