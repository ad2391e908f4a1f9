/*
 * Lists a project's per-hotel inspection statistics and lets the user post them back. The intent
 * supplies the project id, status and hotel name, and process immediately requests the first page.
 * Rows from the response accumulate in projectList, which CheckHotelDetailAdapter displays. The
 * save button sends that same list to the weekly-summary save endpoint, but only when the status
 * is 1, 2, 5 or 7.
 */
package com.milevex.QPMS.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.CheckHotelDetailAdapter;
import com.milevex.QPMS.bean.CommonBean;
import com.milevex.QPMS.bean.HotelCheckBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckHotelDailyActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    private TextView rightbtn;
    private RelativeLayout leftBtn;
    private VolleyRequestNethelper request;
    /**
     * Rows shown by the adapter and sent on save. They are appended on each response and never
     * removed.
     */
    private List<HotelCheckBean.ResponseContent> projectList = new ArrayList<HotelCheckBean.ResponseContent>();
    private String projectId;
    /**
     * Read from the intent. It decides whether saving is allowed and is also given to the adapter.
     */
    private int projectStatus;
    private String hotelName = "";

    private TextView titleTextView;
    private CheckHotelDetailAdapter adapter;

    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null) {
            projectId = (String) getIntent().getExtras().get("projectId");
            // Unboxing cast: the caller must put this extra as an Integer, and projectId as a
            // String.
            projectStatus = (int) getIntent().getExtras().get("projectStatus");
            hotelName = getIntent().getStringExtra("hotelName");
        }
        reqest();
    }


    /**
     * Builds the adapter on the first response; on later responses it re-sets the list, status and
     * hotel name, then calls notifyDataSetChanged.
     */
    protected void successResponse(HotelCheckBean response) {
        addList(response.getResponseContent());
        if (adapter == null) {
            adapter = new CheckHotelDetailAdapter(this);
            adapter.setProjectList(projectList);
            adapter.setProjectStatus(projectStatus);
            adapter.setHotelName(hotelName);
            listview.setAdapter(adapter);
        } else {
            adapter.setProjectList(projectList);
            adapter.setProjectStatus(projectStatus);
            adapter.setHotelName(hotelName);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends every element of the array to projectList; a null or zero-length array adds nothing.
     */
    private void addList(HotelCheckBean.ResponseContent[] responseContent) {
        if (responseContent != null && responseContent.length > 0) {
            for (int i = 0; i < responseContent.length; i++) {
                projectList.add(responseContent[i]);
            }
        }
    }


    @Override
    protected void initPageView() {
        listview = (ListView) findViewById(R.id.checkhotellist);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("质检酒店情况统计");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        rightbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_checkhotellist);

    }

    /**
     * 获取质检酒店情况统计
     */
    private void reqest() {
        // Requests page 0 with a page size of 50; no further pages are fetched.
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectID", projectId);
        params.put("pageIndex", "0");
        params.put("pageSize", "50");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetWeeklySummary2Inspect_Page", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                Log.i("response", "" + response);
                // The body is parsed into HotelCheckBean by Utils.jsonResolve, and its content
                // array feeds successResponse.
                successResponse(Utils.jsonResolve(response, HotelCheckBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(CheckHotelDailyActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                this.finish();
                break;
            case R.id.rightbtn:
                // Only statuses 1, 2, 5 and 7 can be saved; for others a "cannot modify" toast
                // appears instead.
                if (projectStatus == 1 || projectStatus == 2 || projectStatus == 5 || projectStatus == 7)
                    tosaveinfo();
                else
                    Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 保存填写信息
     */
    private void tosaveinfo() {
        Map<String, String> params = new HashMap<String, String>();
        // Serialises the entire accumulated list into one JSON string under the taskResults key.
        params.put("taskResults", new Gson().toJson(projectList));
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "SaveWeeklySummaryInfo", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                tosuccess(Utils.jsonResolve(response, CommonBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(CheckHotelDailyActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();

    }

    /**
     * Nothing is shown for a null response. Code "1" displays the server's result message;
     * anything else displays "保存失败" (save failed).
     */
    protected void tosuccess(CommonBean response) {
        if (response != null) {
            if ("1".equals(response.getResultCode()))
                Toast.makeText(this, response.getResultMessage(), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
