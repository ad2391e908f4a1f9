/*
 * Shows the check items of one area of an assigned task in an ExpandableListView and sends them
 * back for scoring. process reads AreaID, assignTaskId and AreaName from the Intent and posts them
 * to RoomCleaning/GetCheckItemList. The reply fills type and list. The save and submit buttons
 * both post list, wrapped as JSON together with the area and task ids, to
 * RoomCleaning/ComputeScore, with type "1" for save and "2" for submit. type is shared state: only
 * "1" allows another send, and both network errors and non-zero results set it back to "1".
 */
package com.green.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.adapter.CheckRoomExpandAdapter;
import com.green.bean.CheckRoomExpandBean;
import com.green.bean.CommRoombean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述:验收单的Item页面
 */

public class ExpandCheckListActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout back;
	private TextView titletv;
	private ExpandableListView expandable_listview;
	private VolleyRequestNethelper request;
	/**
	 * A single object reused for every save and submit; its fields are overwritten before each
	 * serialization.
	 */
	private CheckRoomExpandBean.GetesponseData getesponseData = new CheckRoomExpandBean.GetesponseData();
	/**
	 * Holds the items from the last successful load; the adapter receives this same list object,
	 * and saverequestdata serializes it.
	 */
	private ArrayList<CheckRoomExpandBean.GetesponseData.SmallCheckItem> list;
	private CheckRoomExpandAdapter expandAdapter;
	private String AreaID;
	private String AssignTaskId;
	private String AreaName;
	/**
	 * Holds the state returned by the load and, after a button press, the action in progress;
	 * suscces reads it to choose the toast.
	 */
	private String type;
	private String issubmit;
	private TextView save;
	private TextView submit;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.checkexpand);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Extras missing from the Intent stay null and are sent as null values in the request map.
		if (getIntent() != null) {
			AreaID = getIntent().getStringExtra("AreaID");
			AssignTaskId = getIntent().getStringExtra("assignTaskId");
			AreaName = getIntent().getStringExtra("AreaName");
		}
		requestdata();

	}

	private void requestdata() {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("areaId", AreaID);
		map.put("areaName", AreaName);
		map.put("assignTaskId", AssignTaskId);
		request = new VolleyRequestNethelper(this, Constans.URL_LC + "RoomCleaning/GetCheckItemList", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String response) {
				// The parsed bean goes to susccessResponse, which ignores a null result.
				susccessResponse(Utils.jsonResolve(response, CheckRoomExpandBean.class));
				Log.i("请求+++++++", response.toString());
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ExpandCheckListActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	protected void susccessResponse(CheckRoomExpandBean body) {
		if (body != null) {
			if ("0".equals(body.getResult())) {
				// The server's type decides whether the buttons work: any value other than "1"
				// blocks both save and submit in onClick.
				type = body.getResponseData().getType();
				// A null or empty smallTask array leaves list empty and the adapter unset, so the
				// expandable list shows nothing.
				list = new ArrayList<>();
				if (body.getResponseData().getSmallTask() != null && body.getResponseData().getSmallTask().length > 0) {
					for (int i = 0; i < body.getResponseData().getSmallTask().length; i++) {
						list.add(body.getResponseData().getSmallTask()[i]);
					}
					expandAdapter = new CheckRoomExpandAdapter(this, list, issubmit);
					expandable_listview.setAdapter(expandAdapter);
				}
			} else {
				Utils.showDialog(this, body.getMessage());
			}
		}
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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.checkexback:
				finish();
				break;
			case R.id.save:
				if ("1".equals(type)) {
					type = "1";//type=1为保存，type=2为提交验收
					saverequestdata();
				} else {
					Toast.makeText(this, "已提交不可以再次保存！", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.submit:
				// Example: after a load with type "1", pressing submit sets type to "2"; a
				// successful reply then shows the submit toast and closes the screen, while a
				// failed reply resets type to "1" so the user can try again.
				if ("1".equals(type)) {
					type = "2";//type=1为保存，type=2为提交验收
					saverequestdata();
				} else {
					Toast.makeText(this, "已提交不可以再次提交！", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}


	private void saverequestdata() {
		Map<String, String> map = new LinkedHashMap<>();
		Gson gson = new Gson();
		// toArray with a presized array copies list into a SmallCheckItem[] in the same order.
		getesponseData.setSmallTask(list.toArray(new CheckRoomExpandBean.GetesponseData.SmallCheckItem[list.size()]));
		getesponseData.setAreaId(AreaID);
		getesponseData.setAreaName(AreaName);
		getesponseData.setAssignTaskId(AssignTaskId);
		// The whole object travels as one JSON string under the key result, next to the type
		// field.
		map.put("result", gson.toJson(getesponseData).toString());
		map.put("type",type);//传1是保存传2是提交
		request = new VolleyRequestNethelper(this, Constans.URL_LC+"RoomCleaning/ComputeScore", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String response) {
				suscces(Utils.jsonResolve(response, CommRoombean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				// A network error puts type back to "1" so that save and submit are accepted
				// again.
				type = "1";
				Utils.showDialog(ExpandCheckListActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	protected void suscces(CommRoombean body) {
		if (body != null) {
			if ("0".equals(body.getResult())) {
				// type still holds the action that was sent: "1" shows the saved toast and stays
				// on the screen, while "2" shows the submitted toast and finishes.
				if ("1".equals(type)) {
					Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
				} else if ("2".equals(type)) {
					Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
					finish();
				}
			} else {
				// A rejected save or submit resets type to "1", so the user can send again after
				// reading the message.
				type = "1";
				Utils.showDialog(this, body.getMessage());
			}
		}
	}

}
