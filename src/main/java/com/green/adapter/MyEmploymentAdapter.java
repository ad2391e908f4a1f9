/*
 * Binds a list of employment records to RecyclerView rows and opens a detail screen when a row is
 * tapped. Callers fill the adapter through setDataList or addDataList, which copy the elements
 * into the adapter's own list. onCreateViewHolder inflates a row. onBindViewHolder reads the
 * record at that position, formats its start and end times with formatDateTime, colors the state
 * label and picks which activity the row opens. Both click targets start through
 * startActivityForResult on the Activity given to the constructor, so their results come back to
 * that Activity.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.MyEmployPlusBean;
import com.green.main.EmploymentDetailActivity;
import com.green.main.SpellListActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MyEmploymentAdapter extends DataAdapter<List<MyEmployPlusBean.ResponseDataBean.MyEmployBean>> {

    /**
     * Kept as an Activity rather than a plain Context because the click handlers call
     * startActivityForResult.
     */
    private Activity context;
    /**
     * The adapter owns this list, so later changes to a caller's list do not reach it.
     */
    private List<MyEmployPlusBean.ResponseDataBean.MyEmployBean> dataList = new ArrayList<>();

    public MyEmploymentAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<MyEmployPlusBean.ResponseDataBean.MyEmployBean> dataList) {
        // Clearing first makes this a replace, while addDataList appends to what is already there.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<MyEmployPlusBean.ResponseDataBean.MyEmployBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_employment, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder myHolder = (RecyclerViewHolder) holder;
        final MyEmployPlusBean.ResponseDataBean.MyEmployBean mEmployBean = dataList.get(position);
        myHolder.title.setText("[借调] " + mEmployBean.getTitle());
        myHolder.staff.setText("工作人员：" + mEmployBean.getName());
        myHolder.hotelName.setText("所属酒店：" + mEmployBean.getHotelName());
        // Both times go through formatDateTime, e.g. "2017/6/3 9:4" and "2017/6/4 18:30" are
        // joined as "2017-06-03 09:04至2017-06-04 18:30".
        myHolder.time.setText(formatDateTime(mEmployBean.getStartTime()) + "至" + formatDateTime(mEmployBean.getEndTime()));
        // Final so the click listener below can read it; a null state throws NullPointerException
        // at the first equals.
        final String state = mEmployBean.getState();
        if(state.equals("已完成")) {
            myHolder.state.setTextColor(Color.parseColor("#27ba69"));
        }else if(state.equals("待完成")) {
            myHolder.state.setTextColor(Color.parseColor("#ff8f3b"));
        }else if(state.equals("已评价")) {
            myHolder.state.setTextColor(Color.parseColor("#333333"));
        }else if(state.equals("已违约")) {
            myHolder.state.setTextColor(Color.parseColor("#999999"));
        }
        myHolder.state.setText(state);
        // Only "0" opens the single-order detail screen; any other value opens SpellListActivity
        // instead.
        if(mEmployBean.getIsShowSpellList().equals("0")) {
            myHolder.detail.setText("详情  ＞");
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EmploymentDetailActivity.class);
                    intent.putExtra("phaseId", mEmployBean.getPhaseId());
                    intent.putExtra("orderNo", mEmployBean.getOrderNo());
                    intent.putExtra("content", mEmployBean.getTitle());
                    // showBtn tells the detail screen the state: 0 for 已完成, 1 for 待完成, 2 for 已评价
                    // or 已违约; any other state adds no showBtn extra.
                    if(state.equals("已完成")) {
                        intent.putExtra("showBtn", 0);
                    }else if(state.equals("待完成")) {
                        intent.putExtra("showBtn", 1);
                    }else if(state.equals("已评价") || state.equals("已违约")) {
                        intent.putExtra("showBtn", 2);
                    }
                    context.startActivityForResult(intent, 521);
                }
            });
        }else {
            myHolder.detail.setText("拼单详情  ＞");
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpellListActivity.class);
                    intent.putExtra("phaseId", mEmployBean.getPhaseId());
                    intent.putExtra("orderNo", mEmployBean.getOrderNo());
                    context.startActivityForResult(intent, 521);
                }
            });
        }
    }

    /**
     * Pads the month, day, hour and minute to two digits and turns "/" into "-". The input needs
     * two "/", a space and a ":", or an index falls out of range and
     * ArrayIndexOutOfBoundsException is thrown. Trace for "2017/6/3 9:4": splitting on "/" gives
     * "2017", "6", "3 9:4", and the month becomes "06"; the last part splits on the space into "3"
     * and "9:4", and the day becomes "03"; the time splits into "9" and "4", which become "09" and
     * "04"; the result is "2017-06-03 09:04".
     */
    private String formatDateTime(String s) {
        //2017/06/23 15:04
        String[] date = s.split("/");
        if(date[1].length() < 2) {
            date[1] = "0"+date[1];
        }
        if(date[2].length() < 2) {
            date[2] = "0"+date[2];
        }
        // date[2] still holds the time at this point, so the day is padded on its own after
        // splitting on the space.
        String[] day = date[2].split(" ");
        if(day[0].length() < 2) {
            day[0] = "0"+day[0];
        }
        String[] time = day[1].split(":");
        if(time[0].length() < 2) {
            time[0] = "0"+time[0];
        }
        if(time[1].length() < 2) {
            time[1] = "0"+time[1];
        }
        return date[0]+"-"+date[1]+"-"+day[0]+" "+time[0]+":"+time[1];
    }

    @Override
    public int getItemCount() {
        return dataList != null?dataList.size():0;
    }

    /**
     * Looks up the six TextViews of item_my_employment once per inflated row, so binding does not
     * repeat findViewById.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title, state, staff, detail, hotelName, time;

        public RecyclerViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            state = (TextView) v.findViewById(R.id.state);
            staff = (TextView) v.findViewById(R.id.staff);
            detail = (TextView) v.findViewById(R.id.detail);
            hotelName = (TextView) v.findViewById(R.id.hotelName);
            time = (TextView) v.findViewById(R.id.time);
        }
    }
}
