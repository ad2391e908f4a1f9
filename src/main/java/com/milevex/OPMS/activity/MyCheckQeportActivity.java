/*
 * Shows a paged list of the current user's reports from the GetMyNOPassReportList endpoint.
 * process sends the first request, and getResuest posts the user id, pageIndex and pageSize.
 * successResponse appends each page's rows to one shared list and then creates or refreshes the
 * adapter. The scroll listener advances pageIndex when the last row is visible at rest.
 * restorePaging steps pageIndex back after a later page fails, so scrolling can ask for it again.
 * Tapping a row opens CheckQcReportActivity with that row's project ID and hotel code.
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
import com.milevex.OPMS.adapter.MyCheckQeportAdapter;
import com.milevex.OPMS.bean.CheckReportBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCheckQeportActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout leftBtn;

	private TextView title;

	private ListView listview;

	private TextView notice;

	private MyCheckQeportAdapter adapter;

	private VolleyRequestNethelper request;

	/**
	 * Zero-based page number sent to the server. Page 0 is loaded first, and only the scroll
	 * listener and restorePaging change it.
	 */
	private int pageIndex = 0;

	private int pageSize = 10;

	/**
	 * Total row count reported by the last successful reply. The scroll listener compares it with
	 * (pageIndex + 1) * 10 to decide whether more pages exist.
	 */
	private int totalcount;

	/**
	 * This gates paging. It is set true after a page with rows arrives, or after a later page fails
	 * so that page can be asked for again, and cleared on every request, so repeated idle scrolls
	 * cannot send a second request while one is pending.
	 */
	private boolean isRefresh = false;

	/**
	 * Rows from every loaded page, in arrival order. The adapter is given this list, and item
	 * clicks index it by list position.
	 */
	private List<CheckReportBean.ResponseContent> list = new ArrayList<CheckReportBean.ResponseContent>();

	@Override
	protected void process(Bundle savedInstanceState) {

		getResuest();

	}

	private void getResuest() {
		// Closing the gate before sending keeps the scroll listener from starting an overlapping
		// request until this one succeeds or is rolled back.
		isRefresh = false;
		Map<String, String> postparams = new HashMap<String, String>();
		String OperationPermission = LoginState
				.getUSER_OperationPermission(this);
		Boolean isAderssControl = new Boolean(OperationPermission);
		postparams.put("userid", LoginState.getUSER_UserId(this));
		postparams.put("pageIndex", "" + pageIndex);
		postparams.put("pageSize", "" + pageSize);
		request = new VolleyRequestNethelper(this, OpmsConstans.URL
				+ "GetMyNOPassReportList", postparams);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {

				// The raw reply is parsed into CheckReportBean before being handled, so a failed
				// page is handled the same way whether it reports an error code or never arrives.
				successResponse(Utils.jsonResolve(response, CheckReportBean.class));

			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(MyCheckQeportActivity.this, "网络连接异常");
				// A network failure rolls back the page advance, the same as a non-success result
				// code does.
				restorePaging();
			}
		});

		request.sendRequest();

	}

	@Override
	protected void initPageView() {

		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);

		title = (TextView) findViewById(R.id.title);

		title.setText("审核不通过列表");

		listview = (ListView) findViewById(R.id.listview);

		notice = (TextView) findViewById(R.id.notice);
	}

	@Override
	protected void initPageViewListener() {

		leftBtn.setOnClickListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyCheckQeportActivity.this,
						CheckQcReportActivity.class);
				OpmsConstans.state = 5;
				intent.putExtra("projectID", list.get(position).getProjectID());
				intent.putExtra("hotelCode", list.get(position).getHotelCode());
				startActivity(intent);
			}

		});

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// The paging test uses a literal 10, not pageSize, so a change to pageSize
					// needs both. With totalcount 25, reaching the end requests pageIndex 1 and
					// then 2, and (2 + 1) * 10 >= 25 stops further requests.
					if (view.getLastVisiblePosition() == view.getCount() - 1
							&& isRefresh && (pageIndex + 1) * 10 < totalcount) {

						pageIndex++;
						isRefresh = false;
						getResuest();
					}

					// This check runs without the gate. With totalcount 8, (0 + 1) * 10 >= 8
					// already holds on page 0, so reaching the end shows the toast and sends no
					// request.
					if (view.getLastVisiblePosition() == view.getCount() - 1
							&& (pageIndex + 1) * 10 >= totalcount) {

						Toast.makeText(MyCheckQeportActivity.this, "已经是最后一页",
								Toast.LENGTH_SHORT).show();
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	@Override
	protected void loadLayout() {
		this.setContentView(R.layout.opms_checkreportlist);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {

			this.finish();

		}

	}

	protected void successResponse(CheckReportBean item) {

		// Only result code "1" is treated as success. Any other code shows the server message and
		// rolls back paging.
		if ("1".equals(item.getResultCode())) {
			totalcount = item.getTotalCount();
			// A zero total shows the empty notice. A page that does carry rows hides it again
			// below.
			if (totalcount == 0) {
				notice.setVisibility(View.VISIBLE);
			}
			// A page with no rows leaves the gate closed, so further scrolling sends no more
			// requests.
			if (item.getResponseContent().length > 0) {
				notice.setVisibility(View.GONE);
				addlist(item.getResponseContent());
				isRefresh = true;
				// The adapter is built once, on the first page with rows. Later pages reuse it and
				// only signal that the data changed.
				if(adapter == null){
				adapter = new MyCheckQeportAdapter(this);
				adapter.setList(list);
				listview.setAdapter(adapter);
				}else {
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}

			}

		} else {
			Utils.showDialog(this, item.getResultMessage());
			restorePaging();
		}
	}

	private void restorePaging() {
		// A failure of page 0 changes nothing here, so the gate stays closed and scrolling does
		// not retry it. For page 2, the index returns to 1 and the next idle scroll at the end
		// requests page 2 again.
		if (pageIndex > 0) {
			pageIndex--;
			isRefresh = true;
		}
	}

	private void addlist(CheckReportBean.ResponseContent[] mlist) {
		// Appends the rows to the end of the shared list in the order the server returned them.
		for (int i = 0; i < mlist.length; i++) {
			list.add(mlist[i]);
		}

	}
}
