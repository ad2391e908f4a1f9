/*
 * Shows a paged list of activity messages from the server and loads the next page when the user
 * finishes dragging the scroll view to its bottom. requestActivityMsg sends the page request and
 * hands the parsed reply to susccessResponse, which either replaces the list (page 1) or appends
 * to it (later pages). curPage, isLoading, havaFooterView, list_items and liAdapter are shared
 * between the touch listener, the request callbacks and the response handler. The footer view is
 * present only while more pages remain, and load-more runs only while it is attached. initPageView
 * must run before initPageViewListener, because the listeners are set on the views it looks up.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.adapter.MsgLitAdapter;
import com.green.bean.ActivityMessageBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;
import com.green.widget.MyListView;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout leftBtn;
	private MyListView listview;
	private ActivityMessageBean Lbean;
	private MsgLitAdapter liAdapter;
	private VolleyRequestNethelper request;
	private TextView titletv;
	/**
	 * 1-based page index: reset to 1 by a refresh, raised by load-more, and lowered again if that
	 * request fails.
	 */
	private int curPage = 1;// 当前页
	private int pageSize = 10;// 每页个数
	private ArrayList<ActivityMessageBean.Items> list_items;
	private ScrollView scrollview;
	/**
	 * Counts ACTION_MOVE events since the last finger lift; a non-zero count marks the touch as a
	 * drag rather than a tap.
	 */
	private int index = 0;
	private boolean havaFooterView = false;
	/**
	 * True from just before a request is sent until either callback runs, so a second page request
	 * cannot start while one is pending.
	 */
	private boolean isLoading = false;
	private View footerView;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity);

	}
	
	@Override
	protected void process(Bundle savedInstanceState) {
		requestActivityMsg(true);
	}
	
	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		listview = (MyListView) findViewById(R.id.actlistview);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("活动");

	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					index++;
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 抬起
					if (index > 0) {
						index = 0;
						// The view is at the bottom when the content height fits within scroll
						// offset plus viewport; e.g. content 2000, viewport 800, scrollY 1200
						// gives 2000 <= 2000, which triggers loading.
						if (((ScrollView) v).getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
							// 加载更多功能的代码
							if (havaFooterView && !isLoading) {
									// The page number is raised before sending; onErroResponse
									// lowers it again if the request fails.
									++curPage;
									requestActivityMsg(false);
							}
						}
					}
				}
				// Returning false lets the ScrollView still handle the event and scroll normally.
				return false;
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				String url = list_items.get(position).getContent();
				// Content that starts with "http" after trimming and lowercasing opens as a web
				// page; empty, null or other content opens the detail screen by id.
				if (url != null && !"".equals(url)) {
					if (url.trim().toLowerCase().startsWith("http")) {
						Intent intent = new Intent(ActivityActivity.this, AcBannerActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("isActivity", true);// 直接打开通用的aacbannerActivity
						startActivity(intent);
					} else {
						Intent in = new Intent(ActivityActivity.this, NewDetailActivity.class);
						in.putExtra("activityId", list_items.get(position).getId());
						startActivity(in);
					}
				} else {
					Intent in = new Intent(ActivityActivity.this, NewDetailActivity.class);
					in.putExtra("activityId", list_items.get(position).getId());
					startActivity(in);
				}
			}
		});

	}

	/**
	 * 活动查询请求接口
	 */
	protected void requestActivityMsg(boolean update) {
		// update=true means a full refresh from the first page.
		if (update) {
			this.curPage = 1;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageSize", "" + pageSize);
		map.put("pageIndex", "" + curPage);
		request = new VolleyRequestNethelper(ActivityActivity.this,
				Constans.URL_LC + "Activity/getActivityList", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String response) {
				isLoading = false;
				susccessResponse(Utils.jsonResolve(response, ActivityMessageBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				isLoading = false;
				// Undoes the load-more increment; page 1 is never lowered.
				if (curPage > 1) {
					curPage--;
				}
				Utils.showDialog(ActivityActivity.this, "网络连接异常!");
			}
		});
		isLoading = true;
		request.sendRequest();
	}

	/*** 处理查询后的数据 */
	protected void susccessResponse(ActivityMessageBean bean) {
		if (bean != null && bean.getResponseData() != null) {
				// Kept so the page count and item total can be read below.
				Lbean = bean;
			if (bean.getResponseData().getItems() != null&& bean.getResponseData().getItems().length > 0) {
				// 有数据的处理,设置数据
				ArrayList<ActivityMessageBean.Items> list = new ArrayList<ActivityMessageBean.Items>();
				for (int i = 0; i < bean.getResponseData().getItems().length; i++) {
					list.add(bean.getResponseData().getItems()[i]);
				}

				if (curPage > 1) {
					// 表示追加
					// 添加移除条件：当前页=总页码 时移除
					if (curPage == Integer.parseInt(Lbean.getResponseData().getTotalPage())) {
						if (footerView != null) {
							listview.removeFooterView(footerView);
							havaFooterView = false;
						}
					}
					this.list_items.addAll(list);
					liAdapter.notifyDataSetChanged();
				} else {
					// First page: the list and adapter are rebuilt; the append branch relies on
					// these having been set here first.
					scrollview.setVisibility(View.VISIBLE);
					// 显示的 Listview的底部
					if (footerView != null) {
						listview.removeFooterView(footerView);
						havaFooterView = false;
					}
					// The footer is added only when the total exceeds 10, the page size; e.g. 25
					// items adds it, while exactly 10 does not, so no second page is ever
					// requested.
					if (Integer.parseInt(Lbean.getResponseData().getTotalItems()) > 10) {
						footerView = LayoutInflater.from(this).inflate(
								R.layout.hotelcollect_footer, null);
						listview.addFooterView(footerView, null, false);
						havaFooterView = true;
					}
					list_items = list;
					liAdapter = new MsgLitAdapter(ActivityActivity.this,
							list_items);
					listview.setAdapter(liAdapter);
				}

			} else {
				// 没有数据
				if (curPage == 1) {
					if(listview!=null)
					{
					listview.setAdapter(null);
					}
					
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		default:
			break;
		}

	}
}
