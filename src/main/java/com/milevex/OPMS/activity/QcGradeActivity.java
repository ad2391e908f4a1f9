/*
 * Lists the scoring tasks of one inspection project and opens RatedItemActivity for the task the
 * user taps. process reads the hotel and flag extras, initPageView reads projectId, and request
 * runs on every onResume, so the list reloads each time the screen returns to the foreground. A
 * successful reply refills projectList, which the ListView adapter shares, so click positions
 * index the same data the list shows.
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

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.ProjectListAdapter;
import com.milevex.OPMS.bean.ProjectInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡店评分activity
 */
public class QcGradeActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout leftbtn;
	private TextView titleTextView;
	private ListView projcetListView;
	private ProjectListAdapter adapter;
	private int pageIndex = 1; // 当前请求的页码
	private int totalCount;
	private VolleyRequestNethelper request;
	private boolean isRefresh = false;
	private boolean isShow = true;
	private String projectId;
	private List<ProjectInfo.ResponseContent> projectList = new ArrayList<>();
	private String checkflag="";
	private String againsubmit="";
	private String hotelcode;
	private String hotelName = "";
	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent() !=null){

			hotelcode = getIntent().getStringExtra("hotelCode");
			checkflag=getIntent().getStringExtra("checkflag");
			againsubmit=getIntent().getStringExtra("againsubmit");
			hotelName = getIntent().getStringExtra("hotelName");
		}

	}

	/**
	 * 请求接口
	 * 
	 */
	private void request() {
		isRefresh = false;
		Map<String, String> map = new HashMap<>();
		map.put("projectID", projectId);
		map.put("pageIndex", "" + pageIndex);
		map.put("pageSize", "50");
		// Asks for page pageIndex of the project's tasks, with at most 50 tasks per page.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetAllMaxTasks_Page", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {
				ProjectInfo project = Utils.jsonResolve(response, ProjectInfo.class);
				successResponse(project);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				// Every network failure shows the same dialog, whatever the error.
				Utils.showDialog(QcGradeActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest();
	}

	/**
	 * 接口返回
	 * 
	 * @param project
	 *            数据bean
	 */
	protected void successResponse(ProjectInfo project) {
		// Success is the result code "1". Any other code shows the server's message in a dialog
		// and leaves the list as it was.
		if (project.getResultCode().equals("1")) {
			isRefresh = true;
			totalCount = project.getTotalCount();
			// Clearing first means the list holds only the latest reply, with nothing carried over
			// from earlier resumes.
			projectList.clear();
			addList(project.getResponseContent());
			// The adapter is created once and afterwards only refreshed, so the ListView keeps the
			// same adapter.
			if (adapter == null) {
				adapter = new ProjectListAdapter(this);
				adapter.setProjectList(projectList);
				projcetListView.setAdapter(adapter);
			} else {
				adapter.setProjectList(projectList);
				adapter.notifyDataSetChanged();
			}
		} else {
			Utils.showDialog(this, project.getResultMessage());
		}
	}

	private void addList(ProjectInfo.ResponseContent[] responseContent) {
		// A null or empty array adds nothing, which leaves the list empty after the clear.
		if (responseContent != null && responseContent.length > 0) {
			for (int i = 0; i < responseContent.length; i++) {
				projectList.add(responseContent[i]);
			}
		}
	}

	@Override
	protected void initPageView() {
		// projectId is read through getExtras(), so the starting intent must carry extras that
		// include projectId.
		projectId = (String) getIntent().getExtras().get("projectId");
		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
		titleTextView = (TextView) findViewById(R.id.title);
		projcetListView = (ListView) findViewById(R.id.task_list);
		titleTextView.setText("巡店评分");
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		projcetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(QcGradeActivity.this, RatedItemActivity.class);
				// position indexes projectList directly; this holds because the adapter was handed
				// this same list.
				String item = projectList.get(position).getSubjectName();
				intent.putExtra("item", item);
				intent.putExtra("maxTaskId", projectList.get(position).getMaxTaskId() + "");
				intent.putExtra("projectID", projectId);
				intent.putExtra("hotelcode", hotelcode);
				intent.putExtra("hotelName", hotelName);
				// checkflag and againsubmit are passed on only when they are non-null and
				// non-empty.
				if(checkflag !=null && !"".equals(checkflag)){
					intent.putExtra("checkflag",checkflag);
				}
				if(againsubmit !=null && !"".equals(againsubmit)){
					intent.putExtra("againsubmit",againsubmit);
				}
				startActivity(intent);
			}

		});

		projcetListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		request();
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_qc_grade_layout);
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
