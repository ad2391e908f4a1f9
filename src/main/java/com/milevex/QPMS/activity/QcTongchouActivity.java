/*
 * Shows the inspection rows of one project for the screen titled 统购质检 and opens a detail screen
 * for the tapped row. Each time the screen resumes, request() posts the project ID with a fixed
 * page to GetUnifyInspect_Page. successResponse then rebuilds tcProjectList and pushes it to the
 * adapter. The item-click listener reads rows from that same list by position, so the list and the
 * adapter must stay in step. The projectId and projectStatus extras are required; the hotelName
 * extra is only passed on to the detail screen.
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
import com.milevex.QPMS.adapter.TcProjectAdapter;
import com.milevex.QPMS.bean.TcTaskInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/********************************************************
 * 功能描述：统购质检
 ********************************************************/
public class QcTongchouActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftbtn;
    private ListView tcListView;
    private TextView titleTextView;


    private TcProjectAdapter adapter;

    /**
     * Starts at 0 and nothing in this class changes it, so every request sends pageIndex 0 with
     * pageSize 50.
     */
    private int pageIndex = 0;
    private VolleyRequestNethelper request;
    private int totalCount;
    /**
     * Set to false when a request starts and to true only when a successful response brings at
     * least one row.
     */
    private boolean isRefresh = false;
    private boolean isShow = true;
    private String projectId;
    private int projectStatus;

    /**
     * The rows the list shows; they are handed to the adapter by setProjectList, and the click
     * handler indexes into them by list position.
     */
    private List<TcTaskInfo.ResponseContent> tcProjectList = new ArrayList<TcTaskInfo.ResponseContent>();
    private String hotelName = "";


    @Override
    protected void process(Bundle arg0) {
        // Read here only so the item-click handler can forward it as the hotelName extra.
        hotelName = getIntent().getStringExtra("hotelName");

    }

    /**
     * Builds the form map from projectId and the fixed paging values and sends it to
     * GetUnifyInspect_Page. The raw reply is parsed into TcTaskInfo and passed to successResponse;
     * a network error only shows a 网络连接不可用 dialog and leaves the current rows on screen.
     */
    private void request() {
        isRefresh = false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectID", projectId);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "50");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL
                + "GetUnifyInspect_Page", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String str) {

                successResponse(Utils.jsonResolve(str, TcTaskInfo.class));

            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(QcTongchouActivity.this, "网络连接不可用");

            }

        });
        request.sendRequest();

    }


    /**
     * Clears the rows first, so each reply replaces the list rather than adding to it. Only result
     * code "1" with a non-empty content array fills it again; the first such reply creates and
     * attaches the adapter, and later ones reuse it.
     */
    private void successResponse(TcTaskInfo info) {
        tcProjectList.clear();
        if (info.getResultCode().equals("1")
                && info.getResponseContent() != null
                && info.getResponseContent().length > 0) {
            isRefresh = true;
            totalCount=info.getTotalCount();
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
            // A failed or empty reply still notifies an existing adapter, so the cleared list
            // removes rows from an earlier load; if no adapter exists yet, the list view stays
            // empty.
            adapter.setProjectList(tcProjectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends rows in server order; a null or empty array adds nothing.
     */
    private void addList(TcTaskInfo.ResponseContent[] response) {
        if (response != null && response.length > 0) {
            for (int i = 0; i < response.length; i++) {
                tcProjectList.add(response[i]);
            }
        }
    }


    @Override
    protected void initPageView() {
        // Both extras must be present: projectStatus is cast to Integer and unboxed into an int.
        projectId = (String) getIntent().getExtras().get("projectId");
        projectStatus = (Integer) getIntent().getExtras().get("projectStatus");
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(com.google.zxing.R.id.title);
        tcListView = (ListView) findViewById(R.id.tc_listView);
        titleTextView.setText("统购质检");

    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        tcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes tcProjectList directly, which is the list the adapter was
                // given. InspectionDetailID is sent as a string built by concatenation, while
                // state and projectStatus go as ints.
                Intent intent = new Intent(QcTongchouActivity.this, TcItemDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("kinds", tcProjectList.get(position).getMinSubjectName());
                bundle.putString("address", tcProjectList.get(position).getStandards());
                bundle.putString("InspectionDetailID", "" + tcProjectList.get(position).getInspectionDetailID());
                bundle.putInt("state", tcProjectList.get(position).getInspectState());
                bundle.putInt("projectStatus", projectStatus);
                bundle.putString("hotelName", hotelName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        tcListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_tc_qc_layout);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so it reloads after returning from
        // TcItemDetailActivity as well as on first display.
        request();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            // The back button closes this screen; any other clicked view is ignored.
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }

    }


}
