/*
 * Shows inspection subjects in a list view, each row with its subject name and a colored status
 * label. The list starts empty and setProjectList swaps in a new one; getCount and getView read
 * that list directly.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

    private List<ProjectInfo.ResponseContent> projectList;
    private LayoutInflater flater;
    Context context;

    public ProjectListAdapter(Context context) {
        this.context = context;

        projectList = new ArrayList<ProjectInfo.ResponseContent>();

        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return projectList.size();
    }

    @Override
    public Object getItem(int position) {
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // The inflated row is written back into convertView, so the same variable is returned
        // whether the row is new or recycled.
        if (convertView == null) {
            convertView = flater.inflate(R.layout.opms_qc_grade_item, null);
            holder = new ViewHolder();

            holder.projectName = (TextView) convertView.findViewById(R.id.projectName);
            holder.projectStatus = (TextView) convertView.findViewById(R.id.btn_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.projectName.setText(projectList.get(position).getSubjectName());
        // Inspect state 1 shows red "to be checked" and 2 shows blue "in progress". Every other
        // value, including 0 or an unknown code, falls through to gray "completed".
        if(projectList.get(position).getInspectState() == 1){
            holder.projectStatus.setText("待检查");
            holder.projectStatus.setTextColor(Color.RED);
        }else if (projectList.get(position).getInspectState() == 2){
            holder.projectStatus.setText("进行中");
            holder.projectStatus.setTextColor(Color.BLUE);
        }else{
            holder.projectStatus.setText("已完成");
            holder.projectStatus.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    class ViewHolder {
        TextView projectName;
        TextView projectStatus;
    }

    /**
     * Only the reference is replaced and no notification is sent, so the view shows the new list
     * on its next refresh, such as after a notifyDataSetChanged call.
     */
    public void setProjectList(List<ProjectInfo.ResponseContent> projectList) {
        this.projectList = projectList;
    }


}
