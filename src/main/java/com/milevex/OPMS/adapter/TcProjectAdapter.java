/*
 * Binds inspection project records to rows showing a subject name, the standards text and a
 * colored inspection status. The list starts empty and is replaced through setProjectList. getView
 * reuses recycled rows through a tagged ViewHolder, in the same way for every position.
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
import com.milevex.OPMS.bean.TcTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class TcProjectAdapter extends BaseAdapter {
	private LayoutInflater flater; 
	private List<TcTaskInfo.ResponseContent> tcProjectList;
	Context context;
	
	class ViewHolder{
		TextView tcKind; //质检类型
		TextView projectStatus; //状态
		TextView tcAddress; //质检地点
	}
	
	public TcProjectAdapter(Context context){
		this.context = context;
		// Empty until setProjectList is called, so the adapter reports zero rows.
		tcProjectList = new ArrayList<TcTaskInfo.ResponseContent>();
		flater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return tcProjectList.size();
	}

	@Override
	public Object getItem(int position) {
		return tcProjectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = flater.inflate(R.layout.opms_tc_qc_item, null);
			holder = new ViewHolder();
			holder.tcKind = (TextView) convertView.findViewById(R.id.tc_kind_text);
			holder.projectStatus = (TextView) convertView.findViewById(R.id.tc_status);
			holder.tcAddress = (TextView) convertView.findViewById(R.id.tc_address);
			convertView.setTag(holder);
		}
		holder.tcKind.setText(tcProjectList.get(position).getMinSubjectName());
		// The standards text fills the tc_address view.
		holder.tcAddress.setText(tcProjectList.get(position).getStandards());
		
		// Only states 1 and 2 have their own labels. Every other value, 0 or 3 for example, falls
		// through to the completed label in gray.
		if(tcProjectList.get(position).getInspectState() == 1){
			holder.projectStatus.setText("等待质检");
			holder.projectStatus.setTextColor(Color.RED);
		}else if(tcProjectList.get(position).getInspectState() == 2){
			holder.projectStatus.setText("进行中");
			holder.projectStatus.setTextColor(Color.BLUE);
		}else{
			holder.projectStatus.setText("已完成");
			holder.projectStatus.setTextColor(Color.GRAY);
		}
		
		return convertView;
	}
	/**
	 * Replaces the list by reference and does not notify observers, so callers call
	 * notifyDataSetChanged to redraw.
	 */
	public void setProjectList(List<TcTaskInfo.ResponseContent> tcProjectList){
		this.tcProjectList = tcProjectList;
	}

}
