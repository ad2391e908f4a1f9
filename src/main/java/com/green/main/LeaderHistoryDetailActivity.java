/*
 * Shows the rooms checked on one date, grouped by room type in an expandable list, and opens the
 * remark list for a tapped room. process reads the "dateTime" extra set by LeaderHistoryActivity,
 * and initData then requests the detail for that date and the login hotel code. On result "0",
 * susccessResponse appends each room-type group to the shared list that LeaderHistoryExAdapter
 * also holds, binds the adapter, expands every group and consumes group clicks so the groups stay
 * open. Each group row shows the room type and its room count. Each child row shows one room's
 * number, status, type, cleaning state and check time, plus its start and end times when they are
 * not empty.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.PieceCountDetail2Bean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 查房历史
 */
public class LeaderHistoryDetailActivity extends BaseActivity {

	private  RelativeLayout backImage;
	private TextView titleText;
	private LeaderHistoryExAdapter adapter;
	/**
	 * Date string taken from the launching intent, sent as the dateTime request parameter.
	 */
	private String dateTime;
	private ExpandableListView listView;
	private LinearLayout passstaus;
	
	/**
	 * Groups for the expandable list. Because the adapter holds this same list object, a
	 * groupPosition here matches the adapter's group, and each group's getItems array supplies its
	 * children.
	 */
	private List<PieceCountDetail2Bean.ResponseData.RoomType> list=new ArrayList<>();

	@Override
	protected void process(Bundle savedInstanceState) {
		// Must be read before initData, because the request includes it.
		dateTime=getIntent().getStringExtra("dateTime");
		initData();
	}

	@Override
	protected void initPageViewListener() {
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(LeaderHistoryDetailActivity.this, PCRoomRemarkListActivity.class);
				// Looks up the tapped room by group and child index in the shared list and passes
				// its CheckResultLogId to PCRoomRemarkListActivity under the key "ResultLogId".
				// Returning true marks the click as handled.
				intent.putExtra("ResultLogId", list.get(groupPosition).getItems()[childPosition].getCheckResultLogId());
				startActivity(intent);
				return true;
			}
		});
	}

	@Override
	protected void initPageView() {
		backImage=(RelativeLayout) findViewById(R.id.leftBtn);
		titleText=(TextView) findViewById(com.google.zxing.R.id.title);
		titleText.setText("详情列表");
		listView=(ExpandableListView) findViewById(R.id.piece_expandlist);
		// Removes the default expand/collapse arrow; susccessResponse keeps every group expanded
		// anyway.
		listView.setGroupIndicator(null);
		passstaus = (LinearLayout) findViewById(R.id.passstaus);
		// The layout's pass-status area is not used on this screen, so it is hidden.
		passstaus.setVisibility(View.GONE);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_piece_count_detail2);
	}

	private void initData() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("hotelCode", SLoginState.getUSER_HotelId(LeaderHistoryDetailActivity.this));
		// Unlike the history-list request, this one sends the date alongside hotelCode.
		params.put("dateTime", dateTime);
		Observable observable = RetrofitManager.getInstance().dpmsService.GetLeaderCheckRoomDetail(params);
		SubscriberOnNextListener onNextListener=new SubscriberOnNextListener<PieceCountDetail2Bean>() {
			@Override
			public void onNext(PieceCountDetail2Bean bean) {
				if("0".equals(bean.getResult())){
					susccessResponse(bean);
				}else {
					DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), LeaderHistoryDetailActivity.this);
				}
			}

			@Override
			public void onError(ExceptionHandle.ResponeThrowable error) {
				DpmsToast.showWithCustomDuration(LeaderHistoryDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
			}
		};
		// Runs the request on the IO scheduler and delivers results on the main thread, so the
		// callbacks can update the list and show toasts directly.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<PieceCountDetail2Bean>(onNextListener,this, params));
	}
	
	protected void susccessResponse(PieceCountDetail2Bean bean) {
		if (bean == null)
			return;
			if ("0".equals(bean.getResult())) {
				// A null or empty roomType array shows a "no room details" toast and leaves the
				// list unchanged.
				if (bean.getResponseData().getRoomType()!=null&&bean.getResponseData().getRoomType().length > 0) {
					// Appends to any groups already present instead of replacing them.
					for (int i = 0; i < bean.getResponseData().getRoomType().length; i++) {
						list.add(bean.getResponseData().getRoomType()[i]);
					}
					if (adapter==null) {
						adapter=new LeaderHistoryExAdapter(list,LeaderHistoryDetailActivity.this);
					}else {
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);
					// Runs after setAdapter, because expandGroup acts on the adapter's groups; as
					// a result every group starts open.
					for (int i = 0; i < adapter.getGroupCount(); i++) {
						listView.expandGroup(i);
					}
					// Consuming every group click stops the list from collapsing a group on tap,
					// so all rooms stay visible.
					listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
						@Override
						public boolean onGroupClick(ExpandableListView parent, View v,
								int groupPosition, long id) {
							return true;
						}
					});
				}else {
					Toast.makeText(LeaderHistoryDetailActivity.this, "暂无房间详情！", Toast.LENGTH_SHORT).show();
				}
			}else {
				Utils.showDialog(LeaderHistoryDetailActivity.this, bean.getMessage());
			}
	}
	
	/**
	 * Two-level adapter in which groups are the RoomType entries of the shared list and children
	 * are the entries of each group's getItems array. Group and child ids are their positions.
	 */
	public class LeaderHistoryExAdapter extends BaseExpandableListAdapter{

		private Context context;
		private List<PieceCountDetail2Bean.ResponseData.RoomType> list = new ArrayList<PieceCountDetail2Bean.ResponseData.RoomType>();

		public LeaderHistoryExAdapter(List<PieceCountDetail2Bean.ResponseData.RoomType> mlist, Context context) {
			list=mlist;
			this.context=context;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return list.get(groupPosition).getItems();
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			// The child count is the length of the group's items array, which bounds the child
			// indexes used in getChildView and in the child click handler.
			return list.get(groupPosition).getItems().length;
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent){
			// Row views are inflated once and then reused. Unlike LeaderHistoryActivity's adapter
			// there is no holder, so every call looks the TextViews up again.
			if (convertView==null) {
				 convertView=LayoutInflater.from(context).inflate(R.layout.piececount_childitem, null);
			}
			TextView ChildRoomNo=(TextView)convertView.findViewById(R.id.piececount_childroomno);
			TextView ChildStartTime=(TextView)convertView.findViewById(R.id.piececount_childstarttime);
			TextView ChildEndTime=(TextView)convertView.findViewById(R.id.piececount_childendtime);
			TextView RoomStatus=(TextView)convertView.findViewById(R.id.piececount_childstatus);
			TextView cs = (TextView)convertView.findViewById(R.id.piececount_childtype);
			TextView IsAssigned=(TextView)convertView.findViewById(R.id.piececount_IsAssigned);
			TextView checktime = (TextView)convertView.findViewById(R.id.checktime);

			ChildRoomNo.setText("房号："+list.get(groupPosition).getItems()[childPosition].getRoomNo());
			RoomStatus.setText("房态："+list.get(groupPosition).getItems()[childPosition].getStatus());
			cs.setText("房型："+list.get(groupPosition).getItems()[childPosition].getRoomType());
			IsAssigned.setText(list.get(groupPosition).getItems()[childPosition].getCleaningState());
			checktime.setText("查房时间："+list.get(groupPosition).getItems()[childPosition].getCheckTime());

			// The start and end time rows are shown only when the value is not the empty string.
			// Rows are recycled, so each branch sets visibility explicitly; otherwise a row hidden
			// for one room could stay hidden for the next.
			if(!"".equals(list.get(groupPosition).getItems()[childPosition].getStartTime())){
				ChildStartTime.setText("开始时间："+list.get(groupPosition).getItems()[childPosition].getStartTime());
				ChildStartTime.setVisibility(View.VISIBLE);
			}else {
				ChildStartTime.setVisibility(View.GONE);
			}
			if(!"".equals(list.get(groupPosition).getItems()[childPosition].getEndTime())){
				ChildEndTime.setText("结束时间："+list.get(groupPosition).getItems()[childPosition].getEndTime());
				ChildEndTime.setVisibility(View.VISIBLE);
			}else {
				ChildEndTime.setVisibility(View.GONE);
			}

			return convertView;
		}

		public Object getGroup(int groupPosition) {
			return list.get(groupPosition);
		}

		public int getGroupCount() {
			return list.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent){
			if (convertView==null) {
				convertView=LayoutInflater.from(context).inflate(R.layout.piececount_parentitem, null);
			}
			TextView ParentNo=(TextView)convertView.findViewById(R.id.piececount_parentno);
			TextView ParentType=(TextView)convertView.findViewById(R.id.piececount_parenttype);
			RelativeLayout rr = (RelativeLayout)convertView.findViewById(R.id.type);
			// The layout's type block is hidden on every group row, and the room type goes into
			// ParentType instead.
			rr.setVisibility(View.GONE);
			// For example, a group with count 3 shows "3间" next to its room type.
			ParentNo.setText(list.get(groupPosition).getCount()+"间");
			ParentType.setText(list.get(groupPosition).getRoomType());
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

}
