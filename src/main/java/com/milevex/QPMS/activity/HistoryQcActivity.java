/*
 * Lists past inspection reports for one hotel, fetched ten at a time. process sends the first
 * request. The scroll listener asks for the next page when the list is idle at its last row and
 * the server's total allows more. Each successful response appends to taskList, which the adapter
 * displays, and pageIndex, isRefresh and totalCount are shared between the listener and the
 * response callbacks. Tapping a row opens SearchReportActivity for that report's project, and the
 * right button opens TendencychartActivity for the hotel.
 */
package com.milevex.QPMS.activity;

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
import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.HistoryQcListAdapter;
import com.milevex.QPMS.bean.InspectionReportBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryQcActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout leftbtn;
	private RelativeLayout rightBtn;
	private TextView titleTextView;
	private HistoryQcListAdapter adapter;
	private ListView historyReportList;
	private List<InspectionReportBean.ResponseContent> taskList = new ArrayList<InspectionReportBean.ResponseContent>();
	/**
	 * pageIndex starts at 0 and is sent as is; isRefresh is true after a non-empty successful
	 * response, or after a network error on a later page so that page can be asked for again; an
	 * empty or refused result stops further paging.
	 */
	private int pageIndex = 0;
	private boolean isRefresh = false;
	/**
	 * This holds the server's total record count, not a page count. Another page is requested
	 * while (pageIndex + 1) * 10 is below it: with 25, pageIndex goes 0, 1, 2 and then stops, since
	 * 30 is not below 25.
	 */
	private int totalCount;
	private String hotelCode;
	private String hotelName;
	private String qcType;
	private boolean isShow = true;
	private VolleyRequestNethelper request;

	@Override
	protected void initPageView() {
		// The extras are read through getExtras(), so the starting Intent must carry extras.
		// hotelName and qcType go into every request, while hotelCode is only passed on to the
		// screens opened from here.
		hotelCode = (String)getIntent().getExtras().get("hotelCode");
		hotelName = (String)getIntent().getExtras().get("hotelName");
		qcType = (String)getIntent().getExtras().get("qcType");
		leftbtn = (RelativeLayout)findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout)findViewById(R.id.rightBtn);
		titleTextView = (TextView)findViewById(com.google.zxing.R.id.title);
		historyReportList = (ListView)findViewById(R.id.history_report_list);
		titleTextView.setText("历史质检报告");
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		historyReportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(HistoryQcActivity.this, SearchReportActivity.class);
				// position is used as an index into taskList, the same list given to the adapter.
				intent.putExtra("projectID", taskList.get(position).getProjectID());
				intent.putExtra("hotelCode", hotelCode);
				intent.putExtra("qcType", qcType);
				startActivity(intent);
			}
		});
		historyReportList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                 //滚动到最后一行
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The last visible position equals getCount() - 1 only when the final row is
                    // on screen.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    	// isRefresh is cleared before request() runs, so repeated idle events at
                    	// the bottom cannot fetch the same page twice while one is still in
                    	// flight.
                    	if (isRefresh == true && ((pageIndex + 1) * 10 < totalCount)) {
							pageIndex++;
							isRefresh = false;
							request();
						}
                    }
                    // isShow is never set back to true, so the last-page toast shows at most once
                    // per activity. With a totalCount of 8, (0 + 1) * 10 = 10 is not below 8, so
                    // the first idle stop at the bottom shows it.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && isRefresh == true && (!((pageIndex + 1) * 10 < totalCount)) && isShow == true) {
                    	isShow = false;
                    	Toast.makeText(HistoryQcActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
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
		setContentView(R.layout.qpms_history_report_layout);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		request();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			// The trend chart receives only hotelCode, not the hotel name or qcType.
			Intent intent = new Intent(this, TendencychartActivity.class);
			intent.putExtra("hotelCode", hotelCode);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	/**
	 * Builds the query with the area, date and user filters sent as empty strings. Only hotelName
	 * and qcType filter the results, and pageIndex picks the page.
	 */
	private void request() {
		// Clearing isRefresh here blocks scroll-triggered requests until a response sets it again.
		isRefresh = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("bigArea", "");
		params.put("middleArea", "");
		params.put("smallArea", "");
		params.put("HotelName", hotelName);
		params.put("StartDate", "");
		params.put("EndDate", "");
		params.put("UserName", "");
		params.put("qcType", qcType);
		// pageSize must stay 10 to match the (pageIndex + 1) * 10 checks in the scroll listener.
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", "10");
		request = new VolleyRequestNethelper(
				HistoryQcActivity.this, QpmsConstans.URL + "GetInspectionByQuery",
				params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {
				// The raw response is parsed into an InspectionReportBean and handed to
				// successResponse.
				InspectionReportBean bean = Utils.jsonResolve(response,
						InspectionReportBean.class);
				successResponse(bean);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(HistoryQcActivity.this, "网络连接不可用");
				// On failure for a later page, pageIndex steps back and isRefresh is restored, so
				// the next scroll to the bottom retries that page. For example, a failed page 2
				// returns pageIndex to 1, and the next idle stop asks for 2 again. On the first
				// page nothing changes, so paging stays off.
				if (pageIndex > 0) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest(); 

	}
	private void successResponse(InspectionReportBean bean) {
		// Only a result code of "1" is handled. Any other code leaves isRefresh false, which stops
		// paging without showing a message.
		if (bean.getResultCode().equals("1")) {
			// A total of zero shows a toast and leaves totalCount and the list unchanged.
			if (bean.getTotalCount() == 0) {
				ToastUtils.showShort("暂无数据");
			} else {
				totalCount = bean.getTotalCount();
				isRefresh = true;
				addList(bean.getResponseContent());
				// The adapter is created once, on the first non-empty page. Later pages hand it
				// the same taskList and notify it, so the list grows in place.
				if (adapter == null) {
					adapter = new HistoryQcListAdapter(HistoryQcActivity.this);
					adapter.setTaskList(taskList);
					historyReportList.setAdapter(adapter);
				} else {
					adapter.setTaskList(taskList);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
	}
	private void addList(
			InspectionReportBean.ResponseContent[] responseContent) {
		// A null or empty array adds nothing. isRefresh has already been set true by then, so
		// paging can still go on, based on totalCount.
		if (responseContent != null && responseContent.length > 0) {
			for (int i = 0; i < responseContent.length; i++) {
				taskList.add(responseContent[i]);
			}
		}
		
	}

}
