/*
 * Shows card ranking records in a ListView, one row per record, with the card type name, total
 * number, average number and rank in four text views. Views are looked up through
 * BaseViewHolder.get each time a row is bound, on a row layout that is inflated only when no view
 * is recycled.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.EmployeeOrderBean;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class EmployeeOrderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EmployeeOrderBean.Card> list = new ArrayList<EmployeeOrderBean.Card>();

	public EmployeeOrderAdapter(Context context, ArrayList<EmployeeOrderBean.Card> list) {
		this.context = context;
		// Keeps the caller's list by reference. A null list makes getCount throw.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the record at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the list's layout params while
			// leaving the ListView to attach the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.employeeorderitem, parent, false);
		}
		TextView tv1 = BaseViewHolder.get(convertView, R.id.hoteltype);
		TextView tv2 = BaseViewHolder.get(convertView, R.id.hotelnum);
		TextView tv3 = BaseViewHolder.get(convertView, R.id.alvilenum);
		TextView tv4 = BaseViewHolder.get(convertView, R.id.order);
		tv1.setText(list.get(position).getCardTypeName());
		tv2.setText(list.get(position).getTotalNumber());
		tv3.setText(list.get(position).getAverageNumber());
		tv4.setText(list.get(position).getRank());
		return convertView;
	}
}
