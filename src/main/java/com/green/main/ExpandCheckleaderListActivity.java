/*
 * Loads a quality-check item list for one area into an expandable list, then saves or submits the
 * edited items back to the server. process() reads area, task and room identifiers from the
 * launching Intent, and IsAssigned picks one of two parallel paths: the leader path
 * (GetLeaderCheckItemList, then ComputeLeaderScore) or the regular path (GetCheckItemList, then
 * ComputeScore). Each load copies the response array into list or listleader and gives that same
 * list instance to an adapter; the matching save method later serializes that instance. The shared
 * type field carries "1" for save or "2" for submit from the click handler to the result handler.
 */
package com.green.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.adapter.CheckRoomExpandAdapter;
import com.green.adapter.CheckRoomleaderExpandAdapter;
import com.green.bean.CheckRoomExpandBean;
import com.green.bean.CheckRoomleaderExpandBean;
import com.green.bean.CommRoombean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExpandCheckleaderListActivity extends BaseActivity implements
		OnClickListener {

	private ExpandableListView expandable_listview;

	private TextView titletv;

	/**
	 * Filled from the server response on load, then overwritten with "1" (save) or "2" (submit) by
	 * onClick before each save request; suscces reads it to pick its message.
	 */
	private String type;
	private RelativeLayout back;

	private TextView save;
	private TextView submit;

	private VolleyRequestNethelper request;

	private CheckRoomExpandAdapter expandAdapter;
	private CheckRoomleaderExpandAdapter expandAdapter2;

	private String AreaID;
	private String AreaName;

	/**
	 * Compared with "未分配" in process() and onClick(), so the load and the save always take the
	 * same path.
	 */
	private String IsAssigned;

	private String AssignTaskId;

	private String issubmit;

	/**
	 * One envelope instance reused across saves; each save overwrites its items and identifiers
	 * before serializing it.
	 */
	private CheckRoomExpandBean.GetesponseData getesponseData = new CheckRoomExpandBean.GetesponseData();
	/**
	 * Stays null until a regular-path load returns at least one item; saverequestdata sends
	 * nothing while it is null.
	 */
	private ArrayList<CheckRoomExpandBean.GetesponseData.SmallCheckItem> list;

	// 经理组长质检
	private CheckRoomleaderExpandBean.GetesponseData getesponseDataleader = new CheckRoomleaderExpandBean.GetesponseData();
	private ArrayList<CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem> listleader;

	/**
	 * Only sent on the leader path, both when loading items and when saving them.
	 */
	private String floorNo;
	private String buildingNo;
	private String roomNo;

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {

			AreaID = getIntent().getStringExtra("AreaID");
			AssignTaskId = getIntent().getStringExtra("assignTaskId");
			AreaName = getIntent().getStringExtra("AreaName");
			IsAssigned = getIntent().getStringExtra("IsAssigned");
			// 经理组长查房
			floorNo = getIntent().getStringExtra("floorNo");
			buildingNo = getIntent().getStringExtra("buildingNo");
			roomNo = getIntent().getStringExtra("roomNo");
		}

		// Calling equals on the literal means a missing extra (null) falls through to the regular
		// path without a NullPointerException.
		if ("未分配".equals(IsAssigned)) {
			requestdata2();// 加载经理组长分配

		} else {
			requestdata(); // 加载

		}

	}

	private void requestdata() {
		Map<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

		requestDataMap.put("areaId", AreaID);
		requestDataMap.put("areaName", AreaName);

		requestDataMap.put("assignTaskId", AssignTaskId);

		// The request field is replaced on every call, so it always refers to the most recent
		// request.
		request = new VolleyRequestNethelper(ExpandCheckleaderListActivity.this,
				Constans.URL_LC + "RoomCleaning/GetCheckItemList",
				requestDataMap);

		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {
				CheckRoomExpandBean bean = Utils.jsonResolve(result, CheckRoomExpandBean.class);

				// susccessResponse does nothing for a null bean, so an unparsed response produces
				// no message.
				susccessResponse(bean);
			}

			@Override
			public void onErroResponse(VolleyError error) {

				Utils.showDialog(ExpandCheckleaderListActivity.this, "网络连接异常");
			}
		});

		request.sendRequest();

	}

	protected void susccessResponse(CheckRoomExpandBean mBean) {

		if (mBean != null) {
			if ("0".equals(mBean.getResult())) {
				// This server value only lasts until the user taps save or submit, which replace
				// it.
				type = mBean.getResponseData().getType();

				// With a missing or empty item array, list and the adapter are left as they were;
				// if no load has filled list, save and submit do nothing.
				if (mBean.getResponseData().getSmallTask() != null
						&& mBean.getResponseData().getSmallTask().length > 0) {

					list = new ArrayList<CheckRoomExpandBean.GetesponseData.SmallCheckItem>();
					// Copies the array into a mutable list so it can be handed to the adapter and
					// later turned back into an array for saving.
					for (int i = 0; i < mBean.getResponseData().getSmallTask().length; i++) {
						list.add(mBean.getResponseData().getSmallTask()[i]);

					}

					expandAdapter = new CheckRoomExpandAdapter(this, list,
							issubmit);
					expandable_listview.setAdapter(expandAdapter);

				}
			} else {
				Utils.showDialog(this, mBean.getMessage());
			}
		}
	}

	/**
	 * Leader-path twin of susccessResponse: same "0" check and the same copy into a list, but it
	 * fills listleader and CheckRoomleaderExpandAdapter.
	 */
	protected void susccessResponse2(CheckRoomleaderExpandBean mbean) {
		if (mbean != null) {
			if ("0".equals(mbean.getResult())) {
				type = mbean.getResponseData().getType();

				if (mbean.getResponseData().getSmallTask() != null
						&& mbean.getResponseData().getSmallTask().length > 0) {

					listleader = new ArrayList<CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem>();
					for (int i = 0; i < mbean.getResponseData().getSmallTask().length; i++) {
						listleader.add(mbean.getResponseData().getSmallTask()[i]);

					}

					expandAdapter2 = new CheckRoomleaderExpandAdapter(this,
							listleader, issubmit);
					expandable_listview.setAdapter(expandAdapter2);

				}
			} else {
				Utils.showDialog(this, mbean.getMessage());
			}
		}
	}

	/**
	 * 未分配
	 **/
	private void requestdata2() {
		Map<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

		requestDataMap.put("areaId", AreaID);
		requestDataMap.put("areaName", AreaName);
		// Hotel code is read from stored login state, not from the Intent.
		requestDataMap.put("hotelCode", SLoginState.getUSER_HotelId(this));
		requestDataMap.put("buildingNo", buildingNo);
		requestDataMap.put("floor", floorNo);
		requestDataMap.put("roomNo", roomNo);
		request = new VolleyRequestNethelper(ExpandCheckleaderListActivity.this,
				Constans.URL_LC + "RoomCleaning/GetLeaderCheckItemList",
				requestDataMap);
		// Logs the full endpoint URL followed by the parameter map's toString.
		Log.e("未分配房间检查条目", Constans.URL_LC
				+ "RoomCleaning/GetLeaderCheckItemList" + requestDataMap);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {
				CheckRoomleaderExpandBean bean2 = Utils.jsonResolve(result, CheckRoomleaderExpandBean.class);

				susccessResponse2(bean2);
			}

			@Override
			public void onErroResponse(VolleyError error) {

				Utils.showDialog(ExpandCheckleaderListActivity.this, "网络连接异常");
			}
		});

		request.sendRequest();

	}

	@Override
	protected void initPageViewListener() {
		back.setOnClickListener(this);

		save.setOnClickListener(this);
		submit.setOnClickListener(this);

	}

	@Override
	protected void initPageView() {

		titletv = (TextView) findViewById(R.id.checkextitle);
		titletv.setText("项目详情");

		back = (RelativeLayout) findViewById(R.id.checkexback);

		expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);

		save = (TextView) findViewById(R.id.save);
		submit = (TextView) findViewById(R.id.submit);

	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.checkexpand);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.checkexback:
			finish();
			break;

		case R.id.save:
			// type is set before the request is sent and read again by suscces when the response
			// arrives.
			type = "1";
			if ("未分配".equals(IsAssigned)) {
				saverequestdata2();

			} else {
				saverequestdata();

			}

			break;
		case R.id.submit:
			type = "2";
			if ("未分配".equals(IsAssigned)) {
				saverequestdata2();

			} else {
				saverequestdata();

			}
			break;

		default:
			break;
		}

	}

	private void saverequestdata() {

		Map<String, Object> savedataMap = new LinkedHashMap<String, Object>();

		Gson gson = new Gson();

		// Returns silently, so tapping save before any items have loaded gives the user no
		// feedback.
		if (list == null) {
			return;
		}
		// toArray with an array of exactly list.size() fills that array directly, e.g. 4 items
		// give a 4-slot array.
		getesponseData.setSmallTask(list
				.toArray(new CheckRoomExpandBean.GetesponseData.SmallCheckItem[list
						.size()]));
		getesponseData.setAreaId(AreaID);
		getesponseData.setAreaName(AreaName);
		getesponseData.setAssignTaskId(AssignTaskId);
		// The whole envelope travels as one JSON string under "result"; the save/submit flag goes
		// alongside it as a separate "type" field.
		savedataMap.put("result", gson.toJson(getesponseData).toString());

		savedataMap.put("type", type);

		request = new VolleyRequestNethelper(ExpandCheckleaderListActivity.this,
				Constans.URL_LC + "RoomCleaning/ComputeScore", savedataMap);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.e("提交保存返回", result);
				CommRoombean mbean = Utils.jsonResolve(result, CommRoombean.class);

				suscces(mbean);
			}

			@Override
			public void onErroResponse(VolleyError error) {

				Utils.showDialog(ExpandCheckleaderListActivity.this, "网络连接异常");
			}
		});

		request.sendRequest();

	}

	/** 经理组长提交保存质检项 */
	private void saverequestdata2() {
		Map<String, Object> savedataMap = new LinkedHashMap<String, Object>();
		Gson gson = new Gson();
		if (listleader == null) {
			return;
		}
		getesponseDataleader.setSmallTask(listleader
				.toArray(new CheckRoomleaderExpandBean.GetesponseData.SmallCheckItem[listleader
						.size()]));
		getesponseDataleader.setAreaId(AreaID);
		getesponseDataleader.setAreaName(AreaName);
		getesponseDataleader.setAssignTaskId(AssignTaskId);
		// Unlike the regular envelope, the leader envelope also carries hotel code, building, room
		// and floor.
		getesponseDataleader.setHotelCode(SLoginState
				.getUSER_HotelId(ExpandCheckleaderListActivity.this));
		getesponseDataleader.setBuildingNo(buildingNo);
		getesponseDataleader.setRoomNo(roomNo);
		getesponseDataleader.setFloor(floorNo);
		savedataMap.put("result", gson.toJson(getesponseDataleader).toString());
		savedataMap.put("type", type);
		request = new VolleyRequestNethelper(ExpandCheckleaderListActivity.this,
				Constans.URL_LC + "RoomCleaning/ComputeLeaderScore",
				savedataMap);
		request.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String result) {
				Log.e("提交保存返回", result);
				CommRoombean mbean = Utils.jsonResolve(result, CommRoombean.class);
				suscces(mbean);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ExpandCheckleaderListActivity.this, "网络连接异常");
			}
		});

		request.sendRequest();

	}

	/**
	 * On result "0", type "1" only shows a toast and keeps the screen open; type "2" shows a toast
	 * and closes the screen. Any other result shows a dialog.
	 */
	protected void suscces(CommRoombean mBean) {
		if (mBean != null) {
			if ("0".equals(mBean.getResult())) {

				if ("1".equals(type)) {
					Toast.makeText(ExpandCheckleaderListActivity.this, "保存成功！",
							Toast.LENGTH_SHORT).show();
				} else if ("2".equals(type)) {

					Toast.makeText(ExpandCheckleaderListActivity.this, "提交成功！",
							Toast.LENGTH_SHORT).show();
					finish();

				}

			} else {
				Utils.showDialog(this, mBean.getResult());

			}

		}
	}

}
