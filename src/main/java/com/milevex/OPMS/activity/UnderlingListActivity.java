/*
 * Shows a paged list of the logged-in user's subordinate area users and opens a route map for the
 * tapped row. Each call to request() sends the login state, the name filter and the current page,
 * then merges the reply into underlingList, which the adapter also displays. Scrolling to the
 * bottom moves to the next page, and the filter popup restarts at page 0 with a new name. The
 * isRefresh flag ties these together: it is cleared while a request is pending and set again on
 * success, and it gates further page loads.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.milevex.OPMS.adapter.UnderlingListAdapter;
import com.milevex.OPMS.bean.UnderlingListInfo;
import com.milevex.OPMS.bean.UnderlingListInfo.ResponseData;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnderlingListActivity extends BaseActivity {

	private UnderlingListAdapter adapter;

	/**
	 * Zero-based page number sent to the server; a reply for page 0 replaces the list rather than
	 * appending to it.
	 */
	private int pageindex = 0;
	private int pagesize = 15;

	private RelativeLayout leftBtn;// 左侧按钮
	private TextView title;// 头标
	private TextView righttxt2;
	private ListView underling_list;
	/**
	 * False from the start of each request until a successful reply, so the scroll listener cannot
	 * fire a second page request while one is still pending.
	 */
	private boolean isRefresh = false;
	/**
	 * Total row count from the last successful reply, compared with (pageindex + 1) * pagesize to
	 * decide whether more pages exist.
	 */
	private int totalCount;
	private TextView istext;

	/**
	 * Name filter sent as childUserName; empty until the popup's commit button stores the typed
	 * text.
	 */
	private String peoplename = "";
	private LinearLayout ll_popup;
	/**
	 * Backing list shared with the adapter; item clicks index into it by position, so rows and
	 * entries stay aligned.
	 */
	private List<ResponseData> underlingList = new ArrayList<ResponseData>();

	// 声明volley网络框架
	private VolleyRequestNethelper request;

	private PopupWindow pop = null;

	@Override
	protected void process(Bundle savedInstanceState) {
		request();
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) this.findViewById(R.id.leftBtn);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("城区经理列表");
		righttxt2 = (TextView) this.findViewById(R.id.righttxt2);
		righttxt2.setText("筛选");
		righttxt2.setVisibility(View.VISIBLE);
		istext = (TextView) this.findViewById(R.id.istext);
		underling_list = (ListView) this.findViewById(R.id.underling_list);
		// The filter popup is built once here and reused each time the filter button shows it.
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.opms_items_popwindows_route, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable, together with focusable and outside-touchable, lets a touch
		// outside the popup or the back key dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		final EditText peopleName = (EditText) view.findViewById(R.id.peoplename);
		Button btn_commit = (Button) view.findViewById(R.id.commit_btn);
		Button btn_cancel = (Button) view.findViewById(R.id.cancel_btn);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UnderlingListActivity.this.pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		btn_commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UnderlingListActivity.this.pop.dismiss();
				ll_popup.clearAnimation();
				// Commit stores the filter, restarts at page 0 so the reply clears the old rows,
				// and reloads.
				peoplename = peopleName.getText().toString();
				pageindex = 0;
				request();
			}
		});
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		underling_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the tapped row's user id and true name to RouteMapActivity under the keys
				// "userId" and "userNmae".
				Intent routeIntent = new Intent(UnderlingListActivity.this, RouteMapActivity.class);
				routeIntent.putExtra("userId", underlingList.get(position).getUserId());
				routeIntent.putExtra("userNmae", underlingList.get(position).getTrueName());
				startActivity(routeIntent);
			}
		});

		underling_list.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Paging is checked only when scrolling stops, not on every scroll frame.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 滚动到底部加载数据
					if (view.getLastVisiblePosition() == view.getCount() - 1 && isRefresh) {
						// The next page is requested only while the rows loaded so far,
						// (pageindex + 1) * pagesize, are below the total count from the server.
						// With a total of 32 and a page size of 15, pages 0, 1 and 2 are loaded.
						if ((pageindex + 1) * pagesize < totalCount) {
							pageindex++;
							// 加载数据
							isRefresh = false;
							request();
						}
					}
					// After the branch above requests a page, isRefresh is false, so this toast
					// shows only when the bottom is reached, no request is pending and no page
					// remains.
					if ((view.getLastVisiblePosition() == view.getCount() - 1) && isRefresh == true && (pageindex + 1) * pagesize >= totalCount) {
						Toast.makeText(UnderlingListActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		righttxt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(UnderlingListActivity.this, R.anim.activity_translate_in);
				ll_popup.startAnimation(animation);
				pop.showAtLocation(UnderlingListActivity.this.getLayoutInflater().inflate(R.layout.opms_underlinglist_layout, null), Gravity.BOTTOM, 0, 0);

			}
		});

	}

	/**
	 * 网络请求
	 */
	private void request() {
		// Cleared first so bottom scrolls are ignored until this request succeeds.
		isRefresh = false;
		Map<String, String> map = new HashMap<>();
		// Wrapping the permission flag and appending "" sends it as the text "true" or "false".
		map.put("isOperationPermission", new Boolean(LoginState.getUSER_OperationPermission(this)) + "");
		map.put("userId", LoginState.getUSER_UserId(this));
		map.put("childUserName", peoplename);
		map.put("pageindex", pageindex + "");
		map.put("pagesize", pagesize + "");
		// A new helper is built for each call; the field keeps only the latest one.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetChildAreaUserList", map);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String response) {
				UnderlingListInfo info = Utils.jsonResolve(response, UnderlingListInfo.class);
				Log.e("VolleyResponse", response);
				// A result code of "1" means success; any other code shows the server's message
				// and leaves the list unchanged.
				if (info.getResultCode().equals("1")) {
					if (pageindex == 0) {
						underlingList.clear();
					}
					totalCount = info.getTotalCount();
					// A total of 0 shows the empty-list hint in istext.
					if (totalCount == 0) {
						istext.setVisibility(View.VISIBLE);
					} else {
						istext.setVisibility(View.GONE);
					}
					isRefresh = true;
					// Rows are appended only when the reply carries some, so an empty page leaves
					// the list as it was.
					if (info.getResponseContent().length > 0) {
						addList(info.getResponseContent());

					}
					// The adapter is created on the first successful reply and refreshed on later
					// ones.
					if (adapter == null) {
						adapter = new UnderlingListAdapter(UnderlingListActivity.this);
						adapter.setItems(underlingList);
						underling_list.setAdapter(adapter);
					} else {
						adapter.setItems(underlingList);
						adapter.notifyDataSetChanged();
					}
				} else {
					Utils.showDialog(UnderlingListActivity.this, info.getResultMessage());
				}
			}

			@Override
			public void onErroResponse(VolleyError error) {

				// On a network error isRefresh stays false, so bottom scrolls load nothing more
				// until a later request succeeds.
				Utils.showDialog(UnderlingListActivity.this, "网络连接不可用");

			}
		});

		request.sendRequest();

	}

	private void addList(ResponseData[] infolist) {
		for (int i = 0; i < infolist.length; i++) {
			underlingList.add(infolist[i]);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (request != null) {
			request = null;
		}
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_underlinglist_layout);
	}
}
