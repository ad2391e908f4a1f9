/*
 * Lists inspection reports page by page, 10 at a time, filtered by search criteria. The criteria
 * come from a bottom popup or from the result of ToSearchChoiseActivity, and each change resets
 * pageIndex to 0 before calling request(). request() posts the criteria and the page to
 * GetInspectionByQuery; successResponse stores totalCount and either replaces taskList or appends
 * to it, then refreshes the adapter that shows taskList. The scroll listener reads pageIndex,
 * totalCount and isRefresh to fetch the next page or show the last-page toast. Tapping a row opens
 * SearchReportActivity for that report.
 */
package com.milevex.QPMS.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.QPMS.adapter.QcSearchListAdapter;
import com.milevex.QPMS.bean.InspectionReportBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QcSearchActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout topLayout;
	/**
	 * Holds the server's total record count, not a page count; paging compares it to
	 * (pageIndex + 1) * 10.
	 */
	private int totalCount;
	
	/**
	 * Accumulates every loaded page in order; the adapter is handed this list, and item clicks
	 * index into it by position.
	 */
	private List<InspectionReportBean.ResponseContent> taskList = new ArrayList<InspectionReportBean.ResponseContent>();
	private RelativeLayout backLayout,rightLayout;
	private ListView taskListView;


	/**
	 * Built once in initPageView; its commit button runs a search with the popup's fields.
	 */
	private PopupWindow pop=null;
	private LinearLayout ll_popup;

    private VolleyRequestNethelper request;

	private QcSearchListAdapter adapter;
	
	/**
	 * Zero-based page number sent to the server; the scroll listener increments it and a failed
	 * later page decrements it.
	 */
	private int pageIndex = 0;
	/**
	 * False while a request is pending or after one failed (a network error on a later page sets it
	 * back); scroll paging only proceeds when it is true.
	 */
	private boolean isRefresh = false;
	/**
	 * Makes the last-page toast appear at most once per successful response, because
	 * successResponse sets it back to true.
	 */
	private boolean isShow = true;
	private TextView noTextView;

	/**
	 * The live criteria that request() sends; all start empty, so the first load is unfiltered.
	 */
	private String ihotelName = "";
	private String istartData = "";
	private String iendData = "";
	private String iuserName = "";
	private String bigArea = "";
	private String middleArea = "";
	private String smallArea = "";
	private String qctype = "";
	/**
	 * Staging copies filled from the choice screen's result and compared with the live criteria
	 * before being copied into them.
	 */
	private String ihotelName2 = "";
	private String istartData2 = "";
	private String iendData2 = "";
	private String iuserName2 = "";
	private String bigArea2 = "";
	private String middleArea2 = "";
	private String smallArea2 = "";
	private String qctype2 = "";
	/**
	 * Set when criteria from the choice screen differ from the live ones; successResponse clears
	 * the list for that case.
	 */
	private boolean isChange = false;

	@Override
	protected void process(Bundle mparm) {
		// The first load uses page 0 and the empty initial criteria.
		request();
	}

	/**
	 * 开启网络请求
	 */
	private void request(){

		isRefresh=false;


		Map<String, String> valuesMap = new HashMap<String, String>();
		valuesMap.put("bigArea", bigArea);
		valuesMap.put("middleArea", middleArea);
		valuesMap.put("smallArea", smallArea);
		valuesMap.put("HotelName", ihotelName);
		valuesMap.put("StartDate", istartData);
		valuesMap.put("EndDate", iendData);
		valuesMap.put("UserName", iuserName);
		valuesMap.put("qcType", qctype);
		// Page size is fixed at 10, matching the (pageIndex + 1) * 10 checks in the scroll listener.
		valuesMap.put("pageIndex", "" + (pageIndex));
		valuesMap.put("pageSize", "10");

		// A new helper is built for every request and replaces the previous one in this field.
		request = new VolleyRequestNethelper(this,QpmsConstans.URL+"GetInspectionByQuery",valuesMap);

		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {
				Log.e("www", response);
				InspectionReportBean bean = Utils.jsonResolve(response, InspectionReportBean.class);
				successResponse(bean);
			}

			@Override
			public void onErroResponse(VolleyError erro) {

				// A failed later page is requested again on the next scroll to the bottom.
				Utils.showDialog(QcSearchActivity.this, "网络连接不可用");
				if (pageIndex > 0) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest();

    }


	private void successResponse(InspectionReportBean obj){
		// Any result code other than "1" changes nothing and leaves isRefresh false from
		// request(), so scroll paging stays off until the next successful search.
		if(obj.getResultCode().equals("1")){

			totalCount=obj.getTotalCount();

			// The empty-state text shows only when the server reports zero records in total, not
			// when a single page comes back empty.
			if(totalCount==0){
				noTextView.setVisibility(View.VISIBLE);
			}else{
				noTextView.setVisibility(View.GONE);
			}

			isRefresh=true;
			isShow=true;

			// Page 0 always replaces the list, so reloading with the same criteria gives no
			// duplicates; a later page is appended unless isChange asks for a clear first.
			if(pageIndex==0){
				taskList.clear();
				isChange = false;
			}else{
				if(isChange){
					taskList.clear();
				}
			}

			addList(obj.getResponseContent());

			// The adapter is created on the first successful response; after that it only gets the
			// list again and is told to redraw.
			if(adapter==null){
				adapter=new QcSearchListAdapter(this);
				adapter.setTaskList(taskList);
				taskListView.setAdapter(adapter);
			}else{
				adapter.setTaskList(taskList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void addList(InspectionReportBean.ResponseContent[] taskArr){
		// A null or empty page adds nothing, but totalCount and the flags above have already been
		// updated.
		if(taskArr!=null&&taskArr.length>0){
			for(int i=0;i<taskArr.length;i++){
				taskList.add(taskArr[i]);
			}
		}
	}


	@Override
	protected void initPageView() {

		topLayout=(RelativeLayout) findViewById(R.id.top_layout1);
		backLayout=(RelativeLayout)findViewById(R.id.leftBtn);
		rightLayout=(RelativeLayout)findViewById(R.id.rightBtn);
		taskListView=(ListView)findViewById(R.id.task_list);
		noTextView=(TextView)findViewById(R.id.no_Text);


		pop=new PopupWindow(this);
		View view=getLayoutInflater().inflate(R.layout.qpms_item_popupwindows_search,null);
		ll_popup=(LinearLayout)view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background together with the outside-touchable flag lets a tap outside the
		// popup dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		final EditText hotelName = (EditText)view.findViewById(R.id.searchByName);
		final TextView seachData = (TextView)view.findViewById(R.id.searchByData);
		final TextView seachEndData = (TextView)view.findViewById(R.id.searchByEndData);
		final EditText qcPerson = (EditText)view.findViewById(R.id.searchByperson);

		seachData.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The popup's commit reads the chosen date back from this TextView's text.
				DatePickerUtil.initDatePicker(QcSearchActivity.this, seachData);
			}
		});

		seachEndData.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerUtil.initDatePicker(QcSearchActivity.this, seachEndData);
			}
		});

		RelativeLayout parent=(RelativeLayout) view.findViewById(R.id.parent);
		Button commitButton = (Button)view.findViewById(R.id.commit_btn);
		Button cancelButton = (Button)view.findViewById(R.id.cancel_btn);

		// An empty listener makes the container clickable, so taps on it do nothing.
		parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});


		commitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
				// Only the hotel, user and date criteria are replaced here; the area and qc-type
				// criteria from the choice screen are kept.
				ihotelName = hotelName.getText().toString();
				istartData = seachData.getText().toString();
				iuserName = qcPerson.getText().toString();
				iendData = seachEndData.getText().toString();
				// The popup search starts at pageIndex 0, like a fresh screen and changed
				// criteria.
				pageIndex=0;
				request();
			}
		});
	}

	@Override
	protected void initPageViewListener() {

		backLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(QcSearchActivity.this,SearchReportActivity.class);
				// Each row passes its report's project ID and hotel code; qcType is always "0"
				// from this screen.
				intent.putExtra("projectID",taskList.get(position).getProjectID());
				intent.putExtra("hotelCode",taskList.get(position).getHotelCode());
				intent.putExtra("qcType","0");
				startActivity(intent);
			}
		});

		taskListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// At the bottom of the list, the first check loads the next page if records
				// remain; the second shows the last-page toast. With 25 records, pages load while
				// pageIndex is 0, 1; at 2, 30 >= 25 and the toast appears.
				if (scrollState == SCROLL_STATE_IDLE) {
					// 判断滚动到底部
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						if (isRefresh) {

							if ((pageIndex + 1) * 10 < totalCount) {
								pageIndex++;
								isRefresh = false;
								request();
							}
						}

					}

					// Runs in the same idle event after the first check, so once the last page is
					// reached a later scroll to the bottom shows the toast.
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						if (isRefresh) {
							if ((pageIndex + 1) * 10 >= totalCount) {

								if (isShow) {
									isShow = false;
									Toast.makeText(QcSearchActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
								}

							}
						}

					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});

	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_qc_search_layout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.leftBtn://左侧按钮
			// The back button closes this screen without passing any result.
			finish();
			break;
		case R.id.rightBtn:
			//跳转至选择查询条件界面
			startActivityForResult(new Intent(this,ToSearchChoiseActivity.class),QpmsConstans.COSERACH_REQ);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request code together with the expected result code is handled; cancelling the
		// choice screen leaves the list unchanged.
		if (requestCode == QpmsConstans.COSERACH_REQ &&
				resultCode == QpmsConstans.CORESULT_REQ) {
            Bundle extras = data.getExtras();
            bigArea2 = extras.getString("bigArea");
            middleArea2 = extras.getString("middleArea");
            smallArea2 = extras.getString("smallArea");
            iuserName2 = extras.getString("itemName");
            istartData2 = extras.getString("beginTime");
            iendData2 = extras.getString("endTime");
            ihotelName2 = extras.getString("hotelname");
            qctype2 = extras.getString("qctype");

			// Normalizing null to "" lets the equals comparison below run on these seven values
			// without a null receiver.
			if("".equals(bigArea2) || bigArea2 == null){
				bigArea2 = "";
			}

			if("".equals(middleArea2) || middleArea2 == null){
				middleArea2 = "";
			}

			if("".equals(smallArea2) || smallArea2 == null){
				smallArea2 = "";
			}

			if("".equals(iuserName2) || iuserName2 == null){
				iuserName2 = "";
			}

			if("".equals(istartData2) || istartData2 == null){
				istartData2 = "";
			}

			if("".equals(iendData2) || iendData2 == null){
				iendData2 = "";
			}

			if("".equals(ihotelName2) || ihotelName2 == null){
				ihotelName2 = "";
			}

			// Identical criteria reload page 0, which replaces the list; any difference restarts
			// at page 0 and marks the list for replacement.
			if(bigArea2.equals(bigArea) && middleArea2.equals(middleArea) && smallArea2.equals(smallArea) &&
					iuserName2.equals(iuserName) && istartData2.equals(istartData) && iendData2.equals(iendData) &&
					ihotelName2.equals(ihotelName) && qctype2.equals(qctype)){
				pageIndex = 0;
				isChange = false;
			}else{
				pageIndex = 0;
				isChange = true;
			}

			// Copies the staged values into the live criteria that request() sends; each null or
			// empty value becomes "".
			if("".equals(bigArea2) || bigArea2 == null){
				bigArea = "";
			}else{
				bigArea = bigArea2;
			}

			if("".equals(middleArea2) || middleArea2 == null){
				middleArea = "";
			}else{
				middleArea = middleArea2;
			}

			if("".equals(smallArea2) || smallArea2 == null){
				smallArea = "";
			}else{
				smallArea = smallArea2;
			}

			if("".equals(iuserName2) || iuserName2 == null){
				iuserName = "";
			}else{
				iuserName = iuserName2;
			}

			if("".equals(istartData2) || istartData2 == null){
				istartData = "";
			}else{
				istartData = istartData2;
			}

			if("".equals(iendData2) || iendData2 == null){
				iendData = "";
			}else{
				iendData = iendData2;
			}

			if("".equals(ihotelName2) || ihotelName2 == null){
				ihotelName = "";
			}else{
				ihotelName = ihotelName2;
			}

			// qctype is copied as received, without the empty-string normalization used for the
			// other fields.
			qctype = qctype2;
			// Always runs with pageIndex 0, so the response replaces the list.
			request();
        }
	}

}
