/*
 * Shows check report entries in rows of hotel name, person name, submit time and begin and finish
 * dates. The dates are shown exactly as the server strings arrive, without the /Date parsing that
 * BillAdapter performs. The list starts empty, and setList replaces it by reference, so the caller
 * then has to notify the adapter. Rows are recycled through convertView, with a ViewHolder kept in
 * each row's tag.
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.CheckQeportActivity;
import com.milevex.OPMS.bean.CheckReportBean;

import java.util.ArrayList;
import java.util.List;

public class CheckQeportAdapter extends BaseAdapter {
	private Activity context;
	private LayoutInflater flater;
	private List<CheckReportBean.ResponseContent> list;

	/**
	 * Takes CheckQeportActivity specifically, and that activity serves as the context for the
	 * inflater.
	 */
	public CheckQeportAdapter(CheckQeportActivity checkQeportActivity) {
		context=checkQeportActivity;
		list = new ArrayList<CheckReportBean.ResponseContent>();
		flater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list itself, so later changes the caller makes to it show up after the next
	 * notify.
	 */
	public void setList(List<CheckReportBean.ResponseContent> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		// A row is inflated only when no recycled view is offered; otherwise its stored holder is
		// reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = flater.inflate(R.layout.opms_checkreportlistitem,null);
			viewHolder.hotelname = (TextView) convertView.findViewById(R.id.hotelname);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.submittime = (TextView) convertView.findViewById(R.id.submittime);
			viewHolder.starttime = (TextView) convertView.findViewById(R.id.starttime);
			viewHolder.endtime = (TextView) convertView.findViewById(R.id.endtime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.hotelname.setText(list.get(position).getHotelName());
		viewHolder.name.setText(list.get(position).getTrueName());
		// Each getter's value is set as the text unchanged, so any date formatting has to happen
		// on the server.
		viewHolder.submittime.setText(list.get(position).getSubmitTime());
		viewHolder.starttime.setText(list.get(position).getBeginDate());
		viewHolder.endtime.setText(list.get(position).getFinishDate());
		return convertView;
	}

	class ViewHolder {
		TextView hotelname;
		TextView name;
		TextView submittime;
		TextView starttime;
		TextView endtime;
	}

}
