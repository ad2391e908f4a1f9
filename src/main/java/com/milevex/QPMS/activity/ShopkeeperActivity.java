/*
 * Shows the manager appearance inspection items for one inspection project in a list, and opens a
 * detail screen when an item is tapped. process reads the project ID, status and hotel name from
 * the launching intent and then calls requestStr, which posts to GetLooksInspect_Page. The parsed
 * reply goes to responseSuccess, which refills shopsList and binds it to a ShopProjectAdapter.
 * onResume calls requestStr again, so the list is reloaded each time the screen comes back to the
 * front. The item click handler reads from shopsList, the same list the adapter shows, so list
 * positions line up with rows.
 */
package com.milevex.QPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.ShopProjectAdapter;
import com.milevex.QPMS.bean.ShopKeeperBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopkeeperActivity extends BaseActivity implements
		View.OnClickListener {

	private String projectId; //巡检单ID
	private VolleyRequestNethelper request;
	private ListView listView;
	private int projectStatus;
	private ShopProjectAdapter adapter;
	private TextView title;
	private int pageIndex = 0;//分页参数
	private int totalCount;//总记录数
	private RelativeLayout leftBtn;
	private boolean isRefresh = false;//判断是否能够刷新
	private String hotelName = "";

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			projectId = getIntent().getStringExtra("projectId");
			// projectStatus is unboxed from an Integer extra, so the launching intent has to
			// supply it; it is passed on unchanged to the detail screen on item clicks.
			projectStatus = (Integer) getIntent().getExtras().get("projectStatus");
			hotelName = getIntent().getStringExtra("hotelName");
		}
		requestStr();
	}

	/**
	 * 获取店长仪表
	 */
	private void requestStr() {
		// Cleared before each request and set to true only when a reply brings at least one item.
		isRefresh = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectID", projectId);
		// Both paging values go out as strings, so the int pageIndex is converted by concatenation
		// (0 becomes "0").
		params.put("pageIndex", pageIndex+"");
		params.put("pageSize", "50"); //一页显示50条内容
		request = new VolleyRequestNethelper(this,
				QpmsConstans.URL + "GetLooksInspect_Page", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {
				responseSuccess(Utils.jsonResolve(response,ShopKeeperBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ShopkeeperActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest();

	}

	/**
	 * Holds the rows of the latest successful reply. responseSuccess replaces its contents rather
	 * than appending, and the click handler indexes it by list position.
	 */
	private List<ShopKeeperBean.ResponseContent> shopsList = new ArrayList<ShopKeeperBean.ResponseContent>();//店长仪表信息，包含各项检查内容

	@Override
	protected void initPageView() {
		listView = (ListView) findViewById(R.id.shopkeeperlist);
		title = (TextView) findViewById(R.id.title);
		title.setText("店长仪表仪容");
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(ShopkeeperActivity.this,ShopDetailItemActivity.class);

				Bundle bundle=new Bundle();
				// The clicked row's fields go to ShopDetailItemActivity, with isShop set to true
				// and the project status and hotel name passed on as received.
				bundle.putString("kinds",shopsList.get(position).getMinSubjectName());
				bundle.putString("address",shopsList.get(position).getStandards());
				bundle.putString("InspectionDetailID",shopsList.get(position).getInspectionDetailID()+"");
				bundle.putInt("state",shopsList.get(position).getInspectState());
				bundle.putBoolean("isShop", true);
				bundle.putInt("projectStatus", projectStatus);
				bundle.putString("hotelName", hotelName);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_shopkeeper);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftBtn:
				finish();
				break;
		}
	}

	protected void responseSuccess(ShopKeeperBean keepers) {
		Log.i("wf", keepers.toString());
		// Replies whose result code is not "1" are ignored, which leaves the current list on
		// screen.
		if (keepers.getResultCode().equals("1")) {
			if (keepers.getResponseContent() != null
					&& keepers.getResponseContent().length > 0) {
				isRefresh = true;
				totalCount = keepers.getTotalCount();
				// Clearing before addList makes each reply replace the earlier rows instead of
				// piling up on them across onResume reloads.
				shopsList.clear();
				addList(keepers.getResponseContent());
				// The adapter is built on the first non-empty reply; later replies only hand it
				// the list again and notify it.
				if (adapter == null) {
					adapter = new ShopProjectAdapter(ShopkeeperActivity.this);
					adapter.setProjectList(shopsList);
					listView.setAdapter(adapter);
				} else {
					adapter.setProjectList(shopsList);
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty or missing item array empties the list. If no adapter exists yet,
				// nothing is shown.
				shopsList.clear();
				if (adapter != null) {
					adapter.setProjectList(shopsList);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
	private void addList(ShopKeeperBean.ResponseContent[] responseContent) {
		if (responseContent.length > 0 && responseContent != null ) {
			for (int i = 0; i < responseContent.length; i++) {
				shopsList.add(responseContent[i]);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from the detail screen fetches the items afresh.
		requestStr();
	}
}
