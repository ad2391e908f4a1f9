/*
 * Binds assignment records to a ListView, one row per record, showing its date and its assign
 * count inside a fixed Chinese phrase. It uses the same row layout and tag-held holder pattern as
 * the cleaners list, and the date goes into the view held as Truename.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.EasyHistoryDateBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class EasyHistoryDateAdapter extends BaseAdapter {
	private Context context;
	private List<EasyHistoryDateBean.Items> list = new ArrayList<EasyHistoryDateBean.Items>();
	private LayoutInflater inflater;

	public EasyHistoryDateAdapter(Context context,
			List<EasyHistoryDateBean.Items> list) {
		this.context = context;
		// Keeps the caller's list by reference, so later changes to it appear once the view is
		// refreshed. A null list makes getCount throw.
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		viewHolder holder;
		View view;
		if (convertView == null) {
			holder = new viewHolder();
			view = inflater.inflate(R.layout.piececountlist_item, null);
			holder.RoomCount = (TextView) view
					.findViewById(R.id.piececount_RoomCount);
			holder.Truename = (TextView) view
					.findViewById(R.id.piececount_Truename);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (viewHolder) view.getTag();
		}
		// For example, an assign count of 5 renders as "共分配5间房".
		holder.RoomCount.setText("共分配" + list.get(position).getAssignCount()
				+ "间房");
		holder.Truename.setText(list.get(position).getDate());
		return view;
	}

	class viewHolder {
		private TextView RoomCount;
		private TextView Truename;

	}
}
