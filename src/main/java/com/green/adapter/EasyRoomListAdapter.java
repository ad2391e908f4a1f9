/*
 * Lists building floors as rows, and each row holds a nested grid of that floor's rooms. The
 * grid's background shows the room status code, and the assigned state decides which of the
 * selection and state icons are visible. Tapping an unassigned room toggles its selection. The
 * selection is recorded both as a 0/1 flag in the static map, keyed by outer row position and
 * indexed by room position, and as membership in EasyRoomActivity.choosefloor. The constructor
 * resets the flags for every row it receives, and the nested adapters only read and flip those
 * flags.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.FloorBean;
import com.green.main.EasyRoomActivity;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EasyRoomListAdapter extends BaseAdapter {
	private Context context;
	private List<FloorBean.BuildingInfo> buildlist = new ArrayList<FloorBean.BuildingInfo>();
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row bound most
	 * recently.
	 */
	private viewHolder holder;
	private RoomStateDetailAdapter adapter;
	/**
	 * Static, so it is shared by every instance and outlives any one adapter. The constructor
	 * overwrites keys 0 to size-1 only, and keys above that from an earlier, longer list stay in
	 * the map.
	 */
	public static HashMap<Integer, ArrayList<Integer>> map = new HashMap<Integer, ArrayList<Integer>>();

	public List<FloorBean.BuildingInfo> getBuildlist() {
		return buildlist;
	}

	public EasyRoomListAdapter(Context context, List<FloorBean.BuildingInfo> buildlist) {
		this.context = context;
		this.buildlist = buildlist;
		// For example, two floors with 3 and 5 rooms give {0:[0,0,0], 1:[0,0,0,0,0]}, so every
		// room starts unselected.
		for (int i = 0; i < buildlist.size(); i++) {
			ArrayList<Integer> list = new ArrayList<Integer>();
			for (int j = 0; j < buildlist.get(i).getFloorInfo().length; j++) {
				list.add(0);
			}
			map.put(i, list);
		}
	}

	@Override
	public int getCount() {
		return buildlist.size();
	}

	@Override
	public Object getItem(int position) {
		return buildlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.roomstateitem, null, false);
			holder.title = (TextView) convertView.findViewById(R.id.roomatatetitle);
			holder.gridView = (MyGridView) convertView.findViewById(R.id.roomstategride);
			convertView.setTag(holder);

		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// For example, building "2" and floor "3" render as "2楼3层".
		holder.title.setText(
				buildlist.get(position).getBuildingNo() + "楼" + buildlist.get(position).getFloor() + "层");
		// A fresh inner adapter is built on every bind, so selection marks survive recycling only
		// because they live in the static map and not in the adapter.
		adapter = new RoomStateDetailAdapter(context, buildlist.get(position).getFloorInfo(), position);
		// Keeps the nested grid from taking focus away from the outer list row.
		holder.gridView.setFocusable(false);
		holder.gridView.setAdapter(adapter);
		return convertView;
	}

	class viewHolder {
		private TextView title;
		private MyGridView gridView;

	}

	/**
	 * Renders one floor's rooms. parentPosition picks this floor's flag list in the map, and the
	 * flag list has the same length as floorlist.
	 */
	public class RoomStateDetailAdapter extends BaseAdapter {
		private Context context;
		private FloorBean.FloorInfo[] floorlist;
		private int parentPosition;

		public RoomStateDetailAdapter(Context context, FloorBean.FloorInfo[] floorlist, int parentPosition) {
			this.context = context;
			this.floorlist = floorlist;
			this.parentPosition = parentPosition;
		}

		@Override
		public int getCount() {
			return floorlist.length;
		}

		@Override
		public Object getItem(int position) {
			return floorlist[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class viewholder {
			private TextView buildnum;
			private TextView roomnum;
			private TextView roomtype;
			private TextView cleanername;
			private RelativeLayout cleanroombg;
			private ImageView chooseState;
			private ImageView roomstate;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewholder holder;
			View view;
			if (convertView == null) {
				holder = new viewholder();
				view = LayoutInflater.from(context).inflate(R.layout.item_hoteldetailsgrid, null);
				holder.buildnum = (TextView) view.findViewById(R.id.buildnum);
				holder.roomnum = (TextView) view.findViewById(R.id.roomnum);
				holder.roomtype = (TextView) view.findViewById(R.id.roomtype);
				holder.cleanername = (TextView) view.findViewById(R.id.cleanername);
				holder.cleanroombg = (RelativeLayout) view.findViewById(R.id.cleanroombg);
				holder.chooseState = (ImageView) view.findViewById(R.id.choosestate);
				holder.roomstate = (ImageView) view.findViewById(R.id.roomstate);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (viewholder) view.getTag();
			}
			holder.roomstate.setVisibility(View.GONE);
			holder.buildnum
					.setText(floorlist[position].getBuildingNo() + "楼" + floorlist[position].getFloorNo() + "层");
			holder.roomnum.setText(floorlist[position].getRoomNo());
			holder.roomtype.setText(floorlist[position].getRoomType());
			// An empty name leaves the recycled text as it was. A null name passes this test and
			// shows as "打扫人：null".
			if (!"".equals(floorlist[position].getCleaningUser()))
				holder.cleanername.setText("打扫人：" + floorlist[position].getCleaningUser());
			// Only the exact value 已分配 hides the selection icon. Any other value, null included,
			// shows it and hides the cleaner name.
			if ("已分配".equals(floorlist[position].getIsAssign())) {
				holder.chooseState.setVisibility(View.INVISIBLE);
				holder.roomstate.setVisibility(View.VISIBLE);
				holder.cleanername.setVisibility(View.VISIBLE);
			} else {
				holder.chooseState.setVisibility(View.VISIBLE);
				holder.roomstate.setVisibility(View.GONE);
				holder.cleanername.setVisibility(View.INVISIBLE);
			}
			// Maps six status codes to six backgrounds. TT and any unmatched code set no
			// background here.
			if ("VC".equals(floorlist[position].getRoomStatus())) {
				holder.cleanroombg.setBackgroundResource(R.drawable.lable1);
			} else if ("VD".equals(floorlist[position].getRoomStatus())) {
				holder.cleanroombg.setBackgroundResource(R.drawable.lable2);
			} else if ("OC".equals(floorlist[position].getRoomStatus())) {
				holder.cleanroombg.setBackgroundResource(R.drawable.lable3);
			} else if ("OD".equals(floorlist[position].getRoomStatus())) {
				holder.cleanroombg.setBackgroundResource(R.drawable.lable4);
			} else if ("OO".equals(floorlist[position].getRoomStatus())) {
				holder.cleanroombg.setBackgroundResource(R.drawable.lable5);
			} else if ("TP".equals(floorlist[position].getRoomStatus())) {
				holder.cleanroombg.setBackgroundResource(R.drawable.lable6);
			} else if ("TT".equals(floorlist[position].getRoomStatus())) {

			}
			// This floor's flag list. A flag of 1 marks the room at that index as selected.
			final ArrayList<Integer> list = map.get(parentPosition);
			holder.chooseState.setImageResource(list.get(position) == 1 ? R.drawable.clicked : R.drawable.unclicked);
			holder.cleanroombg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// toggle selection of unassigned rooms only
					if ("未分配".equals(floorlist[position].getIsAssign())) {
						// Toggle trace: a flag of 0 becomes 1 and the room is added to choosefloor
						// with the clicked icon, and a second tap sets it back to 0 and removes
						// the room. Because of the flag, a room is never added twice in a row.
						if (list.get(position) == 0) {
							list.set(position, 1);
							map.put(parentPosition, list);
							EasyRoomActivity.choosefloor.add(floorlist[position]);
							holder.chooseState.setImageResource(R.drawable.clicked);
						} else {
							list.set(position, 0);
							map.put(parentPosition, list);
							EasyRoomActivity.choosefloor.remove(floorlist[position]);
							holder.chooseState.setImageResource(R.drawable.unclicked);
						}
					} else {
						// Any value other than 未分配 ends up here, null included.
						Toast.makeText(context, "此房间已分配！", Toast.LENGTH_SHORT).show();
					}
				}
			});

			return view;
		}

	}

}
