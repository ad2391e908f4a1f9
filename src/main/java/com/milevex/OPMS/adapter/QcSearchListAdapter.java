/*
 * Fills a ListView with one row per inspection task, showing the hotel name, its last QC score,
 * the project's issue and rectified counts, and the project end date. Data flows from setTaskList
 * into getView, which reads each row through getHotelInfo() and getProject(). getView inflates a
 * row only when no recycled view is given, and keeps its TextViews in a ViewHolder held in the
 * view's tag.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.TaskInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QcSearchListAdapter extends BaseAdapter {
    Context context;
    private List<TaskInfo.ResponseContent> taskList;
    private LayoutInflater flater;
    public QcSearchListAdapter(Context context) {
        super();
        this.context = context;
        taskList = new ArrayList<>();
        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null here; the constructor starts it empty, and setTaskList must be
        // given a list.
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return  taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
    ViewHolder viewHolder;
    if(convertView==null){
        convertView=flater.inflate(R.layout.opms_qc_search_item,null);
        viewHolder=new ViewHolder();
        viewHolder.hotelname= convertView.findViewById(R.id.hotelname);
        viewHolder.tv_problem_num= convertView.findViewById(R.id.tv_problem_num);
        viewHolder.tv_changed_num= convertView.findViewById(R.id.tv_changed_num);
        viewHolder.tv_check_score= convertView.findViewById(R.id.tv_check_score);
        viewHolder.data= convertView.findViewById(R.id.qc_data);
        convertView.setTag(viewHolder);
    }else{
        viewHolder=(ViewHolder)convertView.getTag();
    }
        // Each row needs non-null getHotelInfo() and getProject(). Every view is rewritten on each
        // bind, so recycled rows show no stale data.
        viewHolder.hotelname.setText(taskList.get(position).getHotelInfo().getHotelName());
        // A null or empty last QC score falls back to the text 0.0.
        if(taskList.get(position).getHotelInfo().getLastqcscore()!=null&&!StringUtils.isEmpty(taskList.get(position).getHotelInfo().getLastqcscore())){
            viewHolder.tv_check_score.setText(Html.fromHtml("<font color=\"#666666\">分数: </font><font color=\"#FF7F27\">"+taskList.get(position).getHotelInfo().getLastqcscore()+"</font>"));
        }else{
            viewHolder.tv_check_score.setText(Html.fromHtml("<font color=\"#666666\">分数: </font><font color=\"#FF7F27\">"+"0.0"+
            "</font>"));
        }
        viewHolder.tv_problem_num.setText(Html.fromHtml("<font color=\"#666666\">问题项: </font><font color=\"#FF2D2D\">"+taskList.get(position).getProject().getIusseCounts()+"</font>"));
        viewHolder.tv_changed_num.setText(Html.fromHtml("<font color=\"#666666\">已整改: </font><font color=\"#3783E4\">"+taskList.get(position).getProject().getRectifyCounts()+"</font>"));
        // endTime must hold 13 digits at indexes 6 to 18. For example, "/Date(1500000000000)/"
        // yields "1500000000000", which becomes a Date. A non-empty string shorter than 19
        // characters, or one with a non-digit in that span, makes substring or parseLong throw.
        String endTime = taskList.get(position).getProject().getEndTime();
        if (endTime != null && !"".equals(endTime)) {
            // 截取日期串中的毫秒时间戳
            String substring = endTime.substring(6, 19);
            Date date = new Date(Long.parseLong(substring));
            // A new formatter is built on each bind with the device's default locale and time
            // zone, and it prints only the year, month and day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            viewHolder.data.setText(format.format(date));
        } else {
            // A null or empty end time clears the field, so a recycled row does not keep an older
            // date.
            viewHolder.data.setText("");
        }
        return convertView;
}
    /**
     * Swaps the reference only, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setTaskList(List<TaskInfo.ResponseContent> taskList){
        this.taskList = taskList;
    }
    class  ViewHolder{
        TextView hotelname,data;
        TextView tv_problem_num;
        TextView tv_changed_num;
        TextView tv_check_score;
    }


}
