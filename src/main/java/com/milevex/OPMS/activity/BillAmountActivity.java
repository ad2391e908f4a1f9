/*
 * Shows the logged-in user's reimbursement records as a paged list of 10 per page, fetched from
 * the MyReimburseList endpoint with the current filter. Each onResume resets to page 0 and calls
 * request(). successResponse either replaces or appends to taskList, then rebinds the adapter. The
 * scroll listener loads the next page when the list is idle at its last row. The isRefresh flag
 * keeps a scroll from starting a second load while one is in flight. The 筛选 button opens
 * ToChoseBillActvity, whose result is applied in onActivityResult before reloading, and tapping a
 * row opens BillDetailActivity for that record's project.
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
import com.google.zxing.R;
import com.green.main.BaseActivity;
import com.milevex.OPMS.adapter.BillAdapter;
import com.milevex.OPMS.bean.BillBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票
 */
public class BillAmountActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleTextView;
	
	private TextView righttxt1;
	
	private TextView noTaskView;
	
	private ListView taskListView;
	
	/**
	 * Replaced by a new helper on every request() call, so it always refers to the most recent
	 * request; the back button dismisses its dialog.
	 */
	private VolleyRequestNethelper request;
	private RelativeLayout leftbtn;
	private BillAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so clearing or appending here followed by
	 * notifyDataSetChanged is what updates the rows, and list positions match adapter positions.
	 */
	private List<BillBean.ResponseContent> taskList = new ArrayList<BillBean.ResponseContent>();
	/**
	 * Holds the server's total record count, not a page count; paging compares it with
	 * (pageIndex + 1) * 10. With 25 records the next page loads while pageIndex is 0 or 1, and at 2
	 * the last-page toast shows.
	 */
	private int totalCount;// 总条数
	/**
	 * Gate for paging: request() sets it false and a successful response sets it true, so the
	 * scroll listener acts only once per loaded page; a failed first page leaves it false.
	 */
	private boolean isRefresh = false;
	/**
	 * Limits the last-page toast to once per successful load; successResponse sets it back to
	 * true.
	 */
	private boolean isShow = true;
	/**
	 * Set when the filter screen returns different criteria; successResponse then clears the list
	 * even if pageIndex is not 0.
	 */
	private boolean isChange = false;
	/**
	 * Filter values sent with every request; an empty string is sent when a criterion is unset.
	 */
	private String hotelname = "";
	private String startdate = "";
	private String enddate = "";
	private String reimbursestate = "";
	/**
	 * Values just returned by the filter screen, compared with the current filter before they are
	 * copied into it.
	 */
	private String hotelname2 = "";
	private String startdate2 = "";
	private String enddate2 = "";
	private String reimbursestate2= "";
	/**
	 * Zero-based page number sent as pageIndex.
	 */
	private int pageIndex = 0;
	
	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initPageView() {
		titleTextView    = (TextView)findViewById(R.id.title);
		titleTextView.setText("发票列表");
		righttxt1=(TextView)findViewById(com.jalriro.secretary.R.id.righttxt1);
		righttxt1.setText("筛选");
		righttxt1.setVisibility(View.VISIBLE);
		noTaskView    = (TextView)findViewById(com.jalriro.secretary.R.id.nodata);
		taskListView = (ListView)findViewById(com.jalriro.secretary.R.id.billlist);
		leftbtn=(RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
	}
	
	@Override
	protected void initPageViewListener() {
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent taskItemIntent = new Intent(BillAmountActivity.this, BillDetailActivity.class);
				// Positions index taskList directly because the adapter shows that list; the
				// project ID is turned into a string with +"".
				taskItemIntent.putExtra("projectId", taskList.get(position).getProjectID()+"");
				startActivity(taskItemIntent);
			}
		});
		taskListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// 到达底部并且全局变量为true则加载数据
					int location = view.getLastVisiblePosition();
					// Loads more only at the last row, after a finished load, and while records
					// remain; with totalCount 25 and pageIndex 1, 20 < 25 so page 2 is requested.
					if (location == view.getCount() - 1 && isRefresh == true
							&& (pageIndex + 1) * 10 < totalCount) {
						pageIndex++;// 加载下一页
						isRefresh = false;
						request();
					}

					// Same bottom-of-list case once no pages remain; with totalCount 25 and
					// pageIndex 2, 30 >= 25 shows the toast once.
					if (location == view.getCount() - 1 && isRefresh == true
							&& (pageIndex + 1) * 10 >= totalCount && isShow) {
						isShow = false;
						Toast.makeText(BillAmountActivity.this, "已经是最后一页",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}

		});

		leftbtn.setOnClickListener(this);
		righttxt1.setOnClickListener(this);
	}
	
	/**
	 * 新增数据的添加
	 * @param obj
	 */
	private void addList(BillBean.ResponseContent[]  obj) {
		// A null or empty page adds nothing, so the list stays as it was but successResponse still
		// re-enables paging.
		if (obj != null && obj.length > 0) {
			for (int i = 0; i < obj.length; i++) {
				taskList.add(obj[i]);
			}
		}

	}
	
	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.opms_billlst);
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == com.jalriro.secretary.R.id.leftBtn) {
			request.dissDialog();
			if (request != null)
				request = null;
			finish();
		} else if (view.getId() == com.jalriro.secretary.R.id.righttxt1) {
			Intent intent = new Intent(this, ToChoseBillActvity.class);
			startActivityForResult(intent, OpmsConstans.REQUEST_BILL);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);				
		// Only a filter result with RESULT_BILL is handled, so backing out of the filter screen
		// keeps the current filter.
		if(requestCode==OpmsConstans.REQUEST_BILL&&resultCode==OpmsConstans.RESULT_BILL) {
			Bundle bundle=data.getExtras();
			startdate2=bundle.getString("beginTime"); 
			enddate2=bundle.getString("endTime");
			hotelname2=bundle.getString("hotelname");
			reimbursestate2=bundle.getString("statesubmit");
			// Missing extras come back as null and are turned into "" so the equals comparison
			// below cannot hit a null.
			if("".equals(startdate2)||startdate2==null) {
				startdate2="";
			}
			if("".equals(enddate2)||enddate2==null) {
				enddate2="";
			}
			if("".equals(hotelname2)||hotelname2==null) {
				hotelname2="";
			}
			if("".equals(reimbursestate2)||reimbursestate2==null) {
				reimbursestate2="";
			}
			// An unchanged filter keeps pageIndex; any changed field restarts at page 0 so the old
			// results are cleared.
			if(startdate2.equals(startdate)&&enddate2.equals(enddate)
					&&hotelname2.equals(hotelname)&&reimbursestate2.equals(reimbursestate)){
				isChange=false;
			}else {
				pageIndex = 0;
				isChange=true;
			}
			
			if("".equals(startdate2)||startdate2==null) {
				startdate="";
			}else {
				startdate=startdate2;
			}
			if("".equals(enddate2)||enddate2==null) {
				enddate="";
			}else {
				enddate=enddate2;
			}
			if("".equals(hotelname2)||hotelname2==null) {
				hotelname="";
			}else {
				hotelname=hotelname2;
			}
			if("".equals(reimbursestate2)||reimbursestate2==null) {
				reimbursestate="";
			}else {
				reimbursestate=reimbursestate2;
			}
			
			request();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (request != null)
			request = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground reloads from the first page; returning from the filter
		// screen runs onActivityResult first, so both send a request.
		pageIndex = 0;
		request();
	}
	/**
	 * 请求发票列表
	 */
	private void request() {
		// Blocks scroll-triggered loads until this request answers.
		isRefresh = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userID",LoginState.getUSER_UserId(BillAmountActivity.this));
		params.put("pageIndex", pageIndex+"");
		// Must stay 10 to match the (pageIndex + 1) * 10 check in the scroll listener.
		params.put("pageSize", "10");
		params.put("hotelName", hotelname);
		params.put("startDate", startdate);
		params.put("endDate", enddate);
		params.put("reimburseState", reimbursestate);
		request = new VolleyRequestNethelper(this,
				OpmsConstans.URL+"MyReimburseList",
				params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String body) {
				successResponse(Utils.jsonResolve(body, BillBean.class));
			}
			@Override
			public void onErroResponse(VolleyError voleyError) {
				Utils.showDialog(BillAmountActivity.this, "网络连接不可用");
				// A failed next page is requested again on the next scroll to the bottom.
				if (pageIndex > 0) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest(); 
	}
	
	
	/**
	 * 开始填充lisview
	 */
	private void successResponse(BillBean bean) {
		// Any result code other than "1" shows the server message and leaves the list and the
		// paging gate unchanged.
		if (bean.getResultCode().equals("1")) {
			totalCount =bean.getTotalCount(); 
			// Page 0 replaces the list; later pages append to it.
			if (pageIndex == 0) {
				taskList.clear();
				isChange=false;
			}else if(isChange){
				taskList.clear();
			}
			addList(bean.getResponseContent());
			isRefresh = true;
			isShow = true;
			// The adapter is created and attached on the first successful load and reused
			// afterwards.
			if (adapter == null) {
				adapter = new BillAdapter(BillAmountActivity.this);
				adapter.setTaskList(taskList);
				taskListView.setAdapter(adapter);
			} else {
				adapter.setTaskList(taskList);					
				adapter.notifyDataSetChanged();
			}
		}else{
			Utils.showDialog(this, bean.getResultMessage());
		}
	}
}
