/*
 * Lists bill entries, each row showing the hotel name, a reimbursement state label and the create
 * and finish dates. The list starts empty, and setTaskList swaps in a new one that the caller must
 * follow with notifyDataSetChanged. Rows are recycled through convertView, with a ViewHolder kept
 * in each row's tag.
 */
package com.milevex.OPMS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.BillBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Lint's SimpleDateFormat warning is silenced because getView builds its formatter with the
 * default locale.
 */
@SuppressLint("SimpleDateFormat")
public class BillAdapter extends BaseAdapter {
	
	/**
	 * Stored by reference: setTaskList keeps the caller's list and makes no copy.
	 */
	private List<BillBean.ResponseContent> taskList;
    private LayoutInflater flater;
	Context context;
	
	public BillAdapter(Context context) {
		this.context = context;
		taskList = new ArrayList<BillBean.ResponseContent>();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = flater.inflate(R.layout.opms_bill_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.hotelname = (TextView) convertView.findViewById(R.id.hotelname);
			viewHolder.task_statue = (TextView) convertView.findViewById(R.id.task_statue);
			viewHolder.starttime = (TextView) convertView.findViewById(R.id.starttime);
			viewHolder.endtime = (TextView) convertView.findViewById(R.id.endtime);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.hotelname.setText(taskList.get(position).getHotelName());
		//当Reimbursestate为0时，表示未提交，为1时，表示已提交。
		if("0".equals(taskList.get(position).getReimburseState())){
			viewHolder.task_statue.setText("未提交");	
			viewHolder.task_statue.setTextColor(Color.RED);
		}else if("1".equals(taskList.get(position).getReimburseState())){
			viewHolder.task_statue.setText("已提交");
			viewHolder.task_statue.setTextColor(Color.BLUE);
		}
		// Both times arrive as "/Date(...)/" strings; as in UpdateProjectActivity, characters 6 to
		// 18 hold the millisecond count, so each string must be at least 19 characters long.
		String createTime = taskList.get(position).getCreateTime();
		String finishTime = taskList.get(position).getFinishTime();
		long createMillis = Long.parseLong(createTime.substring(6, 19));
		long finishMillis = Long.parseLong(finishTime.substring(6, 19));
		// A new formatter is built for each row and formats in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		viewHolder.starttime.setText(format.format(createMillis));
		viewHolder.endtime.setText(format.format(finishMillis));
		return convertView;
	}
	
	/**
	 * Replaces the list reference only; the caller has to call notifyDataSetChanged for the rows
	 * to change.
	 */
	public void setTaskList(List<BillBean.ResponseContent> taskList) {
        this.taskList = taskList;
    }
	
	class ViewHolder {
		TextView hotelname;
	    TextView task_statue;
	    TextView starttime;
	    TextView endtime;
	}
}
