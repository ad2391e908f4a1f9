/*
 * Shows the signed-in hotel's rooms for a leader's room check, grouped by building and floor, and
 * lets the user change a room's state. requestdata sends the hotel code and the current filter
 * type to the server, and susccessResponse fills the shared floorlist, the filter counts and the
 * summary labels. Each list row holds a grid of room cells. Tapping a cell calls showRoomState,
 * which records the room's indices and status in fields and opens a bottom dialog. The dialog's
 * buttons are handled in onClick, which either opens other screens or calls UpdateRoomStatus or
 * setRoomStateRepair, and both of those reload the list when they succeed. A sticky EventBus event
 * also triggers a reload.
 */
package com.green.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.CommBean;
import com.green.bean.EvensBean;
import com.green.bean.FloorBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.LineBreakLayout;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.DatePopup;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks: one onClick serves the title bar, the seven filter labels, and the
 * buttons of the room-state dialog built in showRoomState.
 */
public class LeaderCheckListActivity extends BaseActivity implements View.OnClickListener {

	private TextView right;
	private RelativeLayout leftBtn;
	private TextView noDatatext;
	private ListView roomstatelist;
	/**
	 * Holds the most recent room-state dialog so that onClick can dismiss it. It stays null until
	 * the first cell tap.
	 */
	private Dialog dialog;
	private TextView mAllroom;
	private TextView mEmptyroom;
	private TextView mLiveroom;
	private TextView mDirtyroom;
	private TextView mRepairroom;
	private TextView mLockroom;
	private TextView mLeisureroom;
	private LinearLayout lablelinear;
	private LineBreakLayout allnumtext;
	/**
	 * Filter value sent as "type" in each list request. The all-rooms label resets it to "", and
	 * the other filter labels set it to "0" through "5".
	 */
	private String type = "";
	/**
	 * Building-row index and room index of the last tapped cell, both set in showRoomState. The
	 * dialog handlers read them again to pick the room out of floorlist, so they point into
	 * whichever list was loaded when the cell was tapped.
	 */
	private int ParentPosition;
	private int position;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_roomstate_list);
	}

	@Override
	protected void initPageView() {

		roomstatelist = (ListView) findViewById(R.id.roomstatelist);
		right = (TextView) findViewById(R.id.right);
		right.setText("历史查房");
		right.setVisibility(View.VISIBLE);
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		noDatatext = (TextView) findViewById(R.id.nodata);
		mAllroom = (TextView) findViewById(R.id.allroom);
		mEmptyroom = (TextView) findViewById(R.id.emptyroom);
		mLiveroom = (TextView) findViewById(R.id.liveroom);
		mDirtyroom = (TextView) findViewById(R.id.dirtyroom);
		mRepairroom = (TextView) findViewById(R.id.repairroom);
		mLockroom = (TextView) findViewById(R.id.lockroom);
		mLeisureroom = (TextView) findViewById(R.id.leisureroom);
		lablelinear = (LinearLayout) findViewById(R.id.lablelinear);
		allnumtext = (LineBreakLayout) findViewById(R.id.allnumtext);
		rl_root_view=findViewById(R.id.rl_root_view);
	}

	@Override
	protected void initPageViewListener() {
		right.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		mAllroom.setOnClickListener(this);
		mEmptyroom.setOnClickListener(this);
		mLiveroom.setOnClickListener(this);
		mDirtyroom.setOnClickListener(this);
		mRepairroom.setOnClickListener(this);
		mLockroom.setOnClickListener(this);
		mLeisureroom.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The filter label bar is shown here at startup, before any data has arrived.
		lablelinear.setVisibility(View.VISIBLE);

		// The first load uses the empty type, so it asks for every room.
		requestdata();

	}

	/**
	 * The map is a LinkedHashMap, so the parameters stay in insertion order. The request runs on
	 * the io scheduler and its result is delivered on the main thread, which lets onNext touch
	 * views directly. The map is also handed to ProgressSubscriber.
	 */
	private void requestdata() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("type", type);
		RetrofitManager.getInstance().dpmsService
				.GetLeaderCheckRoomInfoList(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<FloorBean>() {
					@Override
					public void onNext(FloorBean floorBean) {
						// A result of "0" means success. Any other result is passed, together with
						// the server message, to the login-again dialog helper.
						if ("0".equals(floorBean.getResult())) {
							susccessResponse(floorBean);
						} else {
							DialogUtils.showLoginAgainDialog(
									floorBean.getResult(),
									floorBean.getMessage(),
									LeaderCheckListActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(LeaderCheckListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this, map));


	}

	/**
	 * Rebuilds floorlist from the response's building array. Then it updates the filter counts and
	 * the summary labels, but only when the room status model carries data. If that data is null,
	 * the rooms are still listed and the old counts stay on screen.
	 */
	protected void susccessResponse(FloorBean floorBean) {
		if (floorBean != null) {
			if ("0".equals(floorBean.getResult())) {
				if (floorBean.getResponseData() != null) {
					// The list is cleared before the size check. An empty response therefore
					// leaves floorlist empty as well as hidden.
					floorlist.clear();
					if (floorBean.getResponseData().getBuildingInfo().length > 0) {
						roomstatelist.setVisibility(View.VISIBLE);
						for (int i = 0; i < floorBean.getResponseData()
								.getBuildingInfo().length; i++) {
							floorlist.add(floorBean.getResponseData()
									.getBuildingInfo()[i]);
						}

						// The adapter is built only once and keeps a reference to the static
						// floorlist. Later loads refill that same list in place and just call
						// notifyDataSetChanged.
						if (adapter == null) {
							adapter = new RoomCheckListAdapter(this, floorlist);
							roomstatelist.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						if (floorBean.getResponseData().getRoomStatusJsonModel()
								.getData() != null) {
							mAllroom.setText("全部 "
									+ floorBean.getResponseData()
											.getRoomStatusJsonModel().getData()
											.getTotal());
							mEmptyroom.setText("空 "
									+ floorBean.getResponseData()
											.getRoomStatusJsonModel().getData()
											.getVC());
							// The occupied and dirty counts arrive as strings and are parsed so
							// they can be added together. Integer.parseInt throws
							// NumberFormatException for a null or non-numeric value.
							int oc = Integer.parseInt(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getOC());
							int od = Integer.parseInt(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getOD());
							int vd = Integer.parseInt(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getVD());
							// Occupied is OC+OD and dirty is VD+OD, so OD rooms count in both.
							// With OC 3, OD 2 and VD 4, the labels read 5 occupied and 6 dirty.
							mLiveroom.setText("住 " + (oc + od));
							mDirtyroom.setText("脏 " + (vd + od));
							mRepairroom.setText("修 "
									+ floorBean.getResponseData()
											.getRoomStatusJsonModel().getData()
											.getOO());
							mLockroom.setText("锁 "
									+ floorBean.getResponseData()
											.getRoomStatusJsonModel().getData()
											.getTP());
							 // The leisure count comes from its own field, not from any of the
							 // status codes above.
							 mLeisureroom.setText("休 "+floorBean.getResponseData()
							 .getRoomStatusJsonModel().getData()
							 .getLeisureRoomCount());

							allnumtext.setVisibility(View.VISIBLE);
							// Thirteen summary labels are built in a fixed order: total,
							// available, not yet departed, wake-up, then the raw status codes from
							// VC through TP.
							List<String> label = new ArrayList<String>();
							label.add("总房量:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getTotal()));
							label.add("当前可用:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getAvailableRoom()));
							label.add("应退未退:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getNotDeparture()));
							label.add("叫醒:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getWakeUp()));
							label.add("VC:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getVC()));
							label.add("VD:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getVD()));
							label.add("OC:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getOC()));
							label.add("OD:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getOD()));
							label.add("TT:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getTT()));
							label.add("OO:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getOO()));
							label.add("EA:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getEA()));
							label.add("ED:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getED()));
							label.add("TP:"+(floorBean
									.getResponseData().getRoomStatusJsonModel()
									.getData().getTP()));
							// Old label views are removed first so that each reload replaces the
							// labels instead of adding to them.
							allnumtext.removeAllViews();
							allnumtext.setLables(label, false);
						}
					} else {
						// A response with no buildings shows a short toast and hides the list. The
						// counts keep their earlier values.
						Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT)
								.show();
						roomstatelist.setVisibility(View.GONE);
					}
				}
			} else {
				Utils.showDialog(this, floorBean.getMessage());
			}
		}
	}

	/**
	 * Static, so the list outlives this activity instance and is shared by every instance. The row
	 * adapter, the dialog handlers and the room-change requests all read from this one list.
	 */
	public static List<FloorBean.BuildingInfo> floorlist = new ArrayList<FloorBean.BuildingInfo>();
	private RoomCheckListAdapter adapter;
	private RelativeLayout rl_root_view;

	/**
	 * Outer list adapter. Each row is one building floor, shown as a title plus a grid of that
	 * floor's rooms.
	 */
	public class RoomCheckListAdapter extends BaseAdapter {
		private Context context;
		private viewHolder holder;
		private RoomStateDetailAdapter adapter;
		private List<FloorBean.BuildingInfo> buildlist = new ArrayList<FloorBean.BuildingInfo>();

		public RoomCheckListAdapter(Context context, List<FloorBean.BuildingInfo> buildlist) {
			this.context = context;
			// The passed list replaces the empty default, and the adapter keeps that reference, so
			// changes to floorlist show up after notifyDataSetChanged.
			this.buildlist = buildlist;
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

		/**
		 * Reuses the recycled row's holder through the view tag. A new grid adapter is built on
		 * every call, so a recycled grid always shows the floor now at parentPosition.
		 */
		@Override
		public View getView(final int parentPosition, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				holder = new viewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.roomstateitem, null, false);
				holder.title = (TextView) convertView
						.findViewById(R.id.roomatatetitle);
				holder.gridView = (MyGridView) convertView
						.findViewById(R.id.roomstategride);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			// The title joins the building number and the floor number with the Chinese suffixes
			// for building and floor.
			holder.title.setText(buildlist.get(parentPosition).getBuildingNo()
					+ "楼" + buildlist.get(parentPosition).getFloor() + "层");
			// The row position is passed down so that cell taps can report which building row they
			// belong to.
			adapter = new RoomStateDetailAdapter(
					context,
					buildlist.get(parentPosition).getFloorInfo(),
					parentPosition);
			holder.gridView.setFocusable(false);
			holder.gridView.setAdapter(adapter);

			return convertView;
		}

		/**
		 * Grid adapter for a single floor. It wraps that floor's FloorInfo array and the row index
		 * it came from.
		 */
		public class RoomStateDetailAdapter extends BaseAdapter {
			private Context context;
			private FloorBean.FloorInfo[] Floorlist;
			private int parentPosition;

			public RoomStateDetailAdapter(Context context,
					FloorBean.FloorInfo[] Floorlist, int parentPosition) {
				this.context = context;
				this.Floorlist = Floorlist;
				this.parentPosition = parentPosition;
			}

			@Override
			public int getCount() {
				return Floorlist.length;
			}

			@Override
			public Object getItem(int position) {
				return Floorlist[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			/**
			 * Fills one room cell. It sets the number, type and cleaner, colours the background by
			 * status, sets the flag icons and attaches two click handlers that check the user's
			 * position first.
			 */
			@SuppressLint("ResourceAsColor")
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				viewholder holder;
				if (convertView == null) {
					holder = new viewholder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_hoteldetailsgrid, null);
					holder.roomdetail = (ImageView) convertView
							.findViewById(R.id.roomdetail);
					holder.roomnum = (TextView) convertView
							.findViewById(R.id.roomnum);
					holder.roomtype = (TextView) convertView
							.findViewById(R.id.roomtype);
					holder.cleanername = (TextView) convertView
							.findViewById(R.id.cleanername);
					holder.cleanroombg = (RelativeLayout) convertView
							.findViewById(R.id.cleanroombg);
					holder.arrival = (ImageView) convertView
							.findViewById(R.id.arrival);
					holder.vip = (ImageView) convertView
							.findViewById(R.id.vip);
					holder.ling = (ImageView) convertView
							.findViewById(R.id.ling);
					holder.leave = (ImageView) convertView
							.findViewById(R.id.leave);
					convertView.setTag(holder);
				} else {
					holder = (viewholder) convertView.getTag();
				}
				holder.roomnum.setText(Floorlist[position].getRoomNo());
				holder.roomtype.setText(Floorlist[position].getRoomType());
				// A null or empty name clears the label, so a recycled cell shows no cleaner.
				if (Floorlist[position].getCleaningUser() != null
						&& !"".equals(Floorlist[position].getCleaningUser())) {
					holder.cleanername.setText("打扫人："
							+ Floorlist[position].getCleaningUser());
				} else {
					holder.cleanername.setText("");
				}
				// Each of six status codes maps to its own colour. This chain matches the counts
				// above: VC is the empty colour, OC the live colour, VD and OD the two dirty
				// shades, OO the repair colour and TP the lock colour.
				if ("VC".equals(Floorlist[position].getRoomStatus())) {
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_empty));
				} else if ("OC".equals(Floorlist[position].getRoomStatus())) {
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_live));
				} else if ("VD".equals(Floorlist[position].getRoomStatus())) {
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_dirtyshallow));
				} else if ("OD".equals(Floorlist[position].getRoomStatus())) {
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_dirtydeep));
				} else if ("OO".equals(Floorlist[position].getRoomStatus())) {
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_repair));
				} else if ("TP".equals(Floorlist[position].getRoomStatus())) {
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_lock));
				}
				// Runs after the status chain, so a leisure room shows the leisure colour whatever
				// its status.
				if("1".equals(Floorlist[position].getIsLeisureRoom())){
					holder.cleanroombg.setBackgroundColor(context
							.getResources().getColor(R.color.color_leisure));
				}
				// Tapping the cell background opens the room-state dialog for this room, once the
				// permission checks pass.
				holder.cleanroombg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// User type "1" is refused first, before any position check. Those
						// accounts see a dialog saying a hotel account cannot change room state.
						if("1".equals(SLoginState.getUSER_Type(LeaderCheckListActivity.this))){
							Utils.showDialog(LeaderCheckListActivity.this, "酒店账号不能改变房态！");
							return;
						}
						// Access is granted when the stored position contains either of two
						// titles, when it equals one of seven exact titles, or when a user phone
						// is stored. Any one of these is enough.
						if ((SLoginState.getUSER_Position_S(context)
								.contains("加盟商"))
								|| ((SLoginState.getUSER_Position_S(context)
										.contains("店长")))
								|| ("店助".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("前厅经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("前厅副经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("客房经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("客房副经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("客房主管".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("财务人事经理权限".equals(SLoginState
										.getUSER_Position_S(context)))
								|| (SLoginState.getUserPhone(context).length() > 0)) {
							showRoomState(parentPosition, position,
									Floorlist[position].getRoomStatus());
						} else {
							Toast.makeText(context, " 您无此项功能权限！",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
				// The detail icon appears only for rooms with a non-empty account number. Setting
				// GONE otherwise hides it again on a recycled cell.
				if ((Floorlist[position].getAccountNo() != null)
						&& (!"".equals(Floorlist[position].getAccountNo()))) {
					holder.roomdetail.setVisibility(View.VISIBLE);
					holder.roomdetail.setFocusable(true);
				} else {
					holder.roomdetail.setVisibility(View.GONE);
				}
				
				// Each flag icon has a second drawable for when its field is non-null and
				// non-empty. Both branches set an image, so recycled cells never keep a stale
				// flag.
				if ((Floorlist[position].getIsWillCome() != null)
						&& (!"".equals(Floorlist[position].getIsWillCome()))) {
					holder.arrival.setImageResource(R.drawable.arrival2);
				}else {
					holder.arrival.setImageResource(R.drawable.arrival);
				}
				if((Floorlist[position].getIsVP() != null)
						&& (!"".equals(Floorlist[position].getIsVP()))){
					holder.vip.setImageResource(R.drawable.vip2);
				}else {
					holder.vip.setImageResource(R.drawable.vip);
				}
				if((Floorlist[position].getIsMorningRoom() != null)
						&& (!"".equals(Floorlist[position].getIsMorningRoom()))){
					holder.ling.setImageResource(R.drawable.ling2);
				}else {
					holder.ling.setImageResource(R.drawable.ling);
				}
				if((Floorlist[position].getIsWillGo() != null)
						&& (!"".equals(Floorlist[position].getIsWillGo()))){
					holder.leave.setImageResource(R.drawable.leave2);
				}else {
					holder.leave.setImageResource(R.drawable.leave);
				}
				// Shows the room detail dialog for this room.
				holder.roomdetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The same position and phone checks as the cell tap, but here user type
						// "1" grants access rather than being refused.
						if ((SLoginState.getUSER_Position_S(context)
								.contains("加盟商"))
								|| ((SLoginState.getUSER_Position_S(context)
										.contains("店长")))
								|| ("店助".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("前厅经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("前厅副经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("客房经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("客房副经理".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("客房主管".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("财务人事经理权限".equals(SLoginState
										.getUSER_Position_S(context)))
								|| ("1".equals(SLoginState.getUSER_Type(context)))
								|| (SLoginState.getUserPhone(context).length() > 0)) {
							DialogUtils.showRoomDetail(
									Floorlist[position], context);
						} else {
							Toast.makeText(context, " 您无此项功能权限！",
									Toast.LENGTH_SHORT).show();
						}
					}

				});
				return convertView;
			}

			/**
			 * Cell holder, stored as the cell view's tag and read back when the view is recycled.
			 */
			public class viewholder {
				private TextView roomnum;
				private TextView roomtype;
				private TextView cleanername;
				private RelativeLayout cleanroombg;
				// 房间细节
				private ImageView roomdetail;
				// 预抵
				private ImageView arrival;
				// vip
				private ImageView vip;
				// 晨房
				private ImageView ling;
				// 预退
				private ImageView leave;
			}
		}

		/**
		 * Row holder for the building title and the room grid.
		 */
		class viewHolder {
			private TextView title;
			private MyGridView gridView;
		}
	}

	/**
	 * Dispatches every click. Filter labels set type and reload. The dialog buttons act on the
	 * room at ParentPosition and position, using the roomStatus recorded by showRoomState.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			startActivity(new Intent(LeaderCheckListActivity.this,
					LeaderHistoryActivity.class));

			break;
		case R.id.leftBtn:
			LeaderCheckListActivity.this.finish();
			break;
		// Each filter label sets its own type value and then reloads the list from the server.
		// None of them filters locally.
		case R.id.allroom:
			type = "";
			requestdata();
			break;
		case R.id.emptyroom:
			type = "0";
			requestdata();

			break;
		case R.id.liveroom:
			type = "1";
			requestdata();
			break;
		case R.id.dirtyroom:
			type = "2";
			requestdata();
			break;
		case R.id.repairroom:
			type = "3";
			requestdata();
			break;
		case R.id.lockroom:
			type = "4";
			requestdata();
			break;
		case R.id.leisureroom:
			type = "5";
			requestdata();
			break;
		// The dialog buttons only exist inside the dialog view, so dialog is always set by the
		// time these cases run.
		case R.id.cancel:
			dialog.dismiss();
			break;
		// Opens the check screen for the tapped room. It passes the assign id, room number, room
		// type, cleaner and cleaning time, and isLeader set to "1".
		case R.id.objective1:
			dialog.dismiss();
			Intent intent1 = new Intent(LeaderCheckListActivity.this,
					CheckListActivity.class);
			intent1.putExtra("assignTaskId", floorlist.get(ParentPosition)
					.getFloorInfo()[position].getAssignId());
			intent1.putExtra("RoomNo", floorlist.get(ParentPosition)
					.getFloorInfo()[position].getRoomNo());
			intent1.putExtra("RoomStatus", floorlist.get(ParentPosition)
					.getFloorInfo()[position].getRoomType());
			intent1.putExtra("CleaningUser", floorlist.get(ParentPosition)
					.getFloorInfo()[position].getCleaningUser());
			intent1.putExtra("CleaningTime", floorlist.get(ParentPosition)
					.getFloorInfo()[position].getCleaningTime());
			intent1.putExtra("isLeader", "1");
			startActivity(intent1);
			break;
		// Sends status type "0" only for the VD and OD statuses. TP and OO get a toast asking to
		// unlock or cancel repair first, and VC gets a short toast. For any other status nothing
		// happens and the dialog stays open.
		case R.id.objective2:
			if ("VD".equals(roomStatus) || "OD".equals(roomStatus)) {
				statusType = "0";
				UpdateRoomStatus();
				dialog.dismiss();
			} else if ("TP".equals(roomStatus)) {
				Toast.makeText(this, "该房间已锁，需先解锁！", Toast.LENGTH_SHORT).show();
			} else if ("OO".equals(roomStatus)) {
				Toast.makeText(this, "该房间正在维修，需先取消维修！",
						Toast.LENGTH_SHORT).show();
			} else if("VC".equals(roomStatus)){
				ToastUtils.showShort("已置净");
			}
			break;
		// VC and VD rooms send status type "2", and TP rooms send "3". The dialog closes only when
		// a request is sent, and any other status gets a toast saying the action is for vacant
		// rooms only.
		case R.id.objective3:
			if ("VC".equals(roomStatus) || "VD".equals(roomStatus)) {
				statusType = "2";
				UpdateRoomStatus();
				dialog.dismiss();
			} else if ("TP".equals(roomStatus)) {
				statusType = "3";
				UpdateRoomStatus();
				dialog.dismiss();
			} else {
				Toast.makeText(this, "该操作仅对空房有效！", Toast.LENGTH_SHORT).show();
			}
			break;
		// For VC or VD, the dialog is dismissed and a bottom date popup is shown. Confirming it
		// passes the begin and end strings to setRoomStateRepair.
		case R.id.objective4:
			if ("VC".equals(roomStatus) || "VD".equals(roomStatus)) {
				dialog.dismiss();
				DatePopup datePopup = DatePopup.create(this);
				datePopup.setDimView(rl_root_view);
				datePopup.setAnimationStyle(R.style.BottomPopAnim);
				datePopup.setmOnConfirmListener(new DatePopup.OnConfirmListener() {
					@Override
					public void onConfirm(String begin, String over) {
						setRoomStateRepair(begin, over);
					}
				});
				datePopup.apply();
				datePopup.showAtLocation(rl_root_view, Gravity.BOTTOM, 0, 0);


			} else if("OO".equals(roomStatus)){
				ToastUtils.showShort("已维修");
			}else {
				Toast.makeText(this, "该操作仅对空房有效！", Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
	}
	/**
	 * 设置维修房
	 * @param begin
	 * @param over
	 */
	private void setRoomStateRepair(String begin, String over) {
		// Looks up the room number from floorlist using the indices saved by showRoomState. It
		// then sends the hotel code, that room, a fixed type "4", the user id and the chosen time
		// range.
		Map<String, String> map = new LinkedHashMap<String, String>();
		String roomNo = floorlist.get(ParentPosition).getFloorInfo()[position]
				.getRoomNo();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("roomNo", roomNo);
		map.put("type", "4");
		map.put("userId", SLoginState.getUSER_Rember_S(this));
		map.put("startTime", begin);
		map.put("endTime", over);
		RetrofitManager.getInstance().dpmsService
				.InsertRoomRepaire(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
					@Override
					public void onNext(CommBean commBean) {
						if ("0".equals(commBean.getResult())) {
							DpmsToast.showWithCustomDuration(LeaderCheckListActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT);
							// On success, the server message is shown and the list reloads with
							// the current filter, so the new repair state appears.
							requestdata();
						} else {
							DialogUtils.showLoginAgainDialog(
									commBean.getResult(),
									commBean.getMessage(),
									LeaderCheckListActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(LeaderCheckListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this, map));

	}

	// 点击房间后弹出房态操作框
	public void showRoomState(int parentPosition, int position, String roomstate) {
		// Records the tapped room's status and indices before the dialog exists, because onClick
		// and the request methods read these fields later.
		roomStatus = roomstate;
		ParentPosition = parentPosition;
		this.position = position;
		LayoutInflater inflater = getLayoutInflater();
		View v = null;
		v = inflater.inflate(R.layout.roomstatepop, null);
		v.findViewById(R.id.objective1).setOnClickListener(this);
		v.findViewById(R.id.objective2).setOnClickListener(this);
		v.findViewById(R.id.objective3).setOnClickListener(this);
		v.findViewById(R.id.objective4).setOnClickListener(this);
		v.findViewById(R.id.cancel).setOnClickListener(this);
		// A new dialog is built on every tap and kept in a field. Cancel and the objective
		// buttons dismiss whichever dialog was created last.
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full screen height, with the full-width layout below, places the dialog
		// at the bottom of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	// 要提交的房态变更类型
	private String statusType;
	/**
	 * Status of the last tapped room, set in showRoomState and checked by the dialog branches in
	 * onClick.
	 */
	private String roomStatus;

	/**
	 * Sends the status type chosen in onClick for the room at ParentPosition and position,
	 * together with the hotel code and user id. Success reloads the list with the current filter.
	 */
	private void UpdateRoomStatus() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String roomNo = floorlist.get(ParentPosition).getFloorInfo()[position]
				.getRoomNo();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("roomNo", roomNo);
		map.put("type", statusType);
		map.put("userId", SLoginState.getUSER_Rember_S(this));
		RetrofitManager.getInstance().dpmsService
				.UpdateRoomStatus(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
					@Override
					public void onNext(CommBean commBean) {
						if ("0".equals(commBean.getResult())) {
							DpmsToast.showWithCustomDuration(LeaderCheckListActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT);
							// The reload runs only when the result is "0". Other results go to the
							// login-again dialog helper.
							requestdata();
						} else {
							DialogUtils.showLoginAgainDialog(
									commBean.getResult(),
									commBean.getMessage(),
									LeaderCheckListActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(LeaderCheckListActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this, map));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate lets the sticky subscription below receive any matching event
		// posted before this screen opened.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every sticky event from the default bus, not only the one this screen handles,
		// before it unregisters.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread. Only the room-review-finished message triggers a reload, and
	 * every other message is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(EvensBean evens) {
		if ("房间审核完成".equals(evens.getMessage())) {
			requestdata();
		}
	}
}
