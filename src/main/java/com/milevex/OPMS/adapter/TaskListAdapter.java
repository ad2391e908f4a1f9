/*
 * Binds a list of task records to rows of an AdapterView, such as a ListView. Each row shows the
 * hotel name and address, the last QC score, a colored status label, and start and end dates.
 * setTaskList replaces the list as a whole, and getCount, getItem and getView all read that same
 * list by position. getView inflates a row only when it is given no recycled view, and stores the
 * row's TextViews in a tagged ViewHolder so later binds only set text.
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
import com.milevex.OPMS.bean.TaskInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
	private LayoutInflater flater; 
	/**
	 * Starts as an empty list, so getCount returns 0 until setTaskList is called.
	 */
	private List<TaskInfo.ResponseContent> taskList;
	Context context;
	
	/**
	 * Holds one row's TextViews and is stored as the row's tag, so a recycled row is rebound
	 * without repeating findViewById.
	 */
	class ViewHolder{
		TextView hotelname; //酒店名称
		TextView hoteladdress; //酒店地址
		TextView hotelgrade;  //酒店QC最后得分
		TextView task_statue; //任务状态
		TextView starttime; //任务开始时间
		TextView endtime; //任务结束时间 
	}
	
	public TaskListAdapter(Context context){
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
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		// A non-null convertView was inflated earlier by this method and tagged with its
		// ViewHolder, so the holder is read back instead of being rebuilt.
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = flater.inflate(R.layout.opms_task_list_item, null);
			holder = new ViewHolder();
			holder.hotelname = (TextView) convertView.findViewById(R.id.hotelname);
			holder.hoteladdress = (TextView) convertView.findViewById(R.id.hoteladdress);
			holder.hotelgrade = (TextView) convertView.findViewById(R.id.hotelgrade);
			holder.task_statue = (TextView) convertView.findViewById(R.id.task_statue);
			holder.starttime = (TextView) convertView.findViewById(R.id.starttime);
			holder.endtime = (TextView) convertView.findViewById(R.id.endtime);
			convertView.setTag(holder);
		}
		holder.hotelname.setText(taskList.get(position).getHotelInfo().getHotelName());
		holder.hoteladdress.setText(taskList.get(position).getHotelInfo().getHotelAddress());
		// A null or empty score shows as 0.0 with the 分 suffix; any other text is shown as
		// received, e.g. 87.5 becomes 87.5分.
		if(taskList.get(position).getHotelInfo().getLastqcscore() != null && !taskList.get(position).getHotelInfo().getLastqcscore().equals("")){
			holder.hotelgrade.setText(taskList.get(position).getHotelInfo().getLastqcscore() + "分");
		}else{
			holder.hotelgrade.setText("0.0" + "分");
		}
		
		// Codes 1, 2, -1, 3, 4 and 5 are mapped. Any other code clears the status text, so a
		// recycled row does not keep the previous task's status.
		if(taskList.get(position).getProject().getProjectStatus() == 1){
			holder.task_statue.setText("待检查");
			holder.task_statue.setTextColor(Color.RED);
		}else if(taskList.get(position).getProject().getProjectStatus() == 2 || taskList.get(position).getProject().getProjectStatus() == -1){
			holder.task_statue.setText("进行中");
			holder.task_statue.setTextColor(Color.BLUE);
		}else if(taskList.get(position).getProject().getProjectStatus() == 3){
			holder.task_statue.setText("待审核");
			holder.task_statue.setTextColor(Color.GRAY);
		}else if(taskList.get(position).getProject().getProjectStatus() == 4){
			holder.task_statue.setText("已完成");
			holder.task_statue.setTextColor(Color.GREEN);
		}else if(taskList.get(position).getProject().getProjectStatus() == 5){
			holder.task_statue.setText("审核不通过");
			holder.task_statue.setTextColor(Color.RED);
		}else{
			holder.task_statue.setText("");
		}
		
		String createTime = taskList.get(position).getProject().getCreateTime();
		String finishTime = taskList.get(position).getProject().getFinishTime();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Characters 6 to 18, thirteen in all, are read as epoch milliseconds and formatted in the
		// device's default time zone. A null string, one shorter than 19 characters, or non-digits
		// in that range make substring or parseLong throw.
		holder.starttime .setText(sdf.format(Long.parseLong(createTime.substring(6, 19))));
		holder.endtime .setText(sdf.format(Long.parseLong(finishTime.substring(6, 19))));
		return convertView;
	}
	/**
	 * Stores the list by reference without copying it or notifying observers, so callers must call
	 * notifyDataSetChanged afterwards for the rows to refresh.
	 */
	public void setTaskList(List<TaskInfo.ResponseContent> items){
		taskList = items;
	}

}
