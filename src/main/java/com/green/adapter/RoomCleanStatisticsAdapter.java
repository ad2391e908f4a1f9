/*
 * Lists room-cleaning assignments with floor, cleaner, room number, room type and begin and end
 * times. Rows are kept in an owned list that can be replaced, appended to or shrunk by index.
 * Before display, each time string passes through formatDateTime, which turns a slash date with
 * unpadded fields into a dash form.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.RoomStatisticsBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RoomCleanStatisticsAdapter extends DataAdapter<List<RoomStatisticsBean.ResponseDataBean.AssignInfosBean>> {

    private List<RoomStatisticsBean.ResponseDataBean.AssignInfosBean> dataList = new ArrayList<>();
    private Context context;

    public RoomCleanStatisticsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<RoomStatisticsBean.ResponseDataBean.AssignInfosBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<RoomStatisticsBean.ResponseDataBean.AssignInfosBean> dataList) {
        this.dataList.addAll(dataList);
    }

    /**
     * Removes by index. This shifts later rows down and sends no notification, and an out-of-range
     * position throws IndexOutOfBoundsException.
     */
    @Override
    public void removeDataList(int position) {
        dataList.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_clean_statistics, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        RoomStatisticsBean.ResponseDataBean.AssignInfosBean assignInfo = dataList.get(position);
        // The floor number is shown with a floor suffix appended.
        recyclerViewHolder.floor.setText(assignInfo.getFloor() + "楼");
        recyclerViewHolder.name.setText(assignInfo.getCleaner());
        recyclerViewHolder.startTime.setText(formatDateTime(assignInfo.getBeginTime()));
        recyclerViewHolder.endTime.setText(formatDateTime(assignInfo.getEndTime()));
        recyclerViewHolder.no.setText(assignInfo.getRoomNo());
        recyclerViewHolder.type.setText(assignInfo.getRoomType());
    }

    /**
     * 日期 yyyy/MM/dd 转化为  yyyy-MM-dd
     *
     * @param s 传入时间
     * @return 转化后的字符串
     */
    private String formatDateTime(String s) {
        // Each input is logged at error level. A null input throws here, and it would throw at
        // split anyway.
        Log.e("MyTag", s);
        String[] split = s.split("/");
        // Strings without "/" are returned unchanged. A string with a slash must also hold a space
        // and an h:m:s time, or the indexing below goes out of range.
        if (split.length > 1) {
            if (split[1].length() < 2) {
                split[1] = "0" + split[1];
            }
            // split[2] still carries the time (e.g. "5 9:7:30"), so this pad only fires for very
            // short remainders. The day itself is padded through time[0] below.
            if (split[2].length() < 2) {
                split[2] = "0" + split[2];
            }
            String[] time = split[2].split(" ");
            if (time[0].length() < 2) {
                time[0] = "0" + time[0];
            }
            // The time is split into hour, minute and second. Only hour and minute are padded, so
            // a one-digit second stays as it is.
            String[] splitTime = time[1].split(":");
            if (splitTime[0].length() < 2) {
                splitTime[0] = "0" + splitTime[0];
            }
            if (splitTime[1].length() < 2) {
                splitTime[1] = "0" + splitTime[1];
            }
            // Worked example: "x/3/5 9:7:30" becomes "x-03-05 09:07:30".
            s = split[0] + "-" + split[1] + "-" + time[0] + " " + splitTime[0] + ":" + splitTime[1] + ":" + splitTime[2];
        }
        return s;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView floor;
        private TextView name;
        private TextView startTime;
        private TextView endTime;
        private TextView no;
        private TextView type;

        public RecyclerViewHolder(View view) {
            super(view);
            floor = (TextView) view.findViewById(R.id.floor);
            name = (TextView) view.findViewById(R.id.name);
            startTime = (TextView) view.findViewById(R.id.startTime);
            endTime = (TextView) view.findViewById(R.id.endTime);
            no = (TextView) view.findViewById(R.id.no);
            type = (TextView) view.findViewById(R.id.type);
        }
    }
}
