/*
 * Shows the logged-in user's past check records in pages of ten, optionally filtered by a hotel
 * name and date chosen in ScreenActivity. request builds the query from pageIndex and the two
 * filter strings. Each successful response is appended to dataList, which backs the adapter, while
 * tempList holds only the latest page and drives the scroll listener's decision to fetch more.
 * Returning from the filter screen resets paging and clears the list before querying again, and
 * tapping a row opens TasklistActivity for that record.
 */
package com.milevex.Shopowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.Shopowner.adapter.CheckInfoAdapter;
import com.milevex.Shopowner.bean.CheckInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuerylistActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout leftBtn;
	private RelativeLayout rightBtn;
	private TextView righttxt;
	private TextView title;

	private ListView task_list;
	/**
	 * All rows loaded so far. Both the adapter and the item click handler index into this list, so
	 * positions line up.
	 */
	private List<CheckInfoBean.ResponseData.CheckInfo> dataList = new ArrayList<CheckInfoBean.ResponseData.CheckInfo>();
	/**
	 * Rows from the most recent response only. A size of 10 means the page was full and another
	 * may follow.
	 */
	private List<CheckInfoBean.ResponseData.CheckInfo> tempList = new ArrayList<>();
	private CheckInfoAdapter adapter;
	private int pageIndex = 0;// 数据加载页数
	/**
	 * Filters start empty and are replaced only from ScreenActivity's result, which also sends
	 * empty strings for blank fields.
	 */
	private String hotelName = "";
	private String date = "";
	/**
	 * Becomes true when a page with rows arrives and false when the next page is requested, which
	 * blocks duplicate requests from further scroll callbacks.
	 */
	private boolean isRefresh = false;

	@Override
	protected void process(Bundle savedInstanceState) {
		request();

	}

	@Override
	protected void initPageViewListener() {
		this.leftBtn.setOnClickListener(this);
		this.rightBtn.setOnClickListener(this);
		//监听器	
		task_list.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (isRefresh) {
					// This matches the hard-coded page size of 10 in request. For example, a full
					// page of 10 scrolled to its last row raises pageIndex from 0 to 1 and loads
					// the next ten.
					if (tempList.size() == 10) {
						if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
							pageIndex++;
							isRefresh = false;
							request();
						}
					}
				}

			}

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}
		});
		task_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(QuerylistActivity.this,
						TasklistActivity.class);
				// The record's person and creation date are passed along with a Flag of
				// "QueryPage". ShopownerActivity launches TasklistActivity with none of these
				// extras.
				intent.putExtra("CheckedPerson", dataList.get(position).getCheckedPerson());
				intent.putExtra("CreateDate", dataList.get(position).getCreateDate());
				intent.putExtra("Flag", "QueryPage");
				startActivity(intent);
			}
		} );

	}

	@Override
	protected void initPageView() {
		leftBtn = findViewById(R.id.leftBtn);
		rightBtn = findViewById(R.id.rightBtn);
		righttxt = findViewById(R.id.righttxt);
		righttxt.setText("筛选");
		righttxt.setVisibility(View.VISIBLE);
		title = findViewById(com.google.zxing.R.id.title);
		title.setText("历史查询");
		task_list = findViewById(R.id.task_list);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.shopowner_avtivity_tasklist);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			Intent intent = new Intent(QuerylistActivity.this,
					ScreenActivity.class);
			// Request code 10 is what onActivityResult checks to pick up the filters.
			startActivityForResult(intent, 10);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed filter is applied. Backing out of ScreenActivity without setResult
		// returns RESULT_CANCELED and leaves the current list untouched.
		if (resultCode == RESULT_OK && requestCode == 10) {
			hotelName = data.getStringExtra("HotelName");
			date = data.getStringExtra("Date");
			// A new filter restarts at page 0 and clears dataList. The adapter is notified first,
			// so stale rows disappear even if the new query returns nothing.
			pageIndex = 0;
			dataList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			request();
		}
	}

	private void request() {
		String checkPerson = SLoginState.getUserNo(QuerylistActivity.this);
		Map<String, String> param = new HashMap<>();
		param.put("checkPerson", checkPerson);
		param.put("pageIndex", pageIndex + "");
		param.put("pageSize", "10");
		param.put("hotelName", hotelName);
		param.put("date", date);
		RetrofitManager
				.getInstance()
				.dpmsService
				.GetCheckInfo(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new ProgressSubscriber<CheckInfoBean>(
								new SubscriberOnNextListener<CheckInfoBean>() {
									@Override
									public void onNext(CheckInfoBean o) {
										if ("0".equals(o.getResult())) {
											// tempList is cleared even when the response is empty.
											// An empty page therefore leaves its size at 0, which
											// stops scroll paging.
											tempList.clear();
											CheckInfoBean.ResponseData.CheckInfo[] checkInfo = o
													.getResponseData()
													.getCheckInfo();
											if (checkInfo != null
													&& checkInfo.length > 0) {
												isRefresh=true;
												for (int i = 0; i < checkInfo.length; i++) {
													dataList.add(checkInfo[i]);
													tempList.add(checkInfo[i]);
												}
											}
											// The adapter is created on the first successful
											// response, even one with no rows, and is reused with
											// notifyDataSetChanged afterwards.
											if (adapter == null) {
												adapter = new CheckInfoAdapter(
														QuerylistActivity.this,
														dataList);
												task_list.setAdapter(adapter);
											} else {
												adapter.notifyDataSetChanged();
											}
										}else {
											DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), QuerylistActivity.this);
										}
									}
									@Override
									public void onError(
											ExceptionHandle.ResponeThrowable e) {
										DpmsToast.showWithCustomDuration(
												QuerylistActivity.this,
												e.getMessage(),
												Toast.LENGTH_SHORT);
									}
								}, QuerylistActivity.this, param));
	}
}
