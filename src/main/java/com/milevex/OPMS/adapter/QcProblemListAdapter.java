/*
 * Fills a ListView with one row per QC history record, showing the hotel name, score, issue count,
 * rectified count and inspection time. Rows come from a list that starts empty and is swapped in
 * whole through setTaskList. getView inflates a row layout only when no recycled view is passed
 * in, and caches that row's TextViews in a ViewHolder stored as the view's tag.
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
import com.milevex.OPMS.bean.HistoryQcProblemListInfo;

import java.util.ArrayList;
import java.util.List;

public class QcProblemListAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by reference in setTaskList, so the adapter reads the caller's own list object
     * rather than a copy of it.
     */
    private List<HistoryQcProblemListInfo.ResponseContent> taskList;
    private LayoutInflater flater;
    public QcProblemListAdapter(Context context) {
        super();
        this.context = context;
        taskList = new ArrayList<>();
        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Handles a null list passed to setTaskList; a count of zero means the ListView never
        // calls getView.
        return taskList != null ? taskList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return  taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the row positions, so an id follows the position and not the record once
        // the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
    ViewHolder viewHolder;
    // A null convertView means no recycled row is available, so the layout is inflated and its
    // views are looked up only once; later binds read them back from the tag.
    if(convertView==null){
        convertView=flater.inflate(R.layout.opms_qc_problem_item,null);
        viewHolder=new ViewHolder();
        viewHolder.tv_hotel_name= convertView.findViewById(R.id.tv_hotel_name);
        viewHolder.tv_check_score= convertView.findViewById(R.id.tv_check_score);
        viewHolder.tv_problem_num= convertView.findViewById(R.id.tv_problem_num);
        viewHolder.tv_changed_num= convertView.findViewById(R.id.tv_changed_num);
        viewHolder.tv_check_time= convertView.findViewById(R.id.tv_check_time);
        convertView.setTag(viewHolder);
    }else{
        viewHolder=(ViewHolder)convertView.getTag();
    }
        // Every text view is set on each bind, in both branches below, so a recycled row never
        // keeps the previous record's values.
        viewHolder.tv_hotel_name.setText(taskList.get(position).getHotelName());
        // A null or empty score is shown as 0.0, and any other string is shown as it is, without
        // parsing. The two font tags let Html.fromHtml color the label and the value separately.
        if(taskList.get(position).getTotalScore()!=null&&!StringUtils.isEmpty(taskList.get(position).getTotalScore())){
            viewHolder.tv_check_score.setText(Html.fromHtml("<font color=\"#666666\">分数: </font><font color=\"#FF7F27\">"+taskList.get(position).getTotalScore()+"</font>"));
        }else{
            viewHolder.tv_check_score.setText(Html.fromHtml("<font color=\"#666666\">分数: </font><font color=\"#FF7F27\">"+"0.0"+"</font>"));
        }
        viewHolder.tv_problem_num.setText(Html.fromHtml("<font color=\"#666666\">问题项: </font><font color=\"#FF2D2D\">"+taskList.get(position).getIusseCounts()+"</font>"));
        viewHolder.tv_changed_num.setText(Html.fromHtml("<font color=\"#666666\">已整改: </font><font color=\"#3783E4\">"+taskList.get(position).getRectifyCounts()+"</font>"));
        // The inspection time is shown as the raw string, with no date parsing.
        viewHolder.tv_check_time.setText("检查时间: "+taskList.get(position).getQualityInspectionTime());
        return convertView;
}
    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must call it
     * for the list to redraw.
     */
    public void setTaskList(List<HistoryQcProblemListInfo.ResponseContent> taskList){
        this.taskList = taskList;

    }
    class  ViewHolder{
        TextView tv_hotel_name,tv_check_score,tv_problem_num,tv_changed_num,tv_check_time;
    }


}
