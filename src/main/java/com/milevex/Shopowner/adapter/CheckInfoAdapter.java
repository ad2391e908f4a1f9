/*
 * Binds check-info records into list rows that show hotel name, person name and creation date,
 * reusing recycled rows through a ViewHolder stored as the view tag. The list passed in is kept by
 * reference, not copied, so changes a caller makes to it appear once the adapter is notified.
 */
package com.milevex.Shopowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.Shopowner.bean.CheckInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CheckInfoAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater flater;
	/**
	 * Replaced by the constructor argument; the empty list exists only until then.
	 */
	private List<CheckInfoBean.ResponseData.CheckInfo > dataList=new ArrayList<>();

	public CheckInfoAdapter(Context context, List<CheckInfoBean.ResponseData.CheckInfo > taskList) {

		this.context=context;
		this.flater= LayoutInflater.from(context);
		this.dataList=taskList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are list positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = flater.inflate(R.layout.shopowner_checkinfo_item, null);

			holder = new ViewHolder();
			holder.hotelName = (TextView) convertView.findViewById(R.id.hotelName);
			holder.personName = (TextView) convertView.findViewById(R.id.personName);
			holder.createDate = (TextView) convertView.findViewById(R.id.createDate);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is rewritten on each bind, so a recycled row never keeps text from its
		// previous record.
		holder.hotelName.setText(dataList.get(position).getHotelName());
		holder.personName.setText(dataList.get(position).getPersonName());
		holder.createDate.setText(dataList.get(position).getCreateDate());
		return convertView;
	}
	class ViewHolder {
		TextView hotelName,personName,createDate;
	}

}
