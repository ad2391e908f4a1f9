/*
 * Lists check reports for the logged-in user, ten at a time, and loads the next page when the list
 * is scrolled to its last row. getResuest posts the user ID, a permission flag and the paging
 * values to ReportCheckList. successResponse appends each non-empty page to one growing list that
 * the adapter shares. pageIndex, totalcount and isRefresh together decide whether a scroll starts
 * a new load. Tapping a row opens CheckSearchReportActivity for that report in check mode.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.CheckQeportAdapter;
import com.milevex.OPMS.bean.CheckReportBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckQeportActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView title;
	private RelativeLayout leftBtn;
	private VolleyRequestNethelper request;
	private ListView listview;
	private TextView notice;
	/**
	 * Zero-based page number sent with each request. It goes up before a scroll load and back down
	 * if that load fails.
	 */
	private int pageIndex = 0;
	private int pageSize = 10;
	/**
	 * Cleared whenever a request goes out and set after a non-empty successful page, or after a
	 * network error on a later page so that page can be asked for again. This stops scrolling from
	 * starting a second load while one is pending.
	 */
	private boolean isRefresh = false;
	private CheckQeportAdapter adapter;
	/**
	 * Total row count reported by the server, refreshed from each non-empty page. It stays 0 until
	 * the first such page arrives.
	 */
	private int totalcount;
	/**
	 * Holds every row loaded so far, in page order. The adapter is given this same list, and item
	 * clicks index into it by position.
	 */
	private List<CheckReportBean.ResponseContent> list = new ArrayList<CheckReportBean.ResponseContent>();

	@Override
	protected void process(Bundle savedInstanceState) {
		getResuest();
	}

	/**
	 * 请求网络
	 */
	private void getResuest() {
		// Also cleared in the scroll handler; clearing it here means the first load from process
		// also blocks scroll loads until it finishes.
		isRefresh = false;
		Map<String, String> map = new HashMap<String, String>();
		String operationPermission = LoginState.getUSER_OperationPermission(this);

		// new Boolean(operationPermission) is true only for "true" in any letter case. Null or any
		// other text sends "false".
		map.put("isOperationPermission", new Boolean(operationPermission) ? "true" : "false");
		map.put("userid", LoginState.getUSER_UserId(this));
		map.put("pageIndex", pageIndex + "");
		map.put("pageSize", pageSize + "");

		request = new VolleyRequestNethelper(this, OpmsConstans.URL
				+ "ReportCheckList", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				successResponse(Utils.jsonResolve(result, CheckReportBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(CheckQeportActivity.this, "网络连接异常");
				// A failure on page 0 leaves isRefresh false, so no scroll load can start until
				// the screen is opened again.
				if (pageIndex > 0) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest();
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		title = (TextView) findViewById(R.id.title);
		title.setText("审核列表");
		listview = (ListView) findViewById(R.id.listview);
		notice = (TextView) findViewById(R.id.notice);
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter1, View arg1,
					int position, long id) {
				Intent intent = new Intent(CheckQeportActivity.this,
						CheckSearchReportActivity.class);
				// Writes the shared static OpmsConstans.state before the launch, so it is already
				// set when the next screen starts.
				OpmsConstans.state = 3;
				// position indexes list directly; this matches the adapter rows because the
				// adapter was given the same list.
				intent.putExtra("projectId", list.get(position).getProjectID());
				intent.putExtra("hotelCode", list.get(position).getHotelCode());
				intent.putExtra("recordID", list.get(position).getRecoredID());
				intent.putExtra("checkflag", "check");
				startActivity(intent);
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

					// With totalcount 25, successive loads request pageIndex 1 and 2. Once
					// (pageIndex + 1) * 10 reaches 30, only the last-page toast appears.
					if ((view.getLastVisiblePosition() == view.getCount() - 1)
							&& isRefresh
							&& ((pageIndex + 1) * 10 < totalcount)) {
						pageIndex++;
						isRefresh = false;
						getResuest();
					}
					// Checked separately from the load test, so at the last row of the final page
					// the toast appears on every idle scroll stop.
					if ((view.getLastVisiblePosition() == view.getCount() - 1)
							&& ((pageIndex + 1) * 10 >= totalcount)) {
						Toast.makeText(CheckQeportActivity.this, "已经是最后一页",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

			}
		});
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_checkreportlist);
	}

	/**
	 * Handles one page reply. A result code other than "1" shows the server message. An empty page
	 * returns early and leaves totalcount, the adapter and isRefresh unchanged.
	 */
	protected void successResponse(CheckReportBean result) {
		if ("1".equals(result.getResultCode())) {
			// Shows the empty-list notice only while nothing has loaded yet; the next check hides
			// it again if this page has rows.
			if (totalcount == 0) {
				notice.setVisibility(View.VISIBLE);
			}
			if (result.getResponseContent().length > 0) {
				notice.setVisibility(View.GONE);
			}else{
				return;
			}
			totalcount = result.getTotalCount();
			addlist(result.getResponseContent());
			// Scroll loading is re-enabled only after rows were appended, so an empty page stops
			// any further paging.
			isRefresh = true;
			// The adapter is built on the first page. Later pages reuse it and only notify it of
			// the change.
			if (adapter == null) {
				adapter = new CheckQeportAdapter(this);
				adapter.setList(list);
				listview.setAdapter(adapter);
			} else {
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		} else {
			Utils.showDialog(this, result.getResultMessage());
		}
	}

	private void addlist(CheckReportBean.ResponseContent[] responseContents) {
		for (int i = 0; i < responseContents.length; i++) {
			list.add(responseContents[i]);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		}
	}

}
