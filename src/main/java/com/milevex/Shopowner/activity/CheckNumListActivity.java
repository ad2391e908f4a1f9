/*
 * Lists the entries behind one of the daily counters, ten per page, and loads the next page when
 * the user scrolls to the end. The day and submitType arrive as intent extras and are sent with
 * every page request along with pageIndex. Each successful page replaces list, which holds only
 * the newest page, and is appended to listall, which backs the adapter. The scroll listener reads
 * list's size and the isRefresh flag to decide whether to fetch another page.
 */
package com.milevex.Shopowner.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.adapter.CheckNumAdapter;
import com.green.bean.CheckNumListBean;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckNumListActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout lefBtn;
	private TextView title;
	private ListView listView;
	private CheckNumAdapter adapter;
	private LinearLayout toplinear;

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			// Both extras are set by CheckNumActivity. submitType is "1" for submitted and "0" for
			// not submitted.
			submitType = getIntent().getStringExtra("submitType");
			dateTime = getIntent().getStringExtra("dateTime");
			requestData();
		}
	}

	private String submitType = "0";
	private ArrayList<CheckNumListBean.HotelInfos> list = new ArrayList<CheckNumListBean.HotelInfos>();
	private ArrayList<CheckNumListBean.HotelInfos> listall = new ArrayList<CheckNumListBean.HotelInfos>();
	public static String dateTime;
	private int pageIndex = 0;// 数据加载页数
	private String pageSize = "10";// 每页加载数据条数
	/**
	 * Set true when a non-empty page arrives and false as soon as the next page is requested. This
	 * stops repeated scroll callbacks from firing a second request for the same page while one is
	 * in flight.
	 */
	private boolean isRefresh = false;
	private boolean isShow = true;

	private void requestData() {
		Map<String, String> param = new LinkedHashMap<>();
		param.put("userId", SLoginState.getUSER_Rember_S(this));
		param.put("type", submitType);
		param.put("dateTime", dateTime);
		param.put("pageSize", pageSize);
		param.put("pageIndex", pageIndex + "");
		RetrofitManager
				.getInstance()
				.dpmsService
				.GetDistrictManagerCheckInfoDetail(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new ProgressSubscriber<CheckNumListBean>(
								new SubscriberOnNextListener<CheckNumListBean>() {
									@Override
									public void onNext(CheckNumListBean o) {
										if ("0".equals(o.getResult())) {
											if (o.getResponseData()
													.getHotelInfos().length > 0) {
												// list is cleared before copying so it holds only
												// this page's rows; onScroll compares its size with
												// the page size.
												list.clear();
												isRefresh = true;
												for (int i = 0; i < o
														.getResponseData()
														.getHotelInfos().length; i++) {
													list.add(o
															.getResponseData()
															.getHotelInfos()[i]);
												}
												// listall accumulates every page and is the
												// adapter's data. Later pages therefore appear below
												// earlier ones, and the adapter is created only
												// once.
												listall.addAll(list);
												if (adapter == null) {
													adapter = new CheckNumAdapter(
															CheckNumListActivity.this,
															listall);
													listView.setAdapter(adapter);
												} else {
													adapter.notifyDataSetChanged();
												}

											} else {
												// An empty page only shows a toast. isRefresh stays
												// false, which stops further paging.
												Toast.makeText(CheckNumListActivity.this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
											}
										}else {
											DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), CheckNumListActivity.this);
										}
									}

									@Override
									public void onError(
											ExceptionHandle.ResponeThrowable e) {
										DpmsToast.showWithCustomDuration(
												CheckNumListActivity.this,
												e.getMessage(),
												Toast.LENGTH_SHORT);
									}
								}, CheckNumListActivity.this, param));
	}

	@Override
	protected void initPageViewListener() {
		lefBtn.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		title = findViewById(R.id.title);
		title.setText("日报列表");
		this.lefBtn = findViewById(com.jalriro.secretary.R.id.leftBtn);
		listView = findViewById(com.jalriro.secretary.R.id.checknumlist);
		listView.setVisibility(View.VISIBLE);
		toplinear = findViewById(com.jalriro.secretary.R.id.toplinear);
		// This screen reuses activity_check_num from CheckNumActivity, so the counter area is
		// hidden and the list is made visible.
		toplinear.setVisibility(View.GONE);
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (isRefresh) {
					// The 10 must match pageSize, because only a full page suggests more rows.
					// Example: page 0 returns 10 rows and the last row becomes visible, so
					// pageIndex becomes 1 and page 1 is requested. If page 1 returns 4 rows,
					// list.size() is 4 and paging stops.
					if (list.size() == 10) {
						if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
							pageIndex++;
							isRefresh = false;
							requestData();
						}
					}
				}

			}

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}
		});

	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_check_num);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.jalriro.secretary.R.id.leftBtn) {
			finish();
		}

	}

}
