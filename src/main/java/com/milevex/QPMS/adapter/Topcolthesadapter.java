/*
 * Lists work-clothes items, and each row shows only the item's subject name from
 * WorkClothesBean.ResponseContent. The list starts empty and is replaced through setProjectList.
 * getView reuses inflated rows through a ViewHolder kept in the view tag.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.WorkClothesBean;

import java.util.ArrayList;
import java.util.List;

public class Topcolthesadapter extends BaseAdapter {
	private LayoutInflater flater;
	private List<WorkClothesBean.ResponseContent> tcProjectList;
	Context context;
	public Topcolthesadapter(Context context) {
		this.context = context;
		this.tcProjectList = new ArrayList<WorkClothesBean.ResponseContent>();
		this.flater = LayoutInflater.from(context);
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
		// The position doubles as the item ID, so IDs follow list order and change when the list
		// is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hodlder=null;
		if(convertView==null){
			convertView=flater.inflate(R.layout.qpms_workitemclothes,null);
			hodlder=new ViewHolder();
			hodlder.clothesitembtn=(TextView)convertView.findViewById(R.id.clothesitem);
			convertView.setTag(hodlder);
		}else{
			hodlder=(ViewHolder)convertView.getTag();
		}
		hodlder.clothesitembtn.setText(tcProjectList.get(position).getMinSubjectName());
		return convertView;
	}
	/**
	 * Keeps the caller's list reference and does not notify observers, so the rows change only
	 * after notifyDataSetChanged.
	 */
	public void setProjectList(List<WorkClothesBean.ResponseContent> projectList) {
		this.tcProjectList = projectList;
	}
	class ViewHolder{
		TextView clothesitembtn;
		
	}
}
