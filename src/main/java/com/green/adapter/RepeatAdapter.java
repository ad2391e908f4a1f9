/*
 * Backs a RecyclerView of questions. Each row shows the question text, its creation time with a
 * fixed suffix, and a review-status label derived from verifiedType; tapping a row opens
 * QAActivity for that question. The adapter owns its own list: setDataList replaces the contents
 * and addDataList appends, both copying elements from the passed list, and neither method notifies
 * the RecyclerView itself. onCreateViewHolder inflates item_repeat, and onBindViewHolder fills the
 * cached views for each position.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.QuestionList;
import com.green.main.QAActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RepeatAdapter extends DataAdapter<List<QuestionList.ResponseDataBean>> {
    private Context context;
    private List<QuestionList.ResponseDataBean> dataList = new ArrayList<>();

    public RepeatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<QuestionList.ResponseDataBean> data) {
        dataList.clear();
        dataList.addAll(data);
    }

    @Override
    public void addDataList(List<QuestionList.ResponseDataBean> data) {
        dataList.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repeat, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder recyclerHolder = (RecyclerViewHolder) holder;
        final QuestionList.ResponseDataBean responseDataBean = dataList.get(position);

        final String contentDes = responseDataBean.getContentDes();
        recyclerHolder.content.setText(contentDes);
        final String timeStr = responseDataBean.getCreateTime() + " 提问";
        recyclerHolder.time.setText(timeStr);
        String verifiedType = responseDataBean.getVerifiedType();
        // verifiedType must not be null. Codes 0, 1 and 2 become display labels, 0 shown in red
        // and the other two in dark gray; any other value is shown as received.
        if (verifiedType.equals("0")) {
            recyclerHolder.examineStatus.setTextColor(Color.parseColor("#e90101"));
            verifiedType = "未操作";
        } else if (verifiedType.equals("1")) {
            recyclerHolder.examineStatus.setTextColor(Color.parseColor("#333333"));
            verifiedType = "问题已公开";
        } else if (verifiedType.equals("2")) {
            recyclerHolder.examineStatus.setTextColor(Color.parseColor("#333333"));
            verifiedType = "问题不公开";
        }
        // The listener below needs a final copy in order to capture the label, and the activity
        // receives this label rather than the raw code.
        final String finalVerifiedType = verifiedType;
        recyclerHolder.examineStatus.setText(finalVerifiedType);

        // The listener is set again on every bind, so a recycled item view always opens the
        // question it currently shows. The extras carry the question id, the content, the time
        // text including its suffix, and the label.
        recyclerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QAActivity.class);
                intent.putExtra("questionID", responseDataBean.getQuestionID());
                intent.putExtra("content", contentDes);
                intent.putExtra("time", timeStr);
                intent.putExtra("verifiedType", finalVerifiedType);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView user;
        private TextView repeatStatus;
        private TextView content;
        private TextView time;
        private TextView examineStatus;

        /**
         * Looks the views up once per holder, so binding does not repeat findViewById for each
         * row.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            user = (TextView) itemView.findViewById(R.id.user);
            repeatStatus = (TextView) itemView.findViewById(R.id.repeatStatus);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
            examineStatus = (TextView) itemView.findViewById(R.id.examineStatus);
        }
    }
}
