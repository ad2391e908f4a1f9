/*
 * Shows spell-list entries as RecyclerView rows and opens EmploymentDetailActivity for the tapped
 * row. The constructor reads an "orderNo" extra once from the hosting Activity's intent. Each
 * detail launch sends that order number together with the row's phaseId and title. setDataList
 * replaces the rows and addDataList appends to them, copying entries into an internal list. Each
 * row's state text sets both its color and the showBtn value passed to the detail screen.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.SpellListBean;
import com.green.main.EmploymentDetailActivity;
import com.green.widget.DataAdapter;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class SpellListAdapter extends DataAdapter<List<SpellListBean.ResponseDataBean.SpellListsBean>> {

    /**
     * Kept as an Activity rather than a plain Context because rows start the detail screen with
     * startActivityForResult.
     */
    private Activity context;
    private List<SpellListBean.ResponseDataBean.SpellListsBean> dataList = new ArrayList<>();
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private String orderNo;

    public SpellListAdapter(Activity context,RefreshLoadMorePlusView refreshLoadMorePlusView) {
        this.context = context;
        this.refreshLoadMorePlusView = refreshLoadMorePlusView;
        // Depends on the hosting Activity's intent; if the "orderNo" extra is absent, this stays
        // null and null is forwarded on every click.
        orderNo = context.getIntent().getStringExtra("orderNo");
    }

    @Override
    public void setDataList(List<SpellListBean.ResponseDataBean.SpellListsBean> dataList) {
        // The list is cleared before copying so a refresh replaces rows instead of appending.
        // Neither this method nor addDataList notifies the RecyclerView.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<SpellListBean.ResponseDataBean.SpellListsBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public void removeDataList(int position) {
        dataList.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_my_employment, parent, false);
        return new RecyclerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewHolder h = (RecyclerViewHolder) holder;
        // The bean and its state are final so the click listener below keeps the values of this
        // binding. Rebinding a recycled view installs a fresh listener.
        final SpellListBean.ResponseDataBean.SpellListsBean spellListsBean = dataList.get(position);
        h.title.setText("[借调] "+spellListsBean.getTitle());
        final String state = spellListsBean.getState();
        // Each of the four known states gets its own text color. The same strings decide showBtn
        // in the click handler.
        if (state.equals("已完成")){
            h.state.setTextColor(Color.parseColor("#27ba69"));
        }else if (state.equals("待完成")){
            h.state.setTextColor(Color.parseColor("#ff8f3b"));
        }else if (state.equals("已评价")){
            h.state.setTextColor(Color.parseColor("#333333"));
        }else if (state.equals("已违约")){
            h.state.setTextColor(Color.parseColor("#999999"));
        }
        h.state.setText(state);
        h.staff.setText("工作人员："+spellListsBean.getName());
        h.detail.setText("详情  ＞");
        h.worktype.setText("工作类型：打扫");
        // Both ends pass through formatDateTime and are joined by "至", giving for example
        // "yyyy-03-05 09:07至yyyy-03-05 17:30".
        h.time.setText(formatDateTime(spellListsBean.getStartTime())+"至"+formatDateTime(spellListsBean.getEndTime()));

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmploymentDetailActivity.class);
                intent.putExtra("phaseId",spellListsBean.getPhaseId());
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("content",spellListsBean.getTitle());
                // showBtn is 0, 1 or 2 depending on the state; for any other state no showBtn
                // extra is added.
                if (state.equals("已完成")){
                    intent.putExtra("showBtn",0);
                }else if (state.equals("待完成")){
                    intent.putExtra("showBtn",1);
                }else if (state.equals("已评价") || state.equals("已违约")){
                    intent.putExtra("showBtn",2);
                }
                // The result returns to the hosting Activity's onActivityResult with request code
                // 521.
                context.startActivityForResult(intent,521);
            }
        });

    }

    /**
     * Converts a slash-separated timestamp into zero-padded "y-MM-dd HH:mm" form and is used for
     * both start and end times. For example, "yyyy/3/5 9:7" splits into "yyyy", "3" and "5 9:7",
     * then month, day, hour and minute are padded to give "yyyy-03-05 09:07". The input needs
     * three slash parts and a space followed by hour:minute after the day, or the array indexing
     * throws. Anything after the minute, such as seconds, is dropped.
     */
    private String formatDateTime(String startTime) {

        String[] timeStr = startTime.split("/");

        if (timeStr[1].length() < 2){
            timeStr[1] = "0"+timeStr[1];
        }

        if (timeStr[2].length() < 2){
            timeStr[2] = "0"+timeStr[2];
        }

        String[] beginStr = timeStr[2].split(" ");

        // 日
        if (beginStr[0].length() < 2){
            beginStr[0] = "0"+beginStr[0];
        }

        // 时间
        String[] beginTime = beginStr[1].split(":");

        // 时
        if (beginTime[0].length() < 2){
            beginTime[0] = "0"+beginTime[0];
        }
        // 分
        if (beginTime[1].length() < 2){
            beginTime[1] = "0"+beginTime[1];
        }

        return timeStr[0]+"-"+timeStr[1]+"-"+beginStr[0]+" "+beginTime[0]+":"+beginTime[1];
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * Caches the six TextViews of item_my_employment so binding avoids findViewById. worktype is
     * the view with id hotelName.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title; // 标题
        private TextView state; // 状态
        private TextView staff; // 工作人员
        private TextView detail; // 详情
        private TextView worktype; // 工作类型
        private TextView time; // 时间

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            state = (TextView) itemView.findViewById(R.id.state);
            staff = (TextView) itemView.findViewById(R.id.staff);
            detail = (TextView) itemView.findViewById(R.id.detail);
            worktype = (TextView) itemView.findViewById(R.id.hotelName);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

}
