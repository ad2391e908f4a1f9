/*
 * Shows the inspection items of a task as rows with a subject name, a standards text and a colored
 * status label. getView reuses rows through a ViewHolder kept in the view tag and picks the label
 * from getInspectState. setProjectList swaps in a new list without notifying observers.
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
import com.milevex.QPMS.bean.TcTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class TcProjectAdapter extends BaseAdapter {

	private List<TcTaskInfo.ResponseContent> tcProjectList;
	Context context;
	private LayoutInflater flater;

	public TcProjectAdapter(Context context) {
		this.context = context;
		this.tcProjectList = new ArrayList<TcTaskInfo.ResponseContent>();
		this.flater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return tcProjectList.size();
	}

	@Override
	public Object getItem(int i) {
		return tcProjectList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = flater.inflate(R.layout.qpms_tc_qc_item, null);
			holder = new ViewHolder();
			holder.tcKind = (TextView) convertView.findViewById(R.id.tc_kind_text);
			holder.projectStatus = (TextView) convertView.findViewById(R.id.tc_status);
			holder.tcAddress = (TextView) convertView.findViewById(R.id.tc_address);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tcKind.setText(tcProjectList.get(i).getMinSubjectName());
		// The standards text goes into the view with the id tc_address.
		holder.tcAddress.setText(tcProjectList.get(i).getStandards());
		// State 1 shows a red "等待质检", state 2 a blue "进行中", and every other value, 0 and negative
		// numbers included, falls through to a grey "已完成". Text and color are both set on every
		// bind, so a recycled row never keeps an earlier color.
		if (tcProjectList.get(i).getInspectState()==1) {
			holder.projectStatus.setText("等待质检");
			holder.projectStatus.setTextColor(Color.RED);
		}else if(tcProjectList.get(i).getInspectState()==2){
			holder.projectStatus.setText("进行中");
			holder.projectStatus.setTextColor(Color.BLUE);
			
		}else {
			holder.projectStatus.setText("已完成");
			holder.projectStatus.setTextColor(Color.GRAY);
		}
		return convertView;
	}
	/**
	 * Replaces the list reference; the view shows the new rows only after notifyDataSetChanged.
	 */
	public void setProjectList(List<TcTaskInfo.ResponseContent> projectList) {
		this.tcProjectList = projectList;
	}

	class ViewHolder{
		TextView tcKind;
		TextView projectStatus;
		TextView tcAddress;
	}
}
