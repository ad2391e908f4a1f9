/*
 * Lists each staff member's monthly cleaning total, one piececountlist_item row per entry, with
 * the room count and the person's name. It uses the holder pattern: the two TextViews are found
 * once when a row is inflated, stored in the row's tag and read back when the ListView recycles
 * the row. The list is kept by reference from the constructor.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.PieceCountUsersBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class PieceCountAdapter extends BaseAdapter{
	private Context context;
	private List<PieceCountUsersBean.responseData> list = new ArrayList<PieceCountUsersBean.responseData>();
	private LayoutInflater inflater;
	public PieceCountAdapter(Context context, List<PieceCountUsersBean.responseData> list) {
		this.context = context;
		this.list = list;
		// The inflater is created once here and reused for every row.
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
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.piececountlist_item, null);
			holder.RoomCount = (TextView) convertView
					.findViewById(R.id.piececount_RoomCount);
			holder.Truename = (TextView) convertView
					.findViewById(R.id.piececount_Truename);
			// Attaching the holder lets the else branch reuse these lookups without calling
			// findViewById again.
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// The count is placed between a fixed prefix and suffix. For example, a count of 12
		// appears as the number between those two label parts.
		holder.RoomCount.setText("本月打扫"+list.get(position).getRoomCount()+"间房");
		holder.Truename.setText(list.get(position).getTruename());
		return convertView;
	}

	class viewHolder {
		private TextView RoomCount, Truename,U_No,U_TitlesName;

	}
}
