/*
 * Shows room-cleaning notices as rows, one flooritem layout per notice, with building, room, room
 * type, status and cleaning state. The row's background colour comes from the status code first
 * and is then overridden when the notice is a leisure room, so both fields decide the final
 * colour. The activity supplies both the inflation context and the colour resources. The list
 * passed to the constructor is kept by reference, so later edits by the caller show up once the
 * adapter is notified.
 */
package com.green.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.bean.PersionCheckBean;
import com.green.main.PersionCleanRoomActivity;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class PersionCleanRoomAdapter extends BaseAdapter {
	/**
	 * Held as the concrete activity type. It is used to inflate rows and to resolve colour
	 * resources.
	 */
	private PersionCleanRoomActivity activity;
	private ArrayList<PersionCheckBean.Notice> list = new ArrayList<PersionCheckBean.Notice>();

	public PersionCleanRoomAdapter(PersionCleanRoomActivity activity, ArrayList<PersionCheckBean.Notice> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps no stale colour, because every branch of the status chain below
		// sets a background.
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.flooritem, parent, false);
		}
		TextView buildnum = BaseViewHolder.get(view, R.id.buildnum);
		TextView floornum = (TextView) BaseViewHolder.get(view, R.id.floornum);
		TextView roomtype = (TextView) BaseViewHolder.get(view, R.id.roomtype);
		TextView floorstatus = (TextView) BaseViewHolder.get(view, R.id.floorstatus);
		TextView cleaningtype = (TextView) BaseViewHolder.get(view, R.id.cleningtype);
		TextView arrow = (TextView) BaseViewHolder.get(view, R.id.arrow);
		RelativeLayout rl = (RelativeLayout) BaseViewHolder.get(view, R.id.cleanroombg);
		// Building, room and status get fixed label prefixes. Room type and cleaning state are
		// shown as they come.
		buildnum.setText("楼号:" + list.get(position).getBuildingNo());
		floornum.setText("房号:" + list.get(position).getRoomNo());
		roomtype.setText(list.get(position).getRoomType());
		floorstatus.setText("房态:" + list.get(position).getStatus());
		cleaningtype.setText(list.get(position).getCleaningState());
		
		// Only these six codes set a colour. Any other status gets the inflated cell_bg colour.
		if ("VC".equals(list.get(position).getStatus())) {
			// Each comparison puts the literal first, so a null status falls to the default branch
			// instead of throwing.
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_empty));
		} else if ("OC".equals(list.get(position).getStatus())) {
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_live));
		}  else if ("VD".equals(list.get(position).getStatus())) {
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_dirtyshallow));
		} else if ("OD".equals(list.get(position).getStatus())) {
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_dirtydeep));
		} else if ("OO".equals(list.get(position).getStatus())) {
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_repair));
		} else if ("TP".equals(list.get(position).getStatus())) {
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_lock));
		} else {
			rl.setBackgroundColor(activity.getResources().getColor(R.color.cell_bg));
		}
		// a leisure room overrides the status colour
		if ("1".equals(list.get(position).getIsLeisureRoom())) {
			// Example: status "OD" first sets color_dirtydeep, then IsLeisureRoom "1" replaces it
			// with color_leisure. Any other value, including null, keeps the status colour.
			rl.setBackgroundColor(activity.getResources().getColor(R.color.color_leisure));
		}
		return view;
	}
	
}
