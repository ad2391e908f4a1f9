/*
 * Shows one person's sales daily reports for a given date as a paged list and lets the viewer
 * review or resubmit them. process reads the date, the author id and the check result from the
 * launching intent, and then initData fetches page 0. Each DailyBean reply goes through the first
 * susccessResponse, which sets up the review panel by the login position and adds the page's items
 * to the shared listall that backs DailyAdapter. The pass, fail and submit taps post to other
 * endpoints, and the CommBean overload of susccessResponse returns the new state to the caller and
 * closes the screen.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.green.bean.CommBean;
import com.green.bean.DailyBean;
import com.green.bean.DailyBean.ResponseData.SalesDailyInfoList;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售日报查询详情列表
 */
public class DailyQueryActivity extends BaseActivity implements OnClickListener {
	/**
	 * Holds only the items of the page that arrived last. The scroll listener checks its size to
	 * decide whether another page may exist.
	 */
	private List<SalesDailyInfoList> list = new ArrayList<SalesDailyInfoList>();
	/**
	 * Holds every item loaded so far, in arrival order. DailyAdapter is built on this same list
	 * object, so a position in the ListView is also an index into this list, and the click
	 * handlers rely on that.
	 */
	private List<SalesDailyInfoList> listall = new ArrayList<SalesDailyInfoList>();
	private ListView listView;
	private DailyAdapter adapter;
	private TextView title;
	private VolleyRequestNethelper requestNethelper;
	/**
	 * The scroll listener compares against the literal 10, so a change here must also be made
	 * there.
	 */
	private String pagesize = "10";
	/**
	 * Zero-based page number sent as pageIndex. It goes up by one before each further load and
	 * back down by one when a load fails.
	 */
	private int pageindex = 0;
	private ImageView back;
	private String dateTime;
	private String createPersonId;
	private LinearLayout ifpasslinear;
	private EditText remarkedit;
	/**
	 * "1" means passed and "2" means failed, as the adapter's labels show. It starts as the value
	 * passed in the intent and is overwritten by the pass, fail and submit buttons before their
	 * requests are sent.
	 */
	private String checkResult = "";
	private RelativeLayout passLayout;
	private RelativeLayout nopassLayout;
	private TextView submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void process(Bundle arg0) {
		if (getIntent() != null) {
			dateTime = getIntent().getStringExtra("dateTime");
			createPersonId = getIntent().getStringExtra("createPersonId");
			// If the extra is absent this is null. "".equals(null) is false, so a reviewer then
			// gets the read-only branch in susccessResponse instead of the review panel.
			checkResult = getIntent().getStringExtra("checkResult");

		}
		initData();
	}

	@Override
	protected void initPageViewListener() {
		// Reviewer positions always open the read-only detail. Every other position opens the
		// editable detail for items whose check result is "2", and does so for a result so that
		// onActivityResult can reload the list.
		if(SLoginState.getUSER_Position_S(this).contains("店长")||"店助".equals(SLoginState.getUSER_Position_S(this))||"总部审核人员".equals(SLoginState.getUSER_Position_S(this))){
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					Intent intent = new Intent(DailyQueryActivity.this,DailyDetailLookActivity.class);
					intent.putExtra("salesDailyId", listall.get(position).getID());
					intent.putExtra("VisitAtition", listall.get(position).getVisitAtition());
					startActivity(intent);
				}
			});
		}else{
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					if ("2".equals(listall.get(position).getCheckResult())) {
						Intent intent = new Intent(DailyQueryActivity.this,
								DailyDetailActivity.class);
						// The fixed "Daily"="submit" extra is the only thing separating this
						// launch from the read-only one, apart from the target class.
						intent.putExtra("Daily", "submit");
						intent.putExtra("salesDailyId", listall.get(position)
								.getID());
						intent.putExtra("VisitAtition", listall.get(position).getVisitAtition());
						// Request code 0 is the value onActivityResult checks before it resets and
						// reloads the list.
						startActivityForResult(intent, 0);
					} else {
						Intent intent = new Intent(DailyQueryActivity.this,
								DailyDetailLookActivity.class);
						intent.putExtra("salesDailyId", listall.get(position)
								.getID());
						intent.putExtra("VisitAtition", listall.get(position).getVisitAtition());
						startActivity(intent);
					}
				}
			});
		}
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					// Fires once the last row is fully in view and scrolling has stopped. Example:
					// 10 rows loaded means getCount() is 10, so the load triggers when position 9
					// is the last visible row.
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// A full page of 10 suggests more may follow. A short page, or a failed
						// first load that leaves list empty, shows the no-more-data toast instead.
						if (list.size() == 10) {
							pageindex++;
							initData();
						} else {
							Toast.makeText(DailyQueryActivity.this, "已无更多数据！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

			}
		});
		submit.setOnClickListener(this);
		back.setOnClickListener(this);
		passLayout.setOnClickListener(this);
		nopassLayout.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(com.google.zxing.R.id.title);
		back = (ImageView) findViewById(R.id.leftImg);
		title.setText("详情列表");
		listView = (ListView) findViewById(R.id.dailyquery2_listview);
		ifpasslinear = (LinearLayout) findViewById(R.id.dailyquery2passlinear);
		remarkedit = (EditText) findViewById(R.id.dailyquery2_sugges);
		passLayout = (RelativeLayout) findViewById(R.id.dailyquery2pass);
		nopassLayout = (RelativeLayout) findViewById(R.id.dailyquery2nopass);
		submit = (TextView) findViewById(R.id.dailyquery2_submit);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_daily_query2);
	}

	/**
	 * Sends the query for the current pageindex. It uses the login's hotel code, login id and
	 * password together with the date and author from the intent, and hands a parsed DailyBean to
	 * susccessResponse.
	 */
	private void initData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hotelCode", SLoginState.getUSER_HotelId(this));
		params.put("category", "0");
		params.put("loginPersonId", SLoginState.getUSER_Rember_S(this));
		params.put("pageSize", pagesize);
		params.put("pageIndex", pageindex + "");
		params.put("password", SLoginState.getUserPassword(this));
		params.put("dateTime", dateTime);
		params.put("createPersonId", createPersonId);
		requestNethelper = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "SalesDaily/GetSalesDailyInfoList", params);
		requestNethelper.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				susccessResponse(Utils.jsonResolve(response, DailyBean.class));
			}

			@Override
			public void onErroResponse(VolleyError arg0) {
				// Undoes the increment made by the scroll listener, so the next scroll retries the
				// same page. Example: loading page 1 fails, pageindex drops back to 0, and the
				// next scroll asks for page 1 again. Page 0 is never taken below zero.
				if (pageindex > 0) {
					pageindex--;
				}
				Toast.makeText(DailyQueryActivity.this, "加载失败！", Toast.LENGTH_SHORT).show();
			}
		});
		requestNethelper.sendRequest();
	}

	/**
	 * Runs on every page that loads, not only the first, so the review panel is set up again each
	 * time. A non-"0" result shows the server message, and a null bean is ignored.
	 */
	private void susccessResponse(DailyBean convertData) {
		if (convertData != null) {
			if ("0".equals(convertData.getResult())) {
				if (convertData.getResponseData().getRemark() != null
						&& convertData.getResponseData().getRemark().length() > 0) {
					remarkedit.setText(convertData.getResponseData().getRemark());
				}
				remarkedit.setVisibility(View.VISIBLE);
				if(SLoginState.getUSER_Position_S(this).contains("店长")||"店助".equals(SLoginState.getUSER_Position_S(this))||"总部审核人员".equals(SLoginState.getUSER_Position_S(this))){
					// A reviewer can pass or fail the report only when no check result has been
					// given yet. Otherwise the remark is shown read-only.
					if ("".equals(checkResult)) {
						ifpasslinear.setVisibility(View.VISIBLE);
						remarkedit.setFocusable(true);
					}else{
						remarkedit.setFocusable(false);
					}
				}else if(SLoginState.getUSER_Position_S(this).contains("销售主管")||SLoginState.getUSER_Position_S(this).contains("销售经理")||SLoginState.getUSER_Position_S(this).contains("销售代表")){
					remarkedit.setFocusable(false);
					// Sales positions see the reviewer's remark read-only, and it is hidden when
					// the remark is empty. The resubmit button appears only when the report was
					// failed ("2").
					if ("".equals(convertData.getResponseData().getRemark())) {
						remarkedit.setVisibility(View.GONE);
					}
					if ("2".equals(checkResult)) {
						submit.setVisibility(View.VISIBLE);
					}else{
						submit.setVisibility(View.GONE);
					}
				}else{
					remarkedit.setVisibility(View.GONE);
				}
				if (convertData.getResponseData().getItems() != null
						&& convertData.getResponseData().getItems().length > 0) {
					// Replaces list with just this page and then appends the same items to
					// listall. This keeps list as the last-page size for the scroll check while
					// listall grows by page.
					list.clear();
					for (int i = 0; i < convertData.getResponseData().getItems().length; i++) {
						list.add(convertData.getResponseData().getItems()[i]);
					}
					listall.addAll(list);
					// The adapter is created once, on the first non-empty page. Later pages only
					// notify it, because it already holds the listall reference.
					if (adapter == null) {
						adapter = new DailyAdapter(listall, this);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Utils.showDialog(this, convertData.getMessage());
			}
		}
	}

	/**
	 * Renders one row per report, showing the purpose, company, phone, the time span as
	 * "start~end", and a colored audit label.
	 */
	public class DailyAdapter extends BaseAdapter {
		private List<SalesDailyInfoList> list = new ArrayList<SalesDailyInfoList>();
		private LayoutInflater inflater;
		private viewHolder holder;
		private Context context;

		public DailyAdapter(List<SalesDailyInfoList> list, Context context) {
			super();
			// Keeps the caller's list object itself, so changes made to listall outside the
			// adapter show up after notifyDataSetChanged.
			this.list = list;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			// Inflates and caches the row's views only when there is no recycled view to reuse.
			// The holder stored as the tag spares a fresh set of findViewById calls on each later
			// bind.
			if (view == null) {
				holder = new viewHolder();
				view = inflater.inflate(R.layout.dailyitem, null);
				holder.daily_objective = (TextView) view
						.findViewById(R.id.dailyitem_objective);
				holder.daily_companyname = (TextView) view
						.findViewById(R.id.dailyitem_company);
				holder.daily_phone = (TextView) view
						.findViewById(R.id.daily_phone);
				holder.daily_time = (TextView) view
						.findViewById(R.id.dailyitem_time);
				holder.daily_auditing = (TextView) view
						.findViewById(R.id.daily_auditing);
				view.setTag(holder);
			} else {
				holder = (viewHolder) view.getTag();
			}
			holder.daily_objective.setText(list.get(position).getVisitAtition());
			holder.daily_companyname
					.setText(list.get(position).getVisitFirmName());
			holder.daily_phone.setText(list.get(position).getTelePhone());
			holder.daily_time.setText(list.get(position).getStartTime() + "~"
					+ list.get(position).getEndTime());
			// "1" is labeled as passed and "2" as failed. Any other value, null included, falls
			// through to the pending label.
			if("1".equals(list.get(position).getCheckResult())){
				holder.daily_auditing.setText("通过");
				holder.daily_auditing.setTextColor(getResources().getColor(R.color.pass));
			}else if("2".equals(list.get(position).getCheckResult())){
				holder.daily_auditing.setText("未通过");
				holder.daily_auditing.setTextColor(getResources().getColor(R.color.nopass));
			}else{
				holder.daily_auditing.setText("待审核");
				holder.daily_auditing.setTextColor(context.getResources().getColor(R.color.noauditing));
			}
			return view;
		}

		private class viewHolder {
			private TextView daily_objective;
			private TextView daily_companyname;
			private TextView daily_time;
			private TextView daily_auditing;
			private TextView daily_phone;
		}
	}

	@Override
	public void onClick(View v) {
		// Pass and fail record the decision in checkResult before sending it. Submit clears
		// checkResult first, so the state handed back to the caller after a resubmit is the empty
		// string.
		switch (v.getId()) {
		case R.id.leftImg:
			this.finish();
			break;
		case R.id.dailyquery2pass:
			checkResult = "1";
			requestAuditing();
			break;
		case R.id.dailyquery2nopass:
			checkResult = "2";
			requestAuditing();			
			break;
		case R.id.dailyquery2_submit:
			checkResult = "";
			submit();
			break;
		}
	}
	/**
	 * Resubmits the author's report for dateTime. An error response is dropped without any
	 * message.
	 */
	private void submit(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("hotelCode", SLoginState.getUSER_HotelId(this));
		params.put("createPersonId", createPersonId);
		params.put("dateTime", dateTime);
		requestNethelper = new VolleyRequestNethelper(this,Constans.URL_LC+"SalesDaily/SubmitUpdateSalesDailyInfo",params);
		requestNethelper.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				susccessResponse(Utils.jsonResolve(response, CommBean.class));
			}
			
			@Override
			public void onErroResponse(VolleyError arg0) {
				
			}
		});
		requestNethelper.sendRequest();
	}

	/**
	 * Sends the reviewer's decision in checkResult, along with the remark text as typed. An error
	 * response is dropped without any message.
	 */
	public void requestAuditing() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("createPersonId", createPersonId);
		params.put("checkPersonId", SLoginState.getUSER_Rember_S(this));
		params.put("checkResult", checkResult);
		params.put("password", SLoginState.getUserPassword(this));
		params.put("hotelCode", SLoginState.getUSER_HotelId(this));
		params.put("remark", remarkedit.getText().toString());
		params.put("dateTime", dateTime);
		requestNethelper = new VolleyRequestNethelper(this,Constans.URL_LC+"SalesDaily/CheckSalesDailyInfo",params);
		requestNethelper.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				susccessResponse(Utils.jsonResolve(response, CommBean.class));
			}
			
			@Override
			public void onErroResponse(VolleyError arg0) {
				
			}
		});
		requestNethelper.sendRequest();
	}

	/**
	 * On result "0" the launching intent is reused as the result, with checkResult under "state",
	 * and the screen closes. Any other result leaves the screen open and shows the server message.
	 */
	private void susccessResponse(CommBean convertData) {
		if (convertData != null) {
			if ("0".equals(convertData.getResult())) {
				getIntent().putExtra("state", checkResult);
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				Utils.showDialog(this, convertData.getMessage());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Another screen reported a change, so the list is emptied and loaded again from page 0.
		// Notifying the adapter right after the clear stops the ListView from showing rows that no
		// longer exist while the reload is in flight.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			listall.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			pageindex = 0;
			initData();
		}
	}
}
