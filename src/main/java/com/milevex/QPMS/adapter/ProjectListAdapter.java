/*
 * Shows one row per project with its subject name and an inspection-state label whose text and
 * color depend on getInspectState(). The list starts empty, so the adapter reports no rows until
 * setProjectList supplies data.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.ProjectInfo;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {
	Context context;
	private List<ProjectInfo.ResponseContent> projectList;
	private LayoutInflater flater;
	
	public ProjectListAdapter(Context context) {
		super();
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

	/**
	 * Reuses recycled rows through the ViewHolder tag, so both fields are set on every bind;
	 * otherwise a row would keep text or color from a position it showed earlier.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = flater.inflate(R.layout.qpms_qc_grade_item,null);
			holder = new ViewHolder();
			holder.projectName = (TextView) convertView.findViewById(R.id.projectName);
			holder.projectStatus = (TextView) convertView.findViewById(R.id.btn_status);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.projectName.setText(projectList.get(position).getSubjectName());
		// State 1 is red and 2 is blue; any other value, including 0 or a negative one, falls
		// through to the gray completed label.
		if(projectList.get(position).getInspectState() == 1){
			holder.projectStatus.setText("等待质检");
			holder.projectStatus.setTextColor(Color.RED);
		}else if(projectList.get(position).getInspectState() == 2){
			holder.projectStatus.setText("进行中");
			holder.projectStatus.setTextColor(Color.BLUE);
		}else{
			holder.projectStatus.setText("已完成");
			holder.projectStatus.setTextColor(Color.GRAY);
		}
		
		return convertView;
	}
	class ViewHolder{
		TextView projectName;
		TextView projectStatus;
	}
	
	/**
	 * Keeps the given list itself, not a copy; the caller has to call notifyDataSetChanged for the
	 * ListView to show it.
	 */
	public void setProjectList(List<ProjectInfo.ResponseContent>  projectList){
		this.projectList = projectList; 
	}	
}
