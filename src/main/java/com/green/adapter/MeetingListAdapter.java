/*
 * Lists meeting tasks by title; tapping a row opens SignInActivity with that task's id under the
 * "MeetingID" extra. setDataList replaces the held list, addDataList extends it and removeDataList
 * shrinks it. These methods only change the list, so the view must be told about each change
 * separately.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.MeetingListBean;
import com.green.main.SignInActivity;
import com.green.widget.DataAdapter;
import com.green.widget.RefreshLoadMorePlusView;
import com.green.widget.SerialNumberPopupWindow;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingListAdapter extends DataAdapter<List<MeetingListBean.ResponseDataBean.TaskListBean>> {

    private Context context;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private List<MeetingListBean.ResponseDataBean.TaskListBean> dataList = new ArrayList<>();
    private SerialNumberPopupWindow mPopupWindow;

    public MeetingListAdapter(Context context, RefreshLoadMorePlusView refreshLoadMorePlusView) {
        this.context = context;
        this.refreshLoadMorePlusView = refreshLoadMorePlusView;
    }

    @Override
    public void setDataList(List<MeetingListBean.ResponseDataBean.TaskListBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<MeetingListBean.ResponseDataBean.TaskListBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public void removeDataList(int position) {
        // Removes by index and shifts later items down one. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException. The caller must then notify the view, or later positions no
        // longer match what is shown.
        dataList.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_list, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        // Declared final so the click listener can capture this row's item. The listener is
        // replaced on every bind, so a recycled row always opens the task it currently shows.
        final MeetingListBean.ResponseDataBean.TaskListBean taskListBean = dataList.get(position);

        viewHolder.title.setText(taskListBean.getTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SignInActivity.class);
                // The id travels under the key "MeetingID". SignInActivity must read it with the
                // same key and with the type that getId returns.
                intent.putExtra("MeetingID", taskListBean.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);

        }

    }
}
