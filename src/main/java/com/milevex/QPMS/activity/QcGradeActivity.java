/*
 * Lists the scoring items for one project at one hotel and opens the rating screen for a tapped
 * item. initPageView reads the project, hotel and status from the launching intent. request then
 * posts them to GetAllMaxTasks_Page, and successResponse replaces projectList with the returned
 * items and refreshes the adapter. The fetch runs from process and again on every onResume, so
 * coming back from the rating screen reloads the list.
 */
package com.milevex.QPMS.activity;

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
import com.milevex.QPMS.adapter.ProjectListAdapter;
import com.milevex.QPMS.bean.ProjectInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QcGradeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private ListView projcetListView;
    private ProjectListAdapter adapter;
    private VolleyRequestNethelper request;
    private int pageIndex = 0;
    private boolean isRefresh = false;
    private boolean isShow = true;
    private int totalCount;
    /**
     * Backing list handed to the adapter through setProjectList; item clicks index into it by
     * position.
     */
    private List<ProjectInfo.ResponseContent> projectList = new ArrayList<>();
    private String projectId;
    private String hotelCode;
    private int projectStatus;
    private String hotelName = "";

    @Override
    protected void process(Bundle extras) {

        request();
    }

    /**
     * Always asks for page pageIndex with 50 rows. pageIndex is never changed in this class and
     * stays 0, so at most the first 50 items are listed. hotelCode and projectId come from the
     * fields set in initPageView.
     */
    private void request() {
        isRefresh = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("hotelCode", hotelCode);
        params.put("projectID", projectId);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "50");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAllMaxTasks_Page", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                successResponse(Utils.jsonResolve(response, ProjectInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(QcGradeActivity.this, "网络连接不可用");

            }
        });
        request.sendRequest();
    }

    protected void successResponse(ProjectInfo bean) {
        // On result code 1 the list is cleared before the new items are added, so each response
        // replaces the earlier content instead of appending to it. Any other code shows the server
        // message in a dialog and leaves the current list as it is.
        if (bean.getResultCode().equals("1")) {
            isRefresh = true;
            totalCount = bean.getTotalCount();
            projectList.clear();
            addList(bean.getResponseContent());

            // The adapter is built on the first successful response and reused afterwards, with
            // notifyDataSetChanged redrawing the rows.
            if (adapter == null) {
                adapter = new ProjectListAdapter(this);
                adapter.setProjectList(projectList);
                projcetListView.setAdapter(adapter);
            } else {
                adapter.setProjectList(projectList);
                adapter.notifyDataSetChanged();
            }
        } else {
            Utils.showDialog(this, bean.getResultMessage());
        }
    }

    private void addList(ProjectInfo.ResponseContent[] rc) {
        // A null or empty array adds nothing, which leaves the list empty after the clear in
        // successResponse.
        if (rc != null && rc.length > 0) {
            for (int i = 0; i < rc.length; i++) {
                projectList.add(rc[i]);
            }
        }
    }

    @Override
    protected void initPageView() {
        // The launching intent must carry projectId and hotelCode as strings and projectStatus as
        // an Integer; hotelName is read with getStringExtra and may be null.
        projectId = (String) getIntent().getExtras().get("projectId");
        hotelCode = (String) getIntent().getExtras().get("hotelCode");
        projectStatus = (Integer) getIntent().getExtras().get("projectStatus");
        hotelName = getIntent().getStringExtra("hotelName");
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(com.google.zxing.R.id.title);
        projcetListView = (ListView) findViewById(R.id.task_list);
        titleTextView.setText("质检评分");

    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        projcetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Forwards the tapped item's name and its max-task id, turned into a string,
                // together with the project, status and hotel details; qcType is fixed at 0 for
                // this screen.
                Intent mIntent = new Intent(QcGradeActivity.this, RatedItemActivity.class);
                mIntent.putExtra("item", projectList.get(position).getSubjectName());
                mIntent.putExtra("maxTaskId", "" + projectList.get(position).getMaxTaskId());
                mIntent.putExtra("projectID", projectId);
                mIntent.putExtra("projectStatus", projectStatus);
                mIntent.putExtra("hotelName", hotelName);
                mIntent.putExtra("hotelCode", hotelCode);
                mIntent.putExtra("qcType", "0");
                startActivity(mIntent);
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
        super.setContentView(R.layout.qpms_qc_grade_layout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

        }

    }
}
