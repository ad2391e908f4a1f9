/*
 * Binds check reports into list rows showing hotel name, submit time, check time, checker name and
 * check remark. The adapter starts with an empty list, and setList replaces it entirely. Rows
 * reuse convertView, and the five text views are kept in a ViewHolder attached as the row's tag.
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.MyCheckQeportActivity;
import com.milevex.OPMS.bean.CheckReportBean;

import java.util.ArrayList;
import java.util.List;

public class MyCheckQeportAdapter extends BaseAdapter {
	private Activity context;
	private List<CheckReportBean.ResponseContent> list;
	
	private LayoutInflater flater;
	/**
	 * Takes the concrete activity but keeps it only as an Activity, used for the inflater.
	 */
	public MyCheckQeportAdapter(MyCheckQeportActivity context) {
		
		this.context = context;
		list =new ArrayList<CheckReportBean.ResponseContent>();
	flater =LayoutInflater.from(this.context);
	}

	/**
	 * Stores the given reference as is; a null list would make getCount throw.
	 */
	public void setList(List<CheckReportBean.ResponseContent> list) {
		this.list = list;
	}

	public int getCount() {
		
		return list.size();
	}

	public Object getItem(int position) {
	
		return list.get(position);
	}

	public long getItemId(int position) {
	
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		ViewHolder viewHolder = null;
		// The holder is created and tagged only with a fresh inflate; a recycled view must already
		// carry it.
		if (convertView == null) 
		{
			viewHolder = new ViewHolder();
			convertView = flater.inflate(R.layout.opms_mycheckreportlistitem, null);
			viewHolder.hotelname=(TextView) convertView.findViewById(R.id.hotelname);
			viewHolder.submittime=(TextView) convertView.findViewById(R.id.submittime);
			viewHolder.checktime=(TextView) convertView.findViewById(R.id.checktime);
			viewHolder.checkman=(TextView) convertView.findViewById(R.id.checkman);
			viewHolder.checkidea=(TextView) convertView.findViewById(R.id.checkidea);
			convertView.setTag(viewHolder);
		}else
		{
			
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Each field is copied as text straight from the report bean, with no formatting applied.
		viewHolder.hotelname.setText(list.get(position).getHotelName());
		viewHolder.submittime.setText(list.get(position).getSubmitTime());
		viewHolder.checktime.setText(list.get(position).getCheckTime());
		viewHolder.checkman.setText(list.get(position).getCheckPeopleName());
		viewHolder.checkidea.setText(list.get(position).getCheckRemark());
		
		return convertView;
	}
	
	class ViewHolder{
		
		TextView hotelname;
		TextView submittime;
		TextView checktime;
		TextView checkman;
		TextView checkidea;
		
	}

}
