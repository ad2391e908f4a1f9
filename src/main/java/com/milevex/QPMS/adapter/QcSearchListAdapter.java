/*
 * Lists inspection reports with one row per report, showing the hotel name, the total score
 * rounded to two decimals and the inspection time. Data arrives through setTaskList; until then
 * the list is empty and getCount returns 0.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.InspectionReportBean;

import java.util.ArrayList;
import java.util.List;

public class QcSearchListAdapter extends BaseAdapter {
	Context context;
	private List<InspectionReportBean.ResponseContent> taskList;
	private LayoutInflater flater;
	
	public QcSearchListAdapter(Context context) {
		super();
		this.context = context;
		taskList = new ArrayList<InspectionReportBean.ResponseContent>();
		flater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = flater.inflate(R.layout.qpms_qc_search_item,null);
			holder = new ViewHolder();
			holder.hotelname = (TextView) convertView.findViewById(R.id.hotelname);
			holder.hotelgrade = (TextView) convertView.findViewById(R.id.hotelgrade);
			holder.data = (TextView) convertView.findViewById(R.id.qc_data);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hotelname.setText(taskList.get(position).getHotelName());
		// getTotalScore() is text; null or empty shows a fixed zero label. Any other value must
		// parse as a float, and "%.2f" rounds it in the default locale, e.g. "87.456" shows as
		// 87.46 followed by the unit suffix.
		if(taskList.get(position).getTotalScore() != null && !(taskList.get(position).getTotalScore()+"").equals("")){
			float score = Float.parseFloat(taskList.get(position).getTotalScore());
			holder.hotelgrade.setText(String.format("%.2f", score) + "分");
		}else{
			holder.hotelgrade.setText("0.0分");
		}
		// The inspection time is shown exactly as the server sent it, with no parsing or
		// reformatting.
		holder.data.setText(taskList.get(position).getQualityInspectionTime());
		return convertView;
	}
	class ViewHolder{
		TextView hotelname;
		TextView hotelgrade;
		TextView data;
	}
	
	/**
	 * Replaces the backing list reference; the caller refreshes the view afterwards.
	 */
	public void setTaskList(List<InspectionReportBean.ResponseContent>  taskList){
		this.taskList = taskList; 
	}	
}
