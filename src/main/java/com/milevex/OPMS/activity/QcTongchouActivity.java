/*
 * Loads and lists the inspection items of one project from the GetUnifyInspect_Page endpoint,
 * requesting page 1 with up to 50 items. The project ID comes from the launching intent, and the
 * list is fetched again in every onResume. Each successful response replaces the contents of
 * tcProjectList, which the adapter shows. Tapping an item opens TcItemDetailActivity with that
 * item's fields in a bundle. pageIndex stays at 1 and the scroll callbacks are empty, so only that
 * first page is ever shown.
 */
package com.milevex.OPMS.activity;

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

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.TcProjectAdapter;
import com.milevex.OPMS.bean.TcTaskInfo;
import com.milevex.OPMS.bean.TcTaskInfo.ResponseContent;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QcTongchouActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout leftbtn;
	private TextView titleTextView;
	private ListView tcListView;
	private VolleyRequestNethelper request;
	/**
	 * One-based here, and nothing in this class changes it.
	 */
	private int pageIndex = 1;
	private int totalCount;
	private boolean isRefresh = false;
	private boolean isShow = true;
	private List<ResponseContent> tcProjectList = new ArrayList<TcTaskInfo.ResponseContent>();
	private TcProjectAdapter adapter;
	private String projectId;

	/**
	 * Nothing is loaded here, because onResume makes the request instead.
	 */
	@Override
	protected void process(Bundle savedInstanceState) {

	}

	private void request() {
		isRefresh = false;
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectID", projectId);
		map.put("pageIndex", pageIndex + "");
		// The page size of 50 sets the most items this screen can show.
		map.put("pageSize", 50 + "");

		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetUnifyInspect_Page", map);
		request.setOnResponse(new OnRequestBack() {
			@Override
			public void onResponse(String response) {
				TcTaskInfo info = Utils.jsonResolve(response, TcTaskInfo.class);
				successResponse(info);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				// On failure, the list and adapter keep what they last showed.
				Utils.showDialog(QcTongchouActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest();
	}

	private void successResponse(TcTaskInfo info) {
		// A null or empty result clears the previous list as well.
		tcProjectList.clear();
		// Success needs result code "1" and at least one item. Otherwise the cleared list is what
		// remains.
		if (info.getResultCode().equals("1") && info.getResponseContent() != null
				&& info.getResponseContent().length > 0) {
			isRefresh = true;
			totalCount = info.getTotalCount();

			tcProjectList.clear();
			addList(info.getResponseContent());
			if (adapter == null) {
				adapter = new TcProjectAdapter(this);
				adapter.setProjectList(tcProjectList);
				tcListView.setAdapter(adapter);
			} else {
				adapter.setProjectList(tcProjectList);
				adapter.notifyDataSetChanged();
			}
		} else if (adapter != null) {
			adapter.setProjectList(tcProjectList);
			adapter.notifyDataSetChanged();
		}
	}

	private void addList(ResponseContent[] content) {
		if (content != null && content.length > 0) {
			for (int i = 0; i < content.length; i++) {
				tcProjectList.add(content[i]);
			}
		}
	}

	@Override
	protected void initPageView() {
		// The activity must be started with a "projectId" extra in its extras bundle.
		projectId = (String) getIntent().getExtras().get("projectId");
		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
		titleTextView = (TextView) findViewById(com.google.zxing.R.id.title);
		tcListView = (ListView) findViewById(R.id.tc_listView);
		titleTextView.setText("统购质检");
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		tcListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(QcTongchouActivity.this, TcItemDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("kinds", tcProjectList.get(position).getMinSubjectName());
				bundle.putString("address", tcProjectList.get(position).getStandards());
				// The detail ID is passed as a String and the state as an int, so the detail
				// screen must read them with those types.
				bundle.putString("InspectionDetailID", tcProjectList.get(position).getInspectionDetailID() + "");
				bundle.putInt("state", tcProjectList.get(position).getInspectState());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		tcListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_tc_qc_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and each time the activity returns to the foreground, such as
		// after the detail screen closes, so the list is fetched again each time.
		request();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		}
	}
}
