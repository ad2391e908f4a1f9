/*
 * Lists past inspection reports, with each row showing the hotel name, the inspection time and the
 * total score. getView reuses rows through a ViewHolder kept in the view's tag and reads the
 * ResponseContent at the position on every bind. setTaskList swaps in a new list.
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

public class HistoryQcListAdapter extends BaseAdapter
{
	private List<InspectionReportBean.ResponseContent> taskList;
	Context context;
	private LayoutInflater flater;

	public HistoryQcListAdapter(Context context)
	{
		this.context = context;
		taskList = new ArrayList<InspectionReportBean.ResponseContent>();
		flater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return taskList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = flater.inflate(
					R.layout.qpms_history_report_list_item, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.qceName = (TextView) convertView.findViewById(R.id.qc_name);
			holder.qcGrade = (TextView) convertView
					.findViewById(R.id.qc_grade);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.qceName.setText(taskList.get(position).getHotelName());
		// The score arrives as text and must parse as a number, because null or non-numeric text
		// throws from Float.parseFloat. The format keeps two decimals, so "87.456" shows as
		// "87.46分" and "90" as "90.00分".
		float totalScore=Float.parseFloat(taskList.get(position).getTotalScore());
		holder.qcGrade.setText(String.format("%.2f", totalScore) + "分");
		holder.date.setText(taskList.get(position).getQualityInspectionTime());

		return convertView;
	}

	/**
	 * 设置检查报告列表内容
	 * 
	 * @param taskList
	 */
	public void setTaskList(List<InspectionReportBean.ResponseContent> taskList)
	{
		// Only the reference changes, so the caller has to call notifyDataSetChanged for the list
		// to redraw.
		this.taskList = taskList;
	}

	class ViewHolder
	{
		TextView qceName;
		TextView date;
		TextView qcGrade;

	}

}
