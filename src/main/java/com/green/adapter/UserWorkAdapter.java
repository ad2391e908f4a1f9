/*
 * Shows work entries as rows with a title, name, work type, time span and a colored state label.
 * Taps on some rows are reported to a listener as an order number. A row flagged by
 * getIsShowSpellList shows "拼单" with its own background instead of its server state, and the state
 * it ends up with decides whether the row is tappable. For the listed states, setStateColor
 * recolors the detail text on every bind, greying it for "已违约". Rows come from an internal list
 * that setDataList fills and addDataList extends.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.HotelEmployListBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class UserWorkAdapter extends DataAdapter<List<HotelEmployListBean.ResponseDataBean.EmploysBean>> {

    private Activity context;
    private List<HotelEmployListBean.ResponseDataBean.EmploysBean> dataList = new ArrayList<>();
    /**
     * Optional; while it is unset, taps on clickable rows do nothing.
     */
    private OnMyDataListener onMyDataListener;

    public UserWorkAdapter(Activity context) {
        this.context = context;
    }

    public void setOnMyDataListener(OnMyDataListener onMyDataListener) {
        this.onMyDataListener = onMyDataListener;
    }

    @Override
    public void setDataList(List<HotelEmployListBean.ResponseDataBean.EmploysBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<HotelEmployListBean.ResponseDataBean.EmploysBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_user_work, parent, false);
        return new RecyclerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder h = (RecyclerViewHolder) holder;
        final HotelEmployListBean.ResponseDataBean.EmploysBean employsBean = dataList.get(position);

        h.title.setText("[借调] "+employsBean.getTitle());
        // Keeps the text before the first "(", so "Name(Manager)" shows as "Name"; a value with no
        // "(" is shown whole.
        h.name.setText(employsBean.getNameAndPosition().split("\\(")[0]);
        // Only "1" maps to "打扫"; every other work type shows "维修".
        if (employsBean.getWorkType().equals("1")) {
            h.work.setText("打扫");
        } else {
            h.work.setText("维修");
        }

        h.datetime.setText(formatDateTime(employsBean.getStartTime()) + "至" + formatDateTime(employsBean.getEndTime()));

        String state = employsBean.getState();
        // The spell-list flag overrides the server state. The label reads "拼单" and uses the
        // user_work background, and the local state is replaced so the click check below treats
        // the row as tappable.
        if (employsBean.getIsShowSpellList().equals("1")){
            setStateColor(h,"#67b6fb");
            h.state.setText("拼单");
            h.state.setBackgroundResource(R.drawable.user_work);
            state = "拼单";
        }else{
            if (state.equals("待完成") || state.equals("待接单")){
                setStateColor(h,"#ffbf3b");
            }else if (state.equals("进行中")){
                setStateColor(h,"#67b6fb");
            }else if (state.equals("已完成")){
                setStateColor(h,"#27BA69");
            }else if (state.equals("已评价")){
                setStateColor(h,"#333333");
            }else if (state.equals("已违约")){
                setStateColor(h,"#999999");
            }
            h.state.setText(state);
            // Clears any user_work background that a recycled view kept from an earlier spell-list
            // row.
            h.state.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // Only these three states report taps, and the listener receives the row's order number.
        if (state.equals("拼单") || state.equals("待完成") || state.equals("待接单")){
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMyDataListener != null){
                        onMyDataListener.myData(employsBean.getOrderNo());
                    }
                }
            });
        } else {
            // recycled views must not keep a listener from a previous item
            h.itemView.setOnClickListener(null);
        }

    }

    /**
     * Performs the same conversion as in the spell-list adapter: "yyyy/3/5 9:7" becomes
     * "yyyy-03-05 09:07". It needs three slash parts and an hour:minute after the day, and it
     * drops seconds.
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

    /**
     * Sets the state label to the given color and the seven detail views to "#999999" when that
     * color is "#999999", otherwise to "#333333". Both branches are needed because holders are
     * recycled between rows.
     */
    private void setStateColor(RecyclerViewHolder h,String s) {

        if (!s.equals("#999999")){
            h.title.setTextColor(Color.parseColor("#333333"));
            h.name.setTextColor(Color.parseColor("#333333"));
            h.datetime.setTextColor(Color.parseColor("#333333"));
            h.work.setTextColor(Color.parseColor("#333333"));
            h.labelName.setTextColor(Color.parseColor("#333333"));
            h.labelDatetime.setTextColor(Color.parseColor("#333333"));
            h.labelWork.setTextColor(Color.parseColor("#333333"));
        }else{
            h.title.setTextColor(Color.parseColor("#999999"));
            h.name.setTextColor(Color.parseColor("#999999"));
            h.datetime.setTextColor(Color.parseColor("#999999"));
            h.work.setTextColor(Color.parseColor("#999999"));
            h.labelName.setTextColor(Color.parseColor("#999999"));
            h.labelDatetime.setTextColor(Color.parseColor("#999999"));
            h.labelWork.setTextColor(Color.parseColor("#999999"));
        }
        h.state.setTextColor(Color.parseColor(s));
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * Holds the row's value views and their three caption views, which setStateColor recolors
     * together.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView state;
        private TextView datetime;
        private TextView name;
        private TextView work;
        private TextView labelDatetime;
        private TextView labelWork;
        private TextView labelName;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            state = (TextView) itemView.findViewById(R.id.state);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            name = (TextView) itemView.findViewById(R.id.name);
            work = (TextView) itemView.findViewById(R.id.work);
            labelDatetime = (TextView) itemView.findViewById(R.id.label_datetime);
            labelWork = (TextView) itemView.findViewById(R.id.label_name);
            labelName = (TextView) itemView.findViewById(R.id.label_work);
        }
    }

    /**
     * Receives the order number of a tapped row whose state is "拼单", "待完成" or "待接单".
     */
    public interface OnMyDataListener{
        void myData(String orderNo);
    }

}
