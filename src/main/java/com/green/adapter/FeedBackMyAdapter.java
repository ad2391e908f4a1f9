/*
 * Lists the user's submitted feedback in a RecyclerView, with each row showing the title, the
 * submitter's name after a label and, after another label, only the day part of the feedback time.
 * Tapping a row starts ProblemFeedBackMyActivity and passes the bean as the "feedbacksBean" extra.
 * setDataList replaces and addDataList appends to the adapter's own list, and neither notifies the
 * RecyclerView.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.FeedBackMyBean;
import com.green.main.ProblemFeedBackMyActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的意见反馈适配器
 */


public class FeedBackMyAdapter extends DataAdapter<List<FeedBackMyBean.ResponseDataBean.FeedbacksBean>>{

    private Context context;
    /**
     * Filled only by copying references from the lists given to setDataList and addDataList.
     */
    private List<FeedBackMyBean.ResponseDataBean.FeedbacksBean> dataList = new ArrayList<>();

    public FeedBackMyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_back_my, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = ((RecyclerViewHolder)holder);
        final FeedBackMyBean.ResponseDataBean.FeedbacksBean feedbacksBean = dataList.get(position);
        recyclerViewHolder.title.setText(feedbacksBean.getFeedbackTitle());
        recyclerViewHolder.feedBackPerson.setText("反馈人："+feedbacksBean.getUserName());
        // Splits on a single space and shows the first piece: a value shaped "<day> <clock>" shows
        // "<day>", a value with no space is shown whole, and a null time throws before the row is
        // drawn.
        String []time = feedbacksBean.getFeedbackTime().split(" ");
        recyclerViewHolder.feedBackTime.setText("反馈时间："+time[0]);
        // The listener is replaced on every bind, so a reused row always opens the bean for its
        // current position.
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProblemFeedBackMyActivity.class);
                intent.putExtra("feedbacksBean", feedbacksBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(dataList != null){
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void setDataList(List<FeedBackMyBean.ResponseDataBean.FeedbacksBean> dataList) {
        // The list is cleared first, so a null argument throws after the old contents are lost.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<FeedBackMyBean.ResponseDataBean.FeedbacksBean> dataList) {
        this.dataList.addAll(dataList);
    }

    /**
     * Caches the three TextViews of a row; the row layout must define title, feed_back_person and
     * feed_back_time.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView feedBackPerson;
        private TextView feedBackTime;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.title);
            feedBackPerson= (TextView) itemView.findViewById(R.id.feed_back_person);
            feedBackTime= (TextView) itemView.findViewById(R.id.feed_back_time);
        }
    }
}
