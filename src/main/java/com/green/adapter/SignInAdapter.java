/*
 * Backs a RecyclerView of sign-in tasks held in the adapter's own list, which setDataList
 * replaces, addDataList extends and removeDataList shrinks. Each row shows the task title, type
 * and time span and offers three actions: the scan button opens ScanSigninActivity, the number
 * button shows a SerialNumberPopupWindow for manual entry, and tapping the row opens
 * SignInDetailActivity. All three pass the task's id, fid, remark, type and title. None of the
 * list methods notifies the RecyclerView, so callers must do that after changing data.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.SignInListBean;
import com.green.main.ScanSigninActivity;
import com.green.main.SignInDetailActivity;
import com.green.widget.DataAdapter;
import com.green.widget.RefreshLoadMorePlusView;
import com.green.widget.SerialNumberPopupWindow;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class SignInAdapter extends DataAdapter<List<SignInListBean.ResponseDataBean.TaskListBean>> {

    private Context context;
    private SerialNumberPopupWindow mPopupWindow;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private List<SignInListBean.ResponseDataBean.TaskListBean> dataList = new ArrayList<>();

    public SignInAdapter(Context context, RefreshLoadMorePlusView refreshLoadMorePlusView) {
        this.context = context;
        this.refreshLoadMorePlusView = refreshLoadMorePlusView;
    }

    @Override
    public void setDataList(List<SignInListBean.ResponseDataBean.TaskListBean> list) {
        // Copies the entries into the adapter's own list instead of keeping the caller's list, so
        // later changes to that list have no effect here; a null list throws on addAll.
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void addDataList(List<SignInListBean.ResponseDataBean.TaskListBean> list) {
        // Appends a further page after the existing rows, as for load-more; the order of calls
        // decides row order.
        dataList.addAll(list);
    }

    @Override
    public void removeDataList(int i) {
        // Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException.
        dataList.remove(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_signin_list, viewGroup, false);
        return new RecyclerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) vh;
        final SignInListBean.ResponseDataBean.TaskListBean taskListBean = dataList.get(position);
        viewHolder.title.setText(taskListBean.getTitle());
        viewHolder.type.setText(taskListBean.getType());
        // Start and end are joined by 至, e.g. "08:00" and "17:00" give "08:00至17:00".
        viewHolder.time.setText(taskListBean.getStartTime() + "至" + taskListBean.getEndTime());

        // Listeners are set on every bind and capture this position's task, so a recycled row acts
        // on its current task.
        viewHolder.scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScanSigninActivity.class);
                intent.putExtra("ID", taskListBean.getID());
                intent.putExtra("Remark", taskListBean.getRemark());
                intent.putExtra("SignType", taskListBean.getType());
                intent.putExtra("SignTitle", taskListBean.getTitle());
                intent.putExtra("fid", taskListBean.getFid());
                // Scans started from this list always pass canRefresh as false.
                intent.putExtra("canRefresh", false);
                context.startActivity(intent);
            }
        });

        viewHolder.inputNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示popWindow
                mPopupWindow = new SerialNumberPopupWindow(context, taskListBean.getID(),
                        taskListBean.getRemark(), taskListBean.getType(), taskListBean.getFid(), taskListBean.getTitle());
                // The popup is shown against a freshly inflated activity_message view rather than
                // this row, and a new popup is built on each tap, replacing mPopupWindow.
                View rootView = LayoutInflater.from(context).inflate(R.layout.activity_message, null);
                mPopupWindow.showPopupWindow(rootView);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 成员详情
                Intent intent = new Intent(context, SignInDetailActivity.class);
                // The detail screen takes the keys AID and FID, while the scan screen above takes
                // ID and fid for the same values.
                intent.putExtra("AID", taskListBean.getID());
                intent.putExtra("FID", taskListBean.getFid());
                intent.putExtra("Remark", taskListBean.getRemark());
                intent.putExtra("SignType", taskListBean.getType());
                intent.putExtra("SignTitle", taskListBean.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList != null)
            return dataList.size();
        return 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView type;
        private TextView time;
        private ImageView scanBtn;
        private ImageView inputNumBtn;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            scanBtn = itemView.findViewById(R.id.scan_btn);
            inputNumBtn = itemView.findViewById(R.id.input_num_btn);
            time = itemView.findViewById(R.id.time);
        }
    }
}
