/*
 * Shows a hotel's rooms grouped by building and floor, lets a manager pick unassigned rooms for
 * cleaning, and lets them recall an assignment that has not yet been cleaned. The room list comes
 * from requestdata, which fetches the data using the current type filter and hands a successful
 * reply to susccessResponse; that method fills the outer list adapter and the status counters.
 * Each outer row builds a grid adapter for its floor's rooms. Taps on the grid toggle rooms in the
 * static choosefloor list and in a per-building flag map. The right button counts the picked rooms
 * and confirms them in a dialog, then passes them on to CleanersListActivity. A recall sends a
 * cancel request and then reloads, and so does the "action.EasyRoomRefresh" broadcast.
 */
package com.green.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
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
import com.green.widget.MyGridView;
import com.green.widget.MyListView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyRoomActivity extends BaseActivity implements View.OnClickListener{
	private MyListView roomstatelist;
	/**
	 * Buildings from the latest successful reply; the same list object is handed to the adapter,
	 * so clearing it here also empties the adapter's data.
	 */
	private List<FloorBean.BuildingInfo> floorlist = new ArrayList<>();
	private TextView right,history;
	private LineBreakLayout allnumtext;
	private RelativeLayout leftBtn;
	private EasyRoomListAdapter adapter;
	private TextView noDatatext;
	private LinearLayout lablelinear;
	private TextView mAllroom;
	private TextView mEmptyroom;
	private TextView mLiveroom;
	private TextView mDirtyroom;
	private TextView mRepairroom;
	private TextView mLockroom;
	private TextView mLeisureroom;
	/**
	 * Status filter sent as the "type" parameter; the filter buttons in onClick set it, with the
	 * all-rooms button setting it back to empty. It is also forwarded to CleanersListActivity when
	 * the dialog is confirmed.
	 */
	private String type="";
	/**
	 * Comma-joined room numbers of the picked rooms, built in onClick for the right button and
	 * passed on when the dialog is confirmed.
	 */
	private String roomNum;
	//工作类型房间数
	private int liveCleanNum;//住净
	private int EmptyCleanNum;//空净
	private int livedirtyNum;//住脏
	private int EmptydirtyNum;//空脏
	private int repairNum;//维修
	private int lockNum;//锁房
	private int leisureNum;//休闲
	/**
	 * Filled by roomState while onClick walks choosefloor; roomNumReset zeroes all counters first,
	 * so each press of the right button counts from scratch.
	 */
	private int allRoomNum=0;//总数
	/**
	 * Static list of picked rooms shared with the grid adapter's click handlers; it lives as long
	 * as the class and is cleared on every successful load.
	 */
	public static List<FloorBean.FloorInfo> choosefloor=new ArrayList<>();
	@Override
	protected void process(Bundle savedInstanceState) {
		lablelinear.setVisibility(View.VISIBLE);
		requestdata();	
	}
	
	/**
	 * Posts hotelCode and the current type filter. The work runs on the io scheduler and the
	 * result comes back on the main thread, so the callbacks can touch views directly.
	 */
	private void requestdata(){
		Map<String, Object> params = new HashMap<>();
		params.put("hotelCode", SLoginState.getUSER_HotelId(this));
		params.put("type", type);
		RetrofitManager.getInstance().dpmsService.GetRoomAssignInfoList(params)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<FloorBean>() {

			@Override
			public void onNext(FloorBean result) {
				// "0" marks success; any other code, with its message, is passed to
				// DialogUtils.showLoginAgainDialog.
				if("0".equals(result.getResult())) {
					susccessResponse(result);
				}else {
					DialogUtils.showLoginAgainDialog(result.getResult(),result.getMessage(),EasyRoomActivity.this);
				}
			}

			@Override
			public void onError(ExceptionHandle.ResponeThrowable e) {
				DpmsToast.showWithCustomDuration(EasyRoomActivity.this,e.getMessage(),Toast.LENGTH_SHORT);
			}
		},EasyRoomActivity.this,params));
	}
	/**
	 * Rebuilds the room list and the status labels from a successful reply. The result code is
	 * checked again here, so the method also stands alone if it is called with any reply.
	 */
	protected void susccessResponse(FloorBean result) {
		if(result!= null ){
			if("0".equals(result.getResult())){
				if(result.getResponseData() != null){
					// Both lists are cleared before refilling. Picks made against the old data are
					// dropped, and setBuildlist below resets every per-building flag to 0 to
					// match.
					floorlist.clear();
					choosefloor.clear();
					if(result.getResponseData().getBuildingInfo().length>0){
						roomstatelist.setVisibility(View.VISIBLE);
					for(int i=0;i<result.getResponseData().getBuildingInfo().length;i++){
						floorlist.add(result.getResponseData().getBuildingInfo()[i]);
					}
					// The adapter is created on the first load; after that, only its data is
					// swapped and the view refreshed.
					if(adapter ==null){
						adapter = new EasyRoomListAdapter(this);
						adapter.setBuildlist(floorlist);
						roomstatelist.setAdapter(adapter);
					}else{
						adapter.setBuildlist(floorlist);
						adapter.notifyDataSetChanged();
					}
					
					if(result.getResponseData().getRoomStatusJsonModel().getData() != null){
						mAllroom.setText("全部 "+result.getResponseData().getRoomStatusJsonModel().getData().getTotal());
						mEmptyroom.setText("空 "+result.getResponseData().getRoomStatusJsonModel().getData().getVC());
						// The counts arrive as strings and must be numeric, or Integer.parseInt
						// throws NumberFormatException. Occupied rooms are OC plus OD, and dirty
						// rooms are VD plus OD, so OD is counted in both. For example, OC "3", OD
						// "2" and VD "4" give 住 5 and 脏 6.
						int live=Integer.parseInt(result.getResponseData().getRoomStatusJsonModel().getData().getOC())+Integer.parseInt(result.getResponseData().getRoomStatusJsonModel().getData().getOD());
						int dirty=Integer.parseInt(result.getResponseData().getRoomStatusJsonModel().getData().getVD())+Integer.parseInt(result.getResponseData().getRoomStatusJsonModel().getData().getOD());
						mLiveroom.setText("住 "+live);
						mDirtyroom.setText("脏 "+dirty);
						mRepairroom.setText("修 "+result.getResponseData().getRoomStatusJsonModel().getData().getOO());
						mLockroom.setText("锁 "+result.getResponseData().getRoomStatusJsonModel().getData().getTP());
						mLeisureroom.setText("休 "+result.getResponseData().getRoomStatusJsonModel().getData().getLeisureRoomCount());
						allnumtext.setVisibility(View.VISIBLE);
						List<String> list=new ArrayList<>();
						list.add("总房量:"+result.getResponseData().getRoomStatusJsonModel().getData().getTotal());
						list.add("当前可用:"+result.getResponseData().getRoomStatusJsonModel().getData().getAvailableRoom());
						list.add("应退未退:"+result.getResponseData().getRoomStatusJsonModel().getData().getNotDeparture());
						list.add("叫醒:"+result.getResponseData().getRoomStatusJsonModel().getData().getWakeUp());
						list.add("VC:"+result.getResponseData().getRoomStatusJsonModel().getData().getVC());
						list.add("VD:"+result.getResponseData().getRoomStatusJsonModel().getData().getVD());
						list.add("OC:"+result.getResponseData().getRoomStatusJsonModel().getData().getOC());
						list.add("OD:"+result.getResponseData().getRoomStatusJsonModel().getData().getOD());
						list.add("TT:"+result.getResponseData().getRoomStatusJsonModel().getData().getTT());
						list.add("OO:"+result.getResponseData().getRoomStatusJsonModel().getData().getOO());
						list.add("EA:"+result.getResponseData().getRoomStatusJsonModel().getData().getEA());
						list.add("ED:"+result.getResponseData().getRoomStatusJsonModel().getData().getED());
						list.add("TP:"+result.getResponseData().getRoomStatusJsonModel().getData().getTP());
						// Drops the labels of the previous load before the new list of thirteen
						// summary strings is laid out.
						allnumtext.removeAllViews();
						allnumtext.setLables(list,false);
					}
					}else{
						Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
						roomstatelist.setVisibility(View.GONE);
					}
				}
			}else{
				Utils.showDialog(this, result.getMessage());
			}
		}
	}
		
	/**
	 * Every tappable view is routed to this activity's single onClick.
	 */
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
		history.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		roomstatelist = (MyListView) findViewById(R.id.roomstatelist);
		roomstatelist.setFocusable(false);
		roomstatelist.setVisibility(View.VISIBLE);
		right=(TextView) findViewById(R.id.right);
		right.setVisibility(View.VISIBLE);
		leftBtn=(RelativeLayout) findViewById(R.id.leftBtn);
		noDatatext=(TextView) findViewById(R.id.nodata);
		lablelinear=(LinearLayout) findViewById(R.id.lablelinear);
		mAllroom=(TextView) findViewById(R.id.allroom);
		mEmptyroom=(TextView) findViewById(R.id.emptyroom);
		mLiveroom=(TextView) findViewById(R.id.liveroom);
		mDirtyroom=(TextView) findViewById(R.id.dirtyroom);
		mRepairroom=(TextView) findViewById(R.id.repairroom);
		mLockroom=(TextView) findViewById(R.id.lockroom);
		mLeisureroom=(TextView) findViewById(R.id.leisureroom);
		allnumtext=(LineBreakLayout) findViewById(R.id.allnumtext);	
		history=(TextView) findViewById(R.id.history);
		history.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_roomstate_list);
	}
	/**
	 * Dispatches by view id. The six status buttons and the all-rooms button only change the type
	 * filter and reload. The right button starts the assignment flow.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.history:
			startActivity(new Intent(this,EasyHistoryDateActivity.class));
			break;
		case R.id.right:
			// The assignment flow is allowed when the user's position matches one of the listed
			// titles, when the user type is "1", or when a phone number is stored. Otherwise a
			// no-permission toast is shown.
			if(SLoginState.getUSER_Position_S(this).contains("加盟商") || SLoginState.getUSER_Position_S(this).contains("店长") || "店助".equals(SLoginState.getUSER_Position_S(this))||
					"前厅经理".equals(SLoginState.getUSER_Position_S(this))||"前厅副经理".equals(SLoginState.getUSER_Position_S(this))||
					"客房经理".equals(SLoginState.getUSER_Position_S(this))||"客房副经理".equals(SLoginState.getUSER_Position_S(this))||
					"客房主管".equals(SLoginState.getUSER_Position_S(this))||"财务人事经理".equals(SLoginState.getUSER_Position_S(this))
					||"1".equals(SLoginState.getUSER_Type(this))||SLoginState.getUserPhone(this).length()>0){
				roomNumReset();
				if(choosefloor.size()>0){
					allRoomNum=choosefloor.size();
					// The first room is handled before the loop so the joined string has no
					// leading comma. For example, picks 101, 102 and 105 give roomNum
					// "101,102,105" and allRoomNum 3.
					roomNum=choosefloor.get(0).getRoomNo();
					roomState(choosefloor.get(0).getRoomStatus(),choosefloor.get(0).getIsLeisureRoom());
					// Every picked room is counted by status, so the dialog can break down the
					// selection.
					for(int i=1;i<choosefloor.size();i++){
						roomState(choosefloor.get(i).getRoomStatus(),choosefloor.get(i).getIsLeisureRoom());
						roomNum+=","+choosefloor.get(i).getRoomNo();
					}
					shouDialog();
				}else{
					Toast.makeText(this, "请先选择要分配的房间！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, " 您无此项功能权限！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.allroom:
			this.type="";
			requestdata();
			break;
		case R.id.emptyroom:
			this.type="0";
			requestdata();
			break;
		case R.id.liveroom:
			this.type="1";
			requestdata();
			break;
		case R.id.dirtyroom:
			this.type="2";
			requestdata();
			break;
		case R.id.repairroom:
			this.type="3";
			requestdata();
			break;
		case R.id.lockroom:
			this.type="4";
			requestdata();
			break;
		case R.id.leisureroom:
			this.type="5";
			requestdata();
			break;
		}
	}
		/**
		 * Clears the room string and all counters before a new count; without this, repeated
		 * presses would add up across presses.
		 */
		private void roomNumReset(){
			roomNum="";
			liveCleanNum=0;
			EmptyCleanNum=0;
			livedirtyNum=0;
			EmptydirtyNum=0;
			repairNum=0;
			lockNum=0;
			leisureNum=0;
			allRoomNum=0;
		}
		/**
		 * Confirmation dialog listing the total and each nonzero status count. Categories with a
		 * zero count keep the visibility set in the chooseroompop layout.
		 */
		private void shouDialog(){
			final AlertDialog dialog= new AlertDialog.Builder(this,R.style.Dialog_FS).create();
			LayoutInflater factory = LayoutInflater.from(this);  
			final View view=factory.inflate(R.layout.chooseroompop, null);
			TextView allnum=(TextView) view.findViewById(R.id.allnum);
			TextView EmptyCleanNumtext=(TextView) view.findViewById(R.id.EmptyCleanNum);
			TextView liveCleanNumtext=(TextView) view.findViewById(R.id.liveCleanNum);
			TextView EmptydirtyNumtext=(TextView) view.findViewById(R.id.EmptydirtyNum);
			TextView livedirtyNumtext=(TextView) view.findViewById(R.id.livedirtyNum);
			TextView repairNumtext=(TextView) view.findViewById(R.id.repairNum);
			TextView lockNumtext=(TextView) view.findViewById(R.id.lockNum);
			TextView leisureNumtext=(TextView) view.findViewById(R.id.arderNum);
			TextView ok=(TextView) view.findViewById(R.id.okbtn);
			TextView cancel=(TextView) view.findViewById(R.id.cancelbtn);
			allnum.setText("共选择了"+allRoomNum+"间房");
			if(EmptyCleanNum>0){
				EmptyCleanNumtext.setVisibility(View.VISIBLE);
				EmptyCleanNumtext.setText("空净房："+EmptyCleanNum+"间");
			}
			if(liveCleanNum>0){
				liveCleanNumtext.setVisibility(View.VISIBLE);
				liveCleanNumtext.setText("住净房："+liveCleanNum+"间");
			}
			if(EmptydirtyNum>0){
				EmptydirtyNumtext.setVisibility(View.VISIBLE);
				EmptydirtyNumtext.setText("空脏房："+EmptydirtyNum+"间");
			}
			if(livedirtyNum>0){
				livedirtyNumtext.setVisibility(View.VISIBLE);
				livedirtyNumtext.setText("住脏房："+livedirtyNum+"间");
			}
			if(repairNum>0){
				repairNumtext.setVisibility(View.VISIBLE);
				repairNumtext.setText("维修房："+repairNum+"间");
			}
			if(lockNum>0){
				lockNumtext.setVisibility(View.VISIBLE);
				lockNumtext.setText("锁房："+lockNum+"间");
			}
			if(leisureNum>0){
				leisureNumtext.setVisibility(View.VISIBLE);
				leisureNumtext.setText("休闲房："+leisureNum+"间");
			}
			// The custom view is set after show(), because an AlertDialog installs its own content
			// when first shown, which would replace a view set earlier. The width is four fifths
			// of the display, for example 864 px on a 1080 px screen.
			dialog.show();
			WindowManager manager=getWindowManager();
			Display display=manager.getDefaultDisplay();
			int width= display.getWidth()*4/5;
			int height=display.getHeight();
			dialog.setContentView(view, new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击确定跳转到下一个界面
					dialog.dismiss();
					// Hands the current type filter and the comma-joined room numbers to the
					// cleaner list screen.
					Intent intent=new Intent(EasyRoomActivity.this,CleanersListActivity.class);
					intent.putExtra("type", type);
					intent.putExtra("roomNum", roomNum);
					EasyRoomActivity.this.startActivity(intent);
					
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		/**
		 * Adds one to exactly one counter. The leisure flag "1" takes precedence over the status
		 * code, and a status other than the six listed is counted in no category but still counts
		 * in allRoomNum.
		 */
		private void roomState(String status,String isL){
			if("1".equals(isL)){
				leisureNum++;
			}else{
			if("VC".equals(status))//空净房
				EmptyCleanNum++;
			else if("VD".equals(status))//空脏房
				EmptydirtyNum++;
			else if("OC".equals(status))//住净房
				liveCleanNum++;
			else if("OD".equals(status))//住脏房
				livedirtyNum++;
			else if("OO".equals(status))//维修房
				repairNum++;
			else if("TP".equals(status))//锁房
				lockNum++;
			}
		}
	@Override
	protected void onResume() {
		super.onResume();
	}
		/**
		 * Outer adapter, one row per building-floor entry; each row holds a grid of that floor's
		 * rooms.
		 */
		public class EasyRoomListAdapter extends BaseAdapter{
			private Context context;
			private List<FloorBean.BuildingInfo> buildlist=new ArrayList<>();
			private RoomStateDetailAdapter adapter;
			private viewHolder holder;
			/**
			 * Maps the building row index to one 0/1 flag per room in that row; 1 means the room
			 * is picked. The grid adapters read and write these lists.
			 */
			public HashMap<Integer,ArrayList<Integer>> map=new HashMap<>();
			public EasyRoomListAdapter(Context context){
				this.context=context;
			}
			/**
			 * Builds a fresh all-zero flag list for every building index. map.put replaces an
			 * existing entry, so a reload resets the picks for each index in the new list.
			 */
			public void setBuildlist(List<FloorBean.BuildingInfo> buildlist) {
				this.buildlist = buildlist;
				for(int i=0;i<buildlist.size();i++){
					ArrayList<Integer> list=new ArrayList<>();
					for(int j=0;j<buildlist.get(i).getFloorInfo().length;j++){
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
				if(convertView==null){
					holder=new viewHolder();
					convertView=LayoutInflater.from(context).inflate(R.layout.roomstateitem, null,false);
					holder.title=(TextView) convertView.findViewById(R.id.roomatatetitle);
					holder.gridView=(MyGridView) convertView.findViewById(R.id.roomstategride);
					convertView.setTag(holder);
				}else{
					holder=(viewHolder) convertView.getTag();
				}
				// Row title is the building number followed by 楼, then the floor followed by 层.
				holder.title.setText(buildlist.get(position).getBuildingNo()+"楼"+buildlist.get(position).getFloor()+"层");
				adapter=new RoomStateDetailAdapter(context, buildlist.get(position).getFloorInfo(), position);
				holder.gridView.setFocusable(false);
				holder.gridView.setAdapter(adapter);
				return convertView;
			}
			class viewHolder{
				private TextView title;
				private MyGridView gridView;
			}
			/**
			 * Grid adapter for one floor's rooms; parentPosition selects the flag list in map that
			 * belongs to this floor.
			 */
			public class RoomStateDetailAdapter extends BaseAdapter{
				private Context context;
				private FloorBean.FloorInfo[] floorlist;
				private int parentPosition;
				public RoomStateDetailAdapter(Context context,FloorBean.FloorInfo[] floorlist,int parentPosition) {
					this.context=context;
					this.floorlist=floorlist;
					this.parentPosition=parentPosition;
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

				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					viewholder holder ;
					if(convertView==null){
						holder= new viewholder();
						
						convertView=LayoutInflater.from(context).inflate(R.layout.item_hoteldetailsgrid, null);
						holder.roomdetail=(ImageView) convertView.findViewById(R.id.roomdetail);
						holder.roomnum=(TextView) convertView.findViewById(R.id.roomnum);
						holder.roomtype=(TextView) convertView.findViewById(R.id.roomtype);
						holder.cleanername=(TextView) convertView.findViewById(R.id.cleanername);
						holder.cleanroombg=(RelativeLayout) convertView.findViewById(R.id.cleanroombg);
						holder.chooseState=(ImageView) convertView.findViewById(R.id.choosestate);
						holder.roomstate=(ImageView) convertView.findViewById(R.id.roomstate);
						holder.arrival=(ImageView) convertView.findViewById(R.id.arrival);
						holder.vip=(ImageView) convertView.findViewById(R.id.vip);
						holder.ling=(ImageView) convertView.findViewById(R.id.ling);
						holder.leave=(ImageView) convertView.findViewById(R.id.leave);
						convertView.setTag(holder);
					}else{
						holder= (viewholder) convertView.getTag();
					}			
					holder.roomstate.setVisibility(View.GONE);
					holder.roomnum.setText(floorlist[position].getRoomNo());
					holder.roomtype.setText(floorlist[position].getRoomType());
					// Each flag icon uses its "2" drawable when the field is non-null and
					// non-empty, and the plain drawable otherwise.
					if(floorlist[position].getIsWillCome()!=null && !"".equals(floorlist[position].getIsWillCome())){
						holder.arrival.setImageResource(R.drawable.arrival2);
					}else{
						holder.arrival.setImageResource(R.drawable.arrival);	
					}
					if(floorlist[position].getIsVP()!=null && !"".equals(floorlist[position].getIsVP())){
						holder.vip.setImageResource(R.drawable.vip2);
					}else{
						holder.vip.setImageResource(R.drawable.vip);						
					}
					if(floorlist[position].getIsMorningRoom()!=null && !"".equals(floorlist[position].getIsMorningRoom())){
						holder.ling.setImageResource(R.drawable.ling2);
					}else{
						holder.ling.setImageResource(R.drawable.ling);	
					}
					if(floorlist[position].getIsWillGo()!=null && !"".equals(floorlist[position].getIsWillGo())){
						holder.leave.setImageResource(R.drawable.leave2);
					}else{
						holder.leave.setImageResource(R.drawable.leave);	
					}
					// The cleaner's name is set only when the field is not the empty string; its
					// visibility is decided by the assignment branch below.
					if(!"".equals(floorlist[position].getCleaningUser())){
						holder.cleanername.setText("打扫人："+floorlist[position].getCleaningUser());
					}
						
					// Assigned rooms show the status icon and the cleaner name and hide the
					// selection mark. Any other room shows the mark, drawn from its flag in map.
					if("已分配".equals(floorlist[position].getIsAssign())){
						holder.chooseState.setVisibility(View.INVISIBLE);
						holder.roomstate.setVisibility(View.VISIBLE);
						holder.cleanername.setVisibility(View.VISIBLE);
					}else{
						holder.chooseState.setVisibility(View.VISIBLE);
						holder.chooseState.setImageResource(map.get(parentPosition).get(position)==1?R.drawable.clicked:R.drawable.unclicked);
						holder.roomstate.setVisibility(View.GONE);
						holder.cleanername.setVisibility(View.INVISIBLE);
					}
					// Colours the background by the status code. The leisure check comes after it,
					// so a leisure room always ends up with the leisure colour.
					if("VC".equals(floorlist[position].getRoomStatus())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_empty));						
					}else if("OC".equals(floorlist[position].getRoomStatus())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_live));
					}else if("VD".equals(floorlist[position].getRoomStatus())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_dirtyshallow));						
					}else if("OD".equals(floorlist[position].getRoomStatus())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_dirtydeep));
					}else if("OO".equals(floorlist[position].getRoomStatus())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_repair));
					}else if("TP".equals(floorlist[position].getRoomStatus())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_lock));
					}
					if("1".equals(floorlist[position].getIsLeisureRoom())){
						holder.cleanroombg.setBackgroundColor(context.getResources().getColor(R.color.color_leisure));
					}
					// Final copies are taken so the click listener can update this cell's icon and
					// this floor's flag list.
					final viewholder holder2=holder;
					final ArrayList<Integer> list=map.get(parentPosition);
					// The detail icon appears only when the room has an account number; otherwise
					// it is removed from the layout.
					if(floorlist[position].getAccountNo() != null && !"".equals(floorlist[position].getAccountNo())){
						holder.roomdetail.setImageResource(R.drawable.roomdetail);
						holder.roomdetail.setFocusable(true);
					}else{
						holder.roomdetail.setVisibility(View.GONE);
					}
					holder.roomdetail.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The same permission check as the right button, but without the
							// finance and personnel manager title. Allowed users see the room
							// detail dialog when an account number exists.
							if(SLoginState.getUSER_Position_S(context).contains("加盟商") || SLoginState.getUSER_Position_S(context).contains("店长") || "店助".equals(SLoginState.getUSER_Position_S(context))||
									"前厅经理".equals(SLoginState.getUSER_Position_S(context))||"前厅副经理".equals(SLoginState.getUSER_Position_S(context))||
									"客房经理".equals(SLoginState.getUSER_Position_S(context))||"客房副经理".equals(SLoginState.getUSER_Position_S(context))||
									"客房主管".equals(SLoginState.getUSER_Position_S(context))||"1".equals(SLoginState.getUSER_Type(context))
									||SLoginState.getUserPhone(context).length()>0){
								if(!"".equals(floorlist[position].getAccountNo())){
									DialogUtils.showRoomDetail(floorlist[position], context);
								}
							}else{
								Toast.makeText(context, " 您无此项功能权限！", Toast.LENGTH_SHORT).show();
							}
							
					}
					});
					// Tapping a room does one of two things. For a room marked 未分配 it toggles the
					// pick. For any other room it offers a recall, but only while no cleaning time
					// is recorded; otherwise it shows a toast saying the room has been cleaned.
					holder.cleanroombg.setOnClickListener(new View.OnClickListener() {
							
						@Override
						public void onClick(View v) {
							if("未分配".equals(floorlist[position].getIsAssign())){
								// A flag of 0 means the room is not yet picked. Picking sets the
								// flag to 1, adds the room to choosefloor and shows the clicked
								// icon. Unpicking reverses all three, so the flag and the shared
								// list stay in step.
								if(list.get(position)==0){
									
									list.set(position, 1);
									map.put(parentPosition, list);
									choosefloor.add(floorlist[position]);
									holder2.chooseState.setImageResource(R.drawable.clicked);
								}else{
									
									list.set(position, 0);
									map.put(parentPosition, list);
									choosefloor.remove(floorlist[position]);
									holder2.chooseState.setImageResource(R.drawable.unclicked);
								}
								
							}else{
								if(floorlist[position].getCleaningTime() == null || "".equals(floorlist[position].getCleaningTime())){
									// The recall is keyed by the assignment id of this room.
									showRecallDialog(floorlist[position].getAssignId());
								}else{
									Toast.makeText(context, "该房间已打扫不能撤回！", Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
					return convertView;
				}
				public class viewholder{
					private ImageView roomstate,chooseState,vip,ling,leave,arrival,roomdetail;
					private TextView roomnum,roomtype,cleanername;
					private RelativeLayout cleanroombg;
				}
				
			}
		}
		//显示撤回的dialog
	private void showRecallDialog(final String assignId){
		int width = 3*this.getWindowManager().getDefaultDisplay().getWidth()/4;
		View contentView=getLayoutInflater().inflate(R.layout.recallpop, null,false);
		TextView okbtn=(TextView) contentView.findViewById(R.id.okbtn);
		TextView cancelbtn=(TextView) contentView.findViewById(R.id.cancelbtn);
		final EditText remark_et=(EditText) contentView.findViewById(R.id.remark_et);
		remark_et.setFocusable(true);
		remark_et.setFocusableInTouchMode(true);
		remark_et.requestFocus();
		// The keyboard is requested for the note field and shown when the popup takes focus.
		InputMethodManager inputManager = (InputMethodManager) remark_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.showSoftInput(remark_et, InputMethodManager.SHOW_IMPLICIT); 
		final PopupWindow window = new PopupWindow(contentView,width,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		window.setBackgroundDrawable(new BitmapDrawable(null, ""));
		window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// Keeps the keyboard shown and resizes the window, so the note field stays visible above
		// the keyboard.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		okbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty note is refused with a toast and the popup stays open; a non-empty note
				// dismisses the popup and sends the cancel request.
				if(!"".equals(remark_et.getText().toString())){
					window.dismiss();
					cancelRequest(assignId,remark_et.getText().toString());
				}else{
					Toast.makeText(EasyRoomActivity.this, "请先填写撤回备注信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}
	/**
	 * Sends the assignment id and note. On success it reloads with the current type filter so the
	 * room shows as unassigned again; any other result code goes to the login-again dialog.
	 */
	private void cancelRequest(String assignId,String note){
		Map<String, String> params = new HashMap<>();
		params.put("assignTaskIds", assignId);
		params.put("note", note);
		RetrofitManager.getInstance().dpmsService.CancelTaskByAssignPerson(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {

					@Override
					public void onNext(CommBean result) {
						if("0".equals(result.getResult())){
							requestdata();
						}else{
							DialogUtils.showLoginAgainDialog(result.getResult(),result.getMessage(),EasyRoomActivity.this);
						}
					}
					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(EasyRoomActivity.this,e.getMessage(),Toast.LENGTH_SHORT);
					}
				},EasyRoomActivity.this,params));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The receiver is registered here and unregistered in onDestroy, so the two calls pair
		// over the activity's lifetime.
		super.onCreate(savedInstanceState);
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.EasyRoomRefresh");
		registerReceiver(receiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	//广播接受者
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Another screen can send this action to make the list reload with the current filter.
			if(intent.getAction().equals("action.EasyRoomRefresh")){
				requestdata();
			}
		}
	};
}
