/*
 * Shows one person's room-check details for one date. process reads userId and dateTime from the
 * launching intent, and initData sends them with the hotel code from SLoginState to
 * GetRoomInfoDetailOfAPerson on an io thread, handling the reply on the main thread. A result of
 * "0" fills three summary lines from room-type groups 0 to 2 and loads every group into an
 * expandable list that is opened and held open. Any other code goes to
 * DialogUtils.showLoginAgainDialog. Tapping a child row opens PCRoomRemarkListActivity with that
 * row's check-result log id. The views set in initPageView are written by susccessResponse, so
 * they must exist before a reply arrives.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.PieceCountExAdapter;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PieceCountDetail2Activity extends BaseActivity{

	private RelativeLayout backImage;
	private TextView titleText;
	private ExpandableListView listView ;
	private PieceCountExAdapter adapter;
	/**
	 * Backing list for PieceCountExAdapter; the child-click handler indexes it by group and child
	 * position, so it must stay in step with what the adapter shows.
	 */
	private List<PieceCountDetail2Bean.ResponseData.RoomType> list = new ArrayList<PieceCountDetail2Bean.ResponseData.RoomType>();

	/**
	 * dateTime and userId come from intent extras (PieceCountDetailActivity passes the clicked
	 * row's date) and are sent unchanged as request parameters.
	 */
	private String dateTime;
	private String userId;
	/**
	 * Summary lines for the counts held in room-type groups 0, 1 and 2 of the reply.
	 */
	private TextView passnum;
	private TextView againpassnum;
	private TextView nopassnum;

	@Override
	protected void process(Bundle savedInstanceState) {
		dateTime = getIntent().getStringExtra("dateTime");
		userId = getIntent().getStringExtra("userId");
		initData();

	}

	@Override
	protected void initPageViewListener() {
		backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(PieceCountDetail2Activity.this, PCRoomRemarkListActivity.class);
				// getItems() returns an array, so childPosition indexes it directly; the remark
				// list page receives only the log id.
				intent.putExtra("ResultLogId", list.get(groupPosition).getItems()[childPosition].getCheckResultLogId());
				startActivity(intent);
				// Returning true marks the child click as handled.
				return true;
			}
		});
	}

	@Override
	protected void initPageView() {
		backImage = (RelativeLayout) findViewById(R.id.leftBtn);
		titleText = (TextView) findViewById(com.google.zxing.R.id.title);
		titleText.setText("详情列表");
		listView = (ExpandableListView) findViewById(R.id.piece_expandlist);
		// No expand arrow is drawn; groups are expanded in code once data has loaded.
		listView.setGroupIndicator(null);
		passnum = (TextView) findViewById(R.id.passnum);
		againpassnum = (TextView) findViewById(R.id.againpassnum);
		nopassnum = (TextView) findViewById(R.id.nopassnum);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_piece_count_detail2);
	}
	
	private void initData() {
		// LinkedHashMap keeps the order hotelCode, userId, dateTime; the same map is also handed
		// to ProgressSubscriber.
		Map<String, String> map = new LinkedHashMap<>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("userId", userId);
		map.put("dateTime", dateTime);

		RetrofitManager.getInstance().dpmsService
		.GetRoomInfoDetailOfAPerson(map)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new ProgressSubscriber<PieceCountDetail2Bean>(new SubscriberOnNextListener<PieceCountDetail2Bean>() {

			@Override
			public void onNext(PieceCountDetail2Bean result) {
				// Only result "0" counts as success; any other code goes with its message to the
				// re-login dialog helper.
				if("0".equals(result.getResult())){
					susccessResponse(result);
				}else{
					DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), PieceCountDetail2Activity.this);
				}
			}
			@Override
			public void onError(ExceptionHandle.ResponeThrowable e) {
				// Network or parse failures show only a short toast with the handled exception's
				// message, and the list stays as it was.
				DpmsToast.showWithCustomDuration(PieceCountDetail2Activity.this,
						e.getMessage(), Toast.LENGTH_SHORT);
			}
		},this,map));
	}

	/**
	 * Checks the result code again, so a non-"0" bean passed in here shows its message through
	 * Utils.showDialog.
	 */
	protected void susccessResponse(PieceCountDetail2Bean bean) {
		if (bean != null) {
			if ("0".equals(bean.getResult())) {
				if(bean.getResponseData().getRoomType()!=null&&bean.getResponseData().getRoomType().length>0){
					// The three lines read groups 0, 1 and 2 in order as passed, passed after
					// re-cleaning and not passed; counts 5, 2 and 1 give "通过: 5间", "重新打扫后通过: 2间"
					// and "未通过: 1间".
					passnum.setText("通过: "+bean.getResponseData().getRoomType()[0].getCount()+"间");
					againpassnum.setText("重新打扫后通过: "+bean.getResponseData().getRoomType()[1].getCount()+"间");
					nopassnum.setText("未通过: "+bean.getResponseData().getRoomType()[2].getCount()+"间");

					// Every room-type group, not only the first three, is appended to list.
					for (int i = 0; i < bean.getResponseData().getRoomType().length; i++) {
						list.add(bean.getResponseData().getRoomType()[i]);
					}
					// The adapter is built only once; on a later reply the existing adapter is
					// notified instead of rebuilt.
					if (adapter == null) {
						adapter = new PieceCountExAdapter(list,this);
					} else {
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);
					// Expanding each group after setAdapter shows every room row at once.
					for (int i = 0; i < adapter.getGroupCount(); i++) {  
						listView.expandGroup(i);  
					}
					// consume group clicks so groups stay expanded
					listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {  

						@Override  
						public boolean onGroupClick(ExpandableListView parent, View v,  
								int groupPosition, long id) {  
							return true;  
						}  
					});
				}else{
					// An empty or missing room-type array shows a "no room details" toast and
					// leaves the counts and the list untouched.
					Toast.makeText(this,"暂无房间详情！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Utils.showDialog(this, bean.getMessage());
			}
		}
	}
}
