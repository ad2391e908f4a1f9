/*
 * Paged list of past inspection reports for one hotel. initPageView reads the hotelCode and
 * hotelName extras, and process requests page 1. Each successful response adds its reports to
 * taskList and refreshes the adapter. When scrolling stops at the bottom, the next page is
 * requested until pageIndex times 10 reaches totalCount. Tapping a row opens SearchReportActivity
 * for that report's project. The right button opens TendencychartActivity for the hotel.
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
import com.milevex.OPMS.adapter.HistoryQcListAdapter;
import com.milevex.OPMS.bean.TaskInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：历史巡店报告
 */
public class HistoryQcActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout leftbtn;
	private RelativeLayout rightBtn;
	private TextView titleTextView;
	private ListView historyReportList;
	private HistoryQcListAdapter adapter;
	private List<TaskInfo.ResponseContent> taskList = new ArrayList<TaskInfo.ResponseContent>(); 
	private VolleyRequestNethelper request;
	private int pageIndex = 1;
	private int totalCount;
	/**
	 * False while a request is in flight or after a failed one (a network error on a later page sets
	 * it back, so that page can be asked for again). While false, scrolling to the bottom neither
	 * loads more nor shows the toast.
	 */
	private boolean isRefresh = false;
	private String hotelName;
	private String hotelCode;
	private boolean isShow = true;
	
	@Override
	protected void process(Bundle savedInstanceState) {
		request();
	}

	private void request() {
		// Cleared before sending so that another scroll to the bottom cannot request the same page
		// again while this one is pending.
		isRefresh = false;
		Map<String, String> param = new HashMap<String, String>();
		param.put("HotelName", hotelName);
		// The date and user filters are sent empty, so only the hotel name narrows the query.
		param.put("StartDate", "");
		param.put("EndDate", "");
		param.put("UserName", "");
		param.put("pageIndex", pageIndex+"");
		// This page size must match the 10 used in the scroll checks, or the end-of-list test
		// drifts.
		param.put("pageSize", "10");
		
		request = new VolleyRequestNethelper(HistoryQcActivity.this, OpmsConstans.URL + "GetInspectionByQuery", param);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String json) {
				TaskInfo bean = Utils.jsonResolve(json, TaskInfo.class);
				successResponse(bean);
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(HistoryQcActivity.this, "网络连接不可用");
				// After a failed later page, pageIndex is stepped back so the next scroll asks for
				// it again. A failed first page leaves isRefresh false, so scrolling never loads
				// anything.
				if (pageIndex > 1) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest();
	}

	private void successResponse(TaskInfo bean) {
		// Any result code other than "1" is ignored without a message, and isRefresh stays false.
		if(bean.getResultCode().equals("1")){
			totalCount = bean.getTotalCount();
			isRefresh = true;
			// Pages accumulate in taskList. The adapter is created on the first success and is
			// only notified afterwards.
			addList(bean.getResponseContent());
			if(adapter == null){
				adapter = new HistoryQcListAdapter(HistoryQcActivity.this);
				adapter.setTaskList(taskList);
				historyReportList.setAdapter(adapter);
			}else{
				adapter.setTaskList(taskList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 方法描述：追加列表数据
	 */
	private void addList(TaskInfo.ResponseContent[] responseContent) {

		// A null or empty page adds nothing, but the adapter is still notified.
		if(responseContent != null && responseContent.length > 0){
			for(int i = 0; i < responseContent.length; i++){
				taskList.add(responseContent[i]);
			}
		}
		
	}

	@Override
	protected void initPageView() {
		hotelCode = (String) this.getIntent().getExtras().get("hotelCode");
		hotelName = (String) this.getIntent().getExtras().get("hotelName");
		leftbtn = (RelativeLayout)this.findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout)this.findViewById(R.id.rightBtn);
		titleTextView = (TextView)this.findViewById(com.google.zxing.R.id.title);
		historyReportList = (ListView)this.findViewById(R.id.history_report_list);
		titleTextView.setText("历史巡店报告");

	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		historyReportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				Intent intent = new Intent(HistoryQcActivity.this, SearchReportActivity.class);
				// The position indexes taskList directly, because the adapter is given that same
				// list.
				intent.putExtra("projectID", taskList.get(postion).getProject().getProjectID()+"");
				intent.putExtra("jsId", taskList.get(postion).getProject().getUserID()+"");
				intent.putExtra("hotelCode", hotelCode);
				startActivity(intent);
			}
		});
		historyReportList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//当停止滚动时为压滚动状态SCROLL_STATE_IDLE
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					//判断滚动到底部
					if(view.getLastVisiblePosition() == (view.getCount() - 1) && isRefresh 
									&& (pageIndex * 10) < totalCount)
					{
						pageIndex++;
						isRefresh = false;
						request();
					}
					
					if(view.getLastVisiblePosition() == (view.getCount() - 1) && isRefresh 
							&& (pageIndex * 10) >= totalCount && isShow)
					{
						// Cleared so the last-page toast appears at most once for this activity.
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
		setContentView(R.layout.opms_history_report_layout);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.leftBtn){
			finish();
		} else if(v.getId() == R.id.rightBtn){
			Intent intent = new Intent(HistoryQcActivity.this, TendencychartActivity.class);
			intent.putExtra("hotelCode", hotelCode);
			startActivity(intent);
		}
		
	}

}
