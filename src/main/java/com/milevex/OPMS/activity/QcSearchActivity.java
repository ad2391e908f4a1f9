/*
 * Shows a paged list of inspection tasks from the GetInspectionByQuery endpoint, 10 per page,
 * filtered by area, hotel name, date range and user name. request() sends the active filters with
 * pageIndex, and successResponse either starts taskList over or appends to it, then binds the
 * adapter. Reaching the bottom of the list while it is idle asks for the next page. The right
 * button opens ToSearchChoiseActivity, and its result sets new filters and reloads from page 0.
 * The isRefresh flag is shared by the request callbacks and the scroll listener, so only one page
 * request is pending at a time.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.milevex.OPMS.adapter.QcSearchListAdapter;
import com.milevex.OPMS.bean.TaskInfo;
import com.milevex.OPMS.bean.TaskInfo.ResponseContent;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.OPMS.util.DateDialogUtil;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QcSearchActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout topLayout;
	private RelativeLayout backLayout;
	private RelativeLayout rightLayout;
	private ListView taskListView;
	private QcSearchListAdapter adapter;
	/**
	 * The one list instance the adapter displays and onItemClick reads by position. It is cleared
	 * and refilled in place, never replaced.
	 */
	private List<ResponseContent> taskList = new ArrayList<TaskInfo.ResponseContent>();
	private VolleyRequestNethelper request;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	/**
	 * Zero-based page number sent to the server. It is zero-based because the scroll checks treat
	 * pageIndex 0 as covering items 1 to 10.
	 */
	private int pageIndex = 0;
	private int totalCount;
	private boolean isRefresh = false;
	private boolean isShow = true;
	/**
	 * Set when a search result differs from the active filters. It is cleared again on the next
	 * successful page-0 response.
	 */
	private boolean isChange = false;
	private TextView noTextView;
	/**
	 * Active filters sent with every request. They start empty, so the first request sends every
	 * filter as an empty string.
	 */
	private String ihotelName = "";
	private String istartData = "";
	private String iendData = "";
	private String iuserName = "";

	private String bigAreaId = "";
	private String middleAreaId = "";
	private String smallAreaId = "";

	/**
	 * Values just read from a search result. They are held here until they have been compared with
	 * the active filters and copied over them.
	 */
	private String ihotelName2 = "";
	private String istartData2 = "";
	private String iendData2 = "";
	private String iuserName2 = "";

	private String bigAreaId2 = "";
	private String middleAreaId2 = "";
	private String smallAreaId2 = "";

	private String countrytxt;
	private String provincetxt;
	private String citytxt;

	@Override
	protected void process(Bundle savedInstanceState) {
		// Loads the first page with the initial empty filters.
		request();
	}

	private void request() {
		// isRefresh stays false while a request is in flight, so an idle scroll cannot send a
		// second page request. A failed later page turns it back on and steps pageIndex back, so
		// the next scroll to the bottom asks for that page again.
		isRefresh = false;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userID", LoginState.getUSER_UserId(this));
		map.put("bigArea", bigAreaId);
		map.put("middleArea", middleAreaId);
		map.put("smallArea", smallAreaId);
		map.put("hotelName", ihotelName);
		map.put("startDate", istartData);
		map.put("endDate", iendData);
		map.put("userName", iuserName);
		map.put("pageIndex", pageIndex + "");
		// This 10 must match the 10 used in the scroll listener's (pageIndex + 1) * 10 checks, or
		// pages would be skipped or never requested.
		map.put("pageSize", 10 + "");

		// A new helper is built for each request, and the field keeps only the latest one.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetInspectionByQuery", map);
		request.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				Log.e("VolleyResponse", response);
				TaskInfo info = Utils.jsonResolve(response, TaskInfo.class);
				successResponse(info);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(QcSearchActivity.this, "网络连接不可用");
				// A failure on page 0 leaves isRefresh false, so scrolling loads nothing more
				// until a new search or a later successful response.
				if (pageIndex > 0) {
					pageIndex--;
					isRefresh = true;
				}
			}
		});
		request.sendRequest();
	}

	private void successResponse(TaskInfo info) {
		// Only result code "1" is handled. Any other code leaves the list unchanged and isRefresh
		// false.
		if (info.getResultCode().equals("1")) {
			// This holds the total item count, not a page count. The scroll check compares it with
			// (pageIndex + 1) * 10.
			totalCount = info.getTotalCount();
			isRefresh = true;
			isShow = true;
			// First page, or a changed query: start the list over
			if (pageIndex == 0) {
				taskList.clear();
				isChange = false;
			} else {
				if (isChange) {
					taskList.clear();
				}
			}

			// On page 0 the list was just cleared, so this replaces the contents. On later pages
			// it appends after the items already shown.
			addList(info.getResponseContent());
			// The adapter is created on the first successful response. After that, the same list
			// is handed back to it and the adapter is notified.
			if (adapter == null) {
				adapter = new QcSearchListAdapter(this);
				adapter.setTaskList(taskList);
				taskListView.setAdapter(adapter);
			} else {
				adapter.setTaskList(taskList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null or empty array adds nothing, so the list keeps whatever the clear step above left in
	 * it.
	 */
	private void addList(ResponseContent[] content) {
		if (content != null && content.length > 0) {
			for (int i = 0; i < content.length; i++) {
				taskList.add(content[i]);
			}
		}
	}

	@Override
	protected void initPageView() {
		topLayout = (RelativeLayout) findViewById(R.id.top_layout1);
		backLayout = (RelativeLayout) findViewById(R.id.leftBtn);
		rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
		taskListView = (ListView) findViewById(R.id.task_list);
		noTextView = (TextView) findViewById(R.id.no_Text);
		// Builds the search popup. A background drawable together with setOutsideTouchable lets a
		// touch outside the popup close it.
		pop = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.opms_item_popupwindows_search, null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		
		final EditText searchByName = (EditText) view.findViewById(R.id.searchByName);
		final EditText searchByData = (EditText) view.findViewById(R.id.searchByData);
		final EditText searchByEndData = (EditText) view.findViewById(R.id.searchByEndData);
		final EditText searchByperson = (EditText) view.findViewById(R.id.searchByperson);
		// Each date picker is also given the other date field's current text as its second
		// argument.
		searchByData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DateDialogUtil dialog = new DateDialogUtil(QcSearchActivity.this, searchByData.getText().toString(),
						searchByEndData.getText().toString());
				dialog.startPicKDialog(searchByData);
			}
		});
		searchByEndData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DateDialogUtil dialog = new DateDialogUtil(QcSearchActivity.this, searchByEndData.getText().toString(),
						searchByData.getText().toString());
				dialog.endPicKDialog(searchByEndData);
			}
		});
		RelativeLayout layout3 = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.commit_btn);
		Button bt3 = (Button) view.findViewById(R.id.cancel_btn);
		layout3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Cancel closes the popup and stops any animation running on its content layout.
		bt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	protected void initPageViewListener() {
		backLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		taskListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes taskList directly.
				Intent intent = new Intent(QcSearchActivity.this, SearchReportActivity.class);
				// The project ID is concatenated with "" so that it is stored as a String extra.
				intent.putExtra("projectID", taskList.get(position).getProject().getProjectID() + "");
				intent.putExtra("hotelCode", taskList.get(position).getHotelInfo().getHotelCode());
				intent.putExtra("jsId", taskList.get(position).getProject().getUserID());
				startActivity(intent);
			}
		});
		taskListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Paging is checked only when a scroll comes to rest, not during the scroll.
				if (scrollState == SCROLL_STATE_IDLE) {
					// More pages are fetched only while (pageIndex + 1) * 10 is below the total.
					// With a total of 25, reaching the bottom at pageIndex 1 sends pageIndex 2. At
					// pageIndex 2, 30 >= 25, so the last-page toast shows instead.
					if (view.getLastVisiblePosition() == view.getCount() - 1 && isRefresh
							&& (pageIndex + 1) * 10 < totalCount) {
						pageIndex++;
						isRefresh = false;
						request();
					}

					// This runs after the block above and sees the pageIndex that block may have
					// just raised. With a total of 25 at pageIndex 1, the block above sends page
					// 2, and then 30 >= 25 shows the toast at once. Before any successful
					// response, totalCount is 0, so reaching the bottom shows the toast as well.
					if (view.getLastVisiblePosition() == view.getCount() - 1 && (pageIndex + 1) * 10 >= totalCount) {
						isShow = false;
						Toast.makeText(QcSearchActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_qc_search_layout);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		} else if (v.getId() == R.id.rightBtn) {
			Intent newIntent = new Intent(QcSearchActivity.this, ToSearchChoiseActivity.class);
			// The chosen filters come back in onActivityResult under the SERACH_REQ request code.
			startActivityForResult(newIntent, OpmsConstans.SERACH_REQ);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other request or result code is ignored, and the current list and filters stay as
		// they are.
		if (requestCode == OpmsConstans.SERACH_REQ && resultCode == OpmsConstans.RESULT_REQ) {
			Bundle recbundle = data.getExtras();
			bigAreaId2 = recbundle.getString("bigArea");
			middleAreaId2 = recbundle.getString("middleArea");
			smallAreaId2 = recbundle.getString("smallArea");
			iuserName2 = recbundle.getString("itemName");
			istartData2 = recbundle.getString("beginTime");
			iendData2 = recbundle.getString("endTime");
			ihotelName2 = recbundle.getString("hotelname");
			// Null extras become empty strings so that the equals calls below can be made on these
			// fields without failing.
			if ("".equals(bigAreaId2) || bigAreaId2 == null) {
				bigAreaId2 = "";
			}
			if ("".equals(middleAreaId2) || middleAreaId2 == null) {
				middleAreaId2 = "";
			}
			if ("".equals(smallAreaId2) || smallAreaId2 == null) {
				smallAreaId2 = "";
			}
			if ("".equals(iuserName2) || iuserName2 == null) {
				iuserName2 = "";
			}
			if ("".equals(istartData2) || istartData2 == null) {
				istartData2 = "";
			}
			if ("".equals(iendData2) || iendData2 == null) {
				iendData2 = "";
			}
			if ("".equals(ihotelName2) || ihotelName2 == null) {
				ihotelName2 = "";
			}
			
			// This compares the new filters against the active ones, so it must run before they
			// are overwritten below. A changed query restarts at page 0, which makes
			// successResponse clear the list. An unchanged query reloads page 0, which replaces
			// the list.
			if (bigAreaId2.equals(bigAreaId) && middleAreaId2.equals(middleAreaId) && smallAreaId2.equals(smallAreaId)
					&& iuserName2.equals(iuserName) && istartData2.equals(istartData) && iendData2.equals(iendData)&&ihotelName2.equals(ihotelName)) {
				pageIndex = 0;
				isChange = false;
			} else {
				//不相同
				pageIndex = 0;
				isChange = true;
			}

			// Both branches assign the same value, because the fields were already normalised
			// above. Afterwards, the active filters hold the new search.
			if ("".equals(bigAreaId2) || bigAreaId2 == null) {
				bigAreaId2 = "";
				bigAreaId = bigAreaId2;
			} else {
				bigAreaId =bigAreaId2;
			}
			if ("".equals(middleAreaId2) || middleAreaId2 == null) {
				middleAreaId2 = "";
				middleAreaId = middleAreaId2;
			} else {
				middleAreaId =middleAreaId2;
			}
			if ("".equals(smallAreaId2) || smallAreaId2 == null) {
				smallAreaId2 = "";
				smallAreaId = smallAreaId2;
			} else {
				smallAreaId =smallAreaId2;
			}

			if ("".equals(iuserName2) || iuserName2 == null) {
				iuserName2 = "";
				iuserName = iuserName2;
			} else {
				iuserName =iuserName2;
			}

			if ("".equals(istartData2) || istartData2 == null) {
				istartData2 = "";
				istartData = istartData2;
			} else {
				istartData =istartData2;
			}

			if ("".equals(iendData2) || iendData2 == null) {
				iendData2 = "";
				iendData = iendData2;
			} else {
				iendData =iendData2;
			}

			if ("".equals(ihotelName2) || ihotelName2 == null) {
				ihotelName2 = "";
				ihotelName = ihotelName2;
			} else {
				ihotelName =ihotelName2;
			}
			
			// Sends page 0 with the new filters, and successResponse then clears the list before
			// filling it.
			request();
		}
	}
}
