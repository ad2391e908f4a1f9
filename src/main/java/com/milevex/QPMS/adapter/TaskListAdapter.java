/*
 * Shows quality-inspection tasks as rows with the hotel name, address, last score, creation and
 * end dates, a status text and two reject buttons, and sends the reject requests. getView binds
 * each TaskInfo.ResponseContent to a recycled row. Tapping a reject button opens a non-cancelable
 * confirmation dialog, and its confirm button calls reqest or requestRefusedToSign. Both requests
 * post the projectID through VolleyRequestNethelper. On success the parsed CommonBean goes to the
 * owning TaskListActivity through rejectchecksuccess, and on failure a network error dialog is
 * shown.
 */
package com.milevex.QPMS.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.milevex.QPMS.activity.TaskListActivity;
import com.milevex.QPMS.bean.CommonBean;
import com.milevex.QPMS.bean.TaskInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends BaseAdapter {

	private List<TaskInfo.ResponseContent> taskList;
	private TaskListActivity context;
	private LayoutInflater flater;
	/**
	 * Holds the most recent request helper; each reject call replaces it with a new one.
	 */
	private VolleyRequestNethelper request;

	/**
	 * The context must be a TaskListActivity because the dialogs and the response callbacks use
	 * it; any other context fails the cast.
	 */
	public TaskListAdapter(Context context) {
		this.context = (TaskListActivity) context;
		this.taskList = new ArrayList<TaskInfo.ResponseContent>();
		this.flater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int i) {
		return taskList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = flater.inflate(R.layout.qpms_task_list_item, null);
			holder = new ViewHolder();
			holder.hotelname = (TextView) convertView.findViewById(R.id.hotelname);
			holder.hoteladdress = (TextView) convertView.findViewById(R.id.hoteladdress);
			holder.hotelgrade = (TextView) convertView.findViewById(R.id.hotelgrade);
			holder.task_statue = (TextView) convertView.findViewById(R.id.task_statue);
			holder.rejectcheck = (TextView) convertView.findViewById(R.id.rejectcheck);
			holder.rejectsign = (TextView) convertView.findViewById(R.id.rejectsign);
			holder.tv_creat_time = (TextView) convertView.findViewById(R.id.tv_creat_time);
			holder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row title joins the task sequence in parentheses and the hotel name with two tabs,
		// so sequence 3 and hotel "A" give "(3)\t\tA".
		holder.hotelname.setText("(" + taskList.get(position).getProject().getTaskSeq() + ")\t\t" + taskList.get(position).getHotelInfo().getHotelName());
		holder.hoteladdress.setText(taskList.get(position).getHotelInfo().getHotelAddress());
		// A null score, or one whose text form is empty, shows "0.0分". Any other score is shown
		// followed by 分.
		if (taskList.get(position).getHotelInfo().getLastqcscore() == null || (taskList.get(position).getHotelInfo().getLastqcscore() + "").equals("")) {
			holder.hotelgrade.setText("0.0" + "分");
		} else {
			holder.hotelgrade.setText(taskList.get(position).getHotelInfo().getLastqcscore() + "分");
		}

		// 时间取括号内的毫秒数
		String creatTime = taskList.get(position).getProject().getCreateTime();
		String endTime = taskList.get(position).getProject().getEndTime();
		// Takes the text between the first "(" and the first ")", so "x(86400000)y" yields
		// "86400000". Both time strings must hold these parentheses with a numeric millisecond
		// value between them, or substring or parseLong throws.
		String creatTime1 = creatTime.substring(creatTime.indexOf("(") + 1, creatTime.indexOf(")"));
		String endTime1 = endTime.substring(endTime.indexOf("(") + 1, endTime.indexOf(")"));
		Log.i("QQQ", "creatTime1:" + creatTime1 + ",endTime1:" + endTime1);
		// Dates are formatted as yyyy-MM-dd in the device's default time zone; in UTC, 86400000 ms
		// shows as 1970-01-02.
		SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
		long l_time1 = Long.parseLong(creatTime1);
		long l_time2 = Long.parseLong(endTime1);
		Log.i("QQQ", "l_time1:" + l_time1 + ",l_time2:" + l_time2);
		Date d1 = new Date(l_time1);
		Date d2 = new Date(l_time2);
		String format_time1 = simp.format(d1);
		String format_time2 = simp.format(d2);
		holder.tv_creat_time.setText(format_time1);
		holder.tv_end_time.setText(format_time2);

		// Task状态decs
		holder.task_statue.setText(taskList.get(position).getProject().getProjectStatusDesc());
		taskList.get(position).getProject().getProjectStatus();
		// 当签字状态等于1的时候签字按钮隐藏
		if(taskList.get(position).getProject().getSignatureState() == 1) {
			holder.rejectsign.setVisibility(View.GONE);
		}else{
			holder.rejectsign.setVisibility(View.VISIBLE);
		}

		// The listeners are reassigned on every bind so that a recycled row acts on the task at
		// its current position, not on the task it first showed.
		holder.rejectcheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// 设置图标
				builder.setIcon(android.R.drawable.ic_dialog_dialer);
				// 设置标题
				builder.setTitle("确定拒绝质检吗？");
				// 设置不可取消
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The project ID becomes a string through + "" because the request
						// parameter map holds only strings.
						reqest(taskList.get(position).getProject().getProjectID() + "");
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// 显示对话框
				builder.show();

			}
		});

		holder.rejectsign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// 设置图标
				builder.setIcon(android.R.drawable.ic_dialog_dialer);
				// 设置标题
				builder.setTitle("确定拒绝签字吗？");
				// 设置不可取消
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends SignatureState "1" together with the project ID.
						requestRefusedToSign(taskList.get(position).getProject().getProjectID() + "", "1");
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// 显示对话框
				builder.show();

			}
		});

		return convertView;
	}

	/**
	 * Stores the given list reference as it is and does not notify observers, so callers must
	 * refresh the view themselves.
	 */
	public void setTaskList(List<TaskInfo.ResponseContent> taskList) {
		this.taskList = taskList;
	}

	class ViewHolder {
		TextView hotelname;
		TextView hoteladdress;
		TextView hotelgrade;
		TextView task_statue;
		TextView rejectcheck;
		TextView rejectsign;
		TextView tv_creat_time;
		TextView tv_end_time;

	}

	/**
	 * Posts projectID to the RejectInspection endpoint. The success path parses the response as
	 * CommonBean and passes it to the same activity handler that the refused-signature request
	 * uses.
	 */
	private void reqest(String projectID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectID", projectID);
		request = new VolleyRequestNethelper(context, QpmsConstans.URL + "RejectInspection", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String response) {
				Log.i("response", "" + response);
				context.rejectchecksuccess(Utils.jsonResolve(response, CommonBean.class));
			}

			@Override
			public void onErroResponse(VolleyError volleyError) {
				Utils.showDialog(context, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	/**
	 * 请求拒绝签字接口，调用activity的方法
	 * 
	 * @param projectID
	 * @param SignatureState
	 */
	private void requestRefusedToSign(String projectID, String SignatureState) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectID", projectID);
		params.put("SignatureState", SignatureState);
		request = new VolleyRequestNethelper(context, QpmsConstans.URL + "RefusedToSign", params);

		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String response) {
				Log.i("RefusedToSign", "" + response);
				context.rejectchecksuccess(Utils.jsonResolve(response, CommonBean.class));
			}

			@Override
			public void onErroResponse(VolleyError volleyError) {
				Utils.showDialog(context, "网络连接异常");
			}
		});
		request.sendRequest();
	}

}
