/*
 * Binds a list of past quality-check reports, showing for each the user name, total score and end
 * date. The list starts empty and is swapped wholesale through setTaskList. Rows reuse convertView
 * and keep their three text views in a ViewHolder.
 */
package com.milevex.OPMS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.TaskInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryQcListAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater flater;
	private List<TaskInfo.ResponseContent> taskList;

	public HistoryQcListAdapter(Context context) {

		this.context = context;
		taskList = new ArrayList<TaskInfo.ResponseContent>();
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

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		ViewHolder viewHolder;
		// A new row is inflated only when no recycled view is offered; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			view = flater.inflate(R.layout.opms_history_report_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.data = (TextView) view.findViewById(R.id.date);
			viewHolder.qceName = (TextView) view.findViewById(R.id.qc_name);
			viewHolder.qcGrade = (TextView) view.findViewById(R.id.qc_grade);
			view.setTag(viewHolder);

		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.qceName.setText(taskList.get(position).getProject().getUserName());
		// The score is shown with a fixed text suffix appended.
		viewHolder.qcGrade.setText(taskList.get(position).getProject().getTotalScore() + "ио");
		// 转时间
		String filedate = taskList.get(position).getProject().getEndTime();

		// The end time must carry a millisecond count after a six-character prefix and before a
		// seven-character suffix; a shorter string or a non-numeric middle throws from substring
		// or parseLong.
		String times = filedate.substring(6, filedate.length() - 7);
		// 转时间
		Date today = new Date(Long.parseLong(times));
		// A new formatter is built per row; the date is rendered in the device's default time zone
		// as year-month-day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		viewHolder.data.setText(format.format(today));
		return view;
	}

	public void setTaskList(List<TaskInfo.ResponseContent> taskList) {
		this.taskList = taskList;
	}

	class ViewHolder {
		TextView data;
		TextView qceName;
		TextView qcGrade;
	}

}
