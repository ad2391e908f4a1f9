/*
 * Backs an ExpandableListView of cleaned rooms grouped by room type. Each group is a RoomType
 * entry with a count, and its children are the entries of that group's items array. Group rows
 * show the type and count. Child rows show room number, status, type, check time and cleaning
 * state, and show start and end times only when they are non-empty. Every child call indexes
 * list.get(group).getItems()[child], so each group's items array must be non-null whenever the
 * view expands that group.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.green.bean.PieceCountDetail2Bean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class PieceCountExAdapter extends BaseExpandableListAdapter {
	private List<PieceCountDetail2Bean.ResponseData.RoomType> list = new ArrayList<PieceCountDetail2Bean.ResponseData.RoomType>();
	private Context context;

	public PieceCountExAdapter(List<PieceCountDetail2Bean.ResponseData.RoomType> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children come from an array indexed straight by childPosition, so the position must be
		// below the array length reported by getChildrenCount.
		return list.get(groupPosition).getItems()[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// A child's id is only its index within its group, so children in different groups share
		// ids.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getItems().length;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Convert views are reused, but no holder is kept, so every bind repeats the seven
		// findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.piececount_childitem, null);
		}
		TextView RoomNo = (TextView) convertView
				.findViewById(R.id.piececount_childroomno);
		TextView Status = (TextView) convertView
				.findViewById(R.id.piececount_childstatus);
		TextView Type = (TextView) convertView
				.findViewById(R.id.piececount_childtype);
		TextView CheckTime = (TextView) convertView.findViewById(R.id.checktime);
		TextView StartTime = (TextView) convertView
				.findViewById(R.id.piececount_childstarttime);
		TextView EndTime = (TextView) convertView
				.findViewById(R.id.piececount_childendtime);
		TextView IsAssigned = (TextView) convertView
				.findViewById(R.id.piececount_IsAssigned);
		RoomNo.setText("房号：" + list.get(groupPosition).getItems()[childPosition]
				.getRoomNo());
		Status.setText("房态：" + list.get(groupPosition).getItems()[childPosition]
				.getStatus());
		Type.setText("房型：" + list.get(groupPosition).getItems()[childPosition]
				.getRoomType());
		CheckTime.setText("检查时间："+list.get(groupPosition).getItems()[childPosition].getCheckTime()); 
		IsAssigned.setText(list.get(groupPosition).getItems()[childPosition].getCleaningState());
	
		// Only an exact empty string hides the start-time row. Any other value, including
		// whitespace, is shown after the label.
		if (!"".equals(list.get(groupPosition).getItems()[childPosition]
				.getStartTime())) {
			StartTime.setText("开始时间："
					+ list.get(groupPosition).getItems()[childPosition]
							.getStartTime());
			// Visibility is set in both branches because the recycled row may come from a child in
			// the opposite state.
			StartTime.setVisibility(View.VISIBLE);
		} else {
			StartTime.setVisibility(View.GONE);
		}
		// The end time follows the same rule as the start time: the row is hidden only for an
		// empty string.
		if (!"".equals(list.get(groupPosition).getItems()[childPosition]
				.getEndTime())) {
			EndTime.setText("结束时间："
					+ list.get(groupPosition).getItems()[childPosition]
							.getEndTime());
			EndTime.setVisibility(View.VISIBLE);
		} else {
			EndTime.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.piececount_parentitem, null);
		}
		TextView RoomType = (TextView) convertView
				.findViewById(R.id.piececount_parenttype);
		TextView CountR = (TextView) convertView
				.findViewById(R.id.piececount_parentno);
		// The group count gets a fixed unit suffix, so a count of 5 shows as "5间".
		CountR.setText(list.get(groupPosition).getCount()+"间");
		RoomType.setText(list.get(groupPosition).getRoomType());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Every child reports itself as selectable, so child clicks reach the ExpandableListView's
		// child click listener.
		return true;
	}
}
