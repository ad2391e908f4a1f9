/*
 * Lists feedback categories in a RecyclerView, with each row showing a category name and its
 * description. Tapping a row starts ProblemFeedBackDoActivity and passes that category bean as the
 * "feedbackCategorysBean" extra. Data enters only through setDataList, which replaces the
 * contents, and addDataList, which appends. Neither method calls a notify method, so the list
 * redraws only when the caller triggers it.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.FeedbackCategoryBean;
import com.green.main.ProblemFeedBackDoActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈类别适配器
 */


public class FeedBackDoAdapter extends DataAdapter<List<FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean>>{

    private Context context;
    /**
     * Owned by the adapter: setDataList and addDataList copy element references into it, so a
     * caller changing its own list object later does not affect this one.
     */
    private List<FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean> dataList = new ArrayList<>();

    public FeedBackDoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_feed_back_do, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = ((RecyclerViewHolder)holder);
        // Captured by the click listener below; rebinding the row replaces that listener with one
        // for the new bean.
        final FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean feedbackCategorysBean = dataList.get(position);
        recyclerViewHolder.title.setText(feedbackCategorysBean.getCategoryName());
        recyclerViewHolder.content.setText(feedbackCategorysBean.getCategoryDescription());
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProblemFeedBackDoActivity.class);
                // This putExtra call compiles only because the bean type is Serializable or
                // Parcelable.
                intent.putExtra("feedbackCategorysBean", feedbackCategorysBean);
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
    public void setDataList(List<FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean> dataList) {
        // The list is cleared first, so a null argument makes addAll throw after the old contents
        // are already gone.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean> dataList) {
        this.dataList.addAll(dataList);
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView content;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.title);
            content= (TextView) itemView.findViewById(R.id.content);
        }
    }
}
