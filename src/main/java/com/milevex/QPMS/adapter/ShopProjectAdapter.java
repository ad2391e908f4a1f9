/*
 * Shows one row per ShopKeeperBean.ResponseContent with its sub-subject name, its standards text
 * and a colored inspection-state label. It starts with an empty list and shows nothing until
 * setProjectList supplies one, which it keeps by reference.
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
import com.milevex.QPMS.bean.ShopKeeperBean;

import java.util.ArrayList;
import java.util.List;

public class ShopProjectAdapter extends BaseAdapter {
	Context context;
	private List<ShopKeeperBean.ResponseContent> tcProjectList;
	private LayoutInflater flater;
	
	
	public ShopProjectAdapter(Context context) {
		super();
		this.context = context;
		tcProjectList = new ArrayList<ShopKeeperBean.ResponseContent>();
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

	/**
	 * Every bind sets all three fields, because a recycled view keeps the text and color of the
	 * row it last showed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = flater.inflate(R.layout.qpms_shopitem,null);
			holder = new ViewHolder();
			holder.tcKind = (TextView) convertView.findViewById(R.id.tc_kind_text);
			holder.projectStatus = (TextView) convertView.findViewById(R.id.tc_status);
			holder.tcAddress = (TextView) convertView.findViewById(R.id.tc_address);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tcKind.setText(tcProjectList.get(position).getMinSubjectName());
		// getStandards() is written into the view with the tc_address id.
		holder.tcAddress.setText(tcProjectList.get(position).getStandards());
		// Same mapping as the other list adapters: 1 is red, 2 is blue, and every other value gets
		// the gray completed label.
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
	class ViewHolder{
		TextView tcKind;
		TextView tcAddress;
		TextView projectStatus;
	}
	
	/**
	 * Keeps the caller's list by reference; notifyDataSetChanged is needed afterwards for the
	 * ListView to show it.
	 */
	public void setProjectList(List<ShopKeeperBean.ResponseContent>  tcProjectList){
		this.tcProjectList = tcProjectList; 
	}
	
}
