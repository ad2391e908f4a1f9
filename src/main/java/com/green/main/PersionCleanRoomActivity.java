/*
 * Shows the signed-in user's assigned rooms to clean as a grid and lets the user open one. process
 * checks the stored position or user type, requestdata fetches the rooms for the hotel and user,
 * and susccessResponse appends them to the list the adapter shows. Tapping a cell requests that
 * task's cleaning start time, which is saved into SLoginState, and opens ExpandCleanRoomActivity;
 * an OK result removes that row. process and the listeners use views that initPageView binds, so
 * initPageView has to run first.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.adapter.PersionCleanRoomAdapter;
import com.green.bean.PersionCheckBean;
import com.green.bean.StartCleaningTimeBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PersionCleanRoomActivity extends BaseActivity implements View.OnClickListener{
	private TextView titletv;
	private GridView listview;
	private RelativeLayout leftBtn;
	private PersionCleanRoomAdapter adapter;
	private ArrayList<PersionCheckBean.Notice>list = new ArrayList<PersionCheckBean.Notice>();
	private TextView noDatatext;

	@Override
	protected void process(Bundle savedInstanceState) {
		// Access is granted when the position contains "PA" or the franchisee text anywhere in it,
		// exactly equals one of the room-staff titles, or the user type is "1".
		if (SLoginState.getUSER_Position_S(this).contains("PA")
				|| SLoginState.getUSER_Position_S(this).contains("加盟商") 
				|| "客房服务员".equals(SLoginState.getUSER_Position_S(this))
				|| "客房经理".equals(SLoginState.getUSER_Position_S(this))
				|| "客房副经理".equals(SLoginState.getUSER_Position_S(this))
				|| "客房主管".equals(SLoginState.getUSER_Position_S(this))
				|| "1".equals(SLoginState.getUSER_Type(this))) {
			requestdata();
		}else {
			// A refused user with an empty phone sees the explanatory message instead of the grid;
			// a refused user with a phone number gets neither a request nor a message.
			if(SLoginState.getUserPhone(PersionCleanRoomActivity.this).length()<=0){
				listview.setVisibility(View.GONE);
				noDatatext.setVisibility(View.VISIBLE);
				noDatatext.setText("暂无数据，此功能目前仅对加盟商、客房服务员、客房经理、客房副经理、客房主管以及酒店账号开放，对您造成的不便深抱歉意！");
			}
		}
	}

	private void requestdata() {
		Map<String,String> map = new LinkedHashMap<>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(PersionCleanRoomActivity.this));
		map.put("userNo", SLoginState.getUserNo(PersionCleanRoomActivity.this));
		// The call runs on the io scheduler and delivers on the main thread, so onNext can touch
		// views; "0" means success, and any other code goes to the login-again dialog with the
		// server message.
		RetrofitManager.getInstance().dpmsService
				.GetOnePersonRoomInfoList(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<PersionCheckBean>(new SubscriberOnNextListener<PersionCheckBean>() {
					@Override
					public void onNext(PersionCheckBean persionCheckBean) {
						if ("0".equals(persionCheckBean.getResult())){
							susccessResponse(persionCheckBean);
						}
						else {
							DialogUtils.showLoginAgainDialog(persionCheckBean.getResult(),persionCheckBean.getMessage(),PersionCleanRoomActivity.this);
						}
					}
					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(PersionCleanRoomActivity.this,e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, PersionCleanRoomActivity.this,  map));
	}
	
	/**
	 * Rows are appended without clearing list, so a second successful response adds to the earlier
	 * rows. The adapter is built once around the same list object, so later responses need only
	 * notifyDataSetChanged. An empty or missing array shows a toast and hides the grid.
	 */
	protected void susccessResponse(PersionCheckBean bean) {
		if(bean!=null){
			if("0".equals(bean.getResult())){
				if(bean.getResponseData()!=null&&bean.getResponseData().length>0){
					listview.setVisibility(View.VISIBLE);
					for(int i=0;i<bean.getResponseData().length;i++){
						list.add(bean.getResponseData()[i]);
					}
					if(adapter == null){
						adapter = new PersionCleanRoomAdapter(this,list);
						listview.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}else{
					Toast.makeText(this, "无相关数据！", Toast.LENGTH_SHORT).show();
					listview.setVisibility(View.GONE);
				}
			}else{
				Utils.showDialog(this, bean.getMessage());
			}
		}
	}

	/**
	 * Only a "0" result stores the start time; other results were already routed to the dialog by
	 * the caller.
	 */
	protected void susccessResponse(StartCleaningTimeBean bean) {
		if(bean!=null){
			if("0".equals(bean.getResult())){
				SLoginState.setUSER_StartTime_S(this,bean.getResponseData().getStartCleaningTime());
			}
		}
	}
	
	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The start-time request is not awaited: the next screen opens at once, so the
				// saved time may arrive after it opens.
				requestStartTime(list.get(position).getAssignTaskId());
				Intent intent = new Intent(PersionCleanRoomActivity.this,ExpandCleanRoomActivity.class);
				intent.putExtra("assignTaskId", list.get(position).getAssignTaskId());
				// The position goes to the next screen and comes back, so onActivityResult knows
				// which row to drop; request code 0 matches the check there.
				intent.putExtra("position", position);
				startActivityForResult(intent, 0);
			}

			private void requestStartTime(String assignTaskId) {
				Map<String,String> map = new LinkedHashMap<>();
				map.put("assignTaskId", assignTaskId);
				RetrofitManager.getInstance().dpmsService
						.GetStartCleaningTime(map)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<StartCleaningTimeBean>() {
							@Override
							public void onNext(StartCleaningTimeBean startCleaningTimeBean) {
								if ("0".equals(startCleaningTimeBean.getResult())){
									susccessResponse(startCleaningTimeBean);
								}else {
									DialogUtils.showLoginAgainDialog(startCleaningTimeBean.getResult(),startCleaningTimeBean.getMessage(),PersionCleanRoomActivity.this);
								}
							}
							@Override
							public void onError(ExceptionHandle.ResponeThrowable e) {
								DpmsToast.showWithCustomDuration(PersionCleanRoomActivity.this,e.getMessage(), Toast.LENGTH_SHORT);}
						}, PersionCleanRoomActivity.this, map));
			}
			
		});
	}

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("客房打扫");
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		listview = (GridView) findViewById(com.jalriro.secretary.R.id.gridview);
		listview.setFocusable(false);
		noDatatext = (TextView) findViewById(com.jalriro.secretary.R.id.nodata);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.persionclean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.jalriro.secretary.R.id.leftBtn:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With a returned position of 2, the third item is removed and the grid is redrawn; a
		// missing extra defaults to 0 and removes the first item.
		if (requestCode == 0 && resultCode ==RESULT_OK) {
			int position = data.getIntExtra("position", 0);
			list.remove(position);
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
