/*
 * Binds a list of assignment records to a ListView, one row per record, showing its user name and
 * its assign count inside a fixed Chinese phrase. Recycled row views keep their looked-up text
 * views in a holder stored as the view tag.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.EasyHistoryCleanersBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class EasyHistoryCleanersAdapter extends BaseAdapter {
	private Context context;
	private List<EasyHistoryCleanersBean.AssignInfo> list = new ArrayList<EasyHistoryCleanersBean.AssignInfo>();
	private LayoutInflater inflater;

	public EasyHistoryCleanersAdapter(Context context,
			List<EasyHistoryCleanersBean.AssignInfo> list) {
		this.context = context;
		// Stores the caller's list by reference and drops the initializer's empty list. A null
		// list makes getCount throw.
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
			// The holder kept as the tag lets a recycled row skip the findViewById lookups in the
			// else branch.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (viewHolder) view.getTag();
		}
		// The count is concatenated into the phrase, so an assign count of 3 shows as "共分配到3间房".
		holder.RoomCount.setText("共分配到" + list.get(position).getAssignCount()
				+ "间房");
		holder.Truename.setText(list.get(position).getUserName());
		return view;
	}

	class viewHolder {
		private TextView RoomCount;
		private TextView Truename;

	}
}
