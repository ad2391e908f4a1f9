/*
 * Lists the small-card inspection items of one project and lets the user save them or open the
 * photo screen. process reads the project ID, status and hotel name from the intent and calls
 * reqest, which posts to GetSmallCardInspect_Page. successResponse appends the parsed items to
 * projectList and binds that list to a SmallCardAdapter. The right-hand button serializes the
 * whole projectList with Gson and posts it to SaveSmallCardInfo, but only for project status 1, 2,
 * 5 or 7, and tosuccess reports the outcome in a toast. The photo button forwards the first item's
 * detail ID to ToTakePhotoActivity.
 */
package com.milevex.QPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.SmallCardAdapter;
import com.milevex.QPMS.bean.CommonBean;
import com.milevex.QPMS.bean.HotelCheckBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallCardActivity extends BaseActivity implements
        View.OnClickListener {

    private VolleyRequestNethelper request;
    private ListView listview;
    private TextView titleTextView;
    private RelativeLayout leftBtn;
    private TextView rightbtn;
    private Button takephoto;
    private String projectId;
    private int projectStatus;
    /**
     * The same list object is given to the adapter and serialized by tosaveinfo, so a save sends
     * the rows as they are held at that moment.
     */
    private List<HotelCheckBean.ResponseContent> projectList = new ArrayList<HotelCheckBean.ResponseContent>();//小卡片检查项
    private SmallCardAdapter adapter;
    private String hotelName = "";

    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // projectStatus is unboxed from an Integer extra, so the launching intent has to
            // supply it.
            projectId = (String) getIntent().getExtras().get("projectId");
            projectStatus = (Integer) getIntent().getExtras().get("projectStatus");
            hotelName = getIntent().getStringExtra("hotelName");
        }
        reqest();
    }

    protected void successResponse(HotelCheckBean result) {
        // Items are appended to projectList without clearing it, so each reply adds to whatever
        // rows are already held.
        addList(result.getResponseContent());
        // The adapter is created on the first reply and reused after that; it is handed the list
        // again and notified.
        if (adapter == null) {
            adapter = new SmallCardAdapter(SmallCardActivity.this);
            adapter.setProjectList(projectList);
            listview.setAdapter(adapter);
        } else {
            adapter.setProjectList(projectList);
            adapter.notifyDataSetChanged();
        }
    }

    private void addList(HotelCheckBean.ResponseContent[] responseContent) {
        // A null or empty array adds nothing, and the adapter is then bound or refreshed with the
        // unchanged list.
        if (responseContent != null && responseContent.length > 0) {
            for (int i = 0; i < responseContent.length; i++) {
                projectList.add(responseContent[i]);
            }
        }
    }

    @Override
    protected void initPageView() {

        listview = (ListView) findViewById(R.id.samllcardlist);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("小卡片");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        takephoto = (Button) findViewById(R.id.takephoto);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        rightbtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        takephoto.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_checksmallcardlist);
    }

    private void reqest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectID", projectId);
        // Only page 0 with up to 50 items is requested; no further page is fetched here.
        params.put("pageIndex", "0");
        params.put("pageSize", "50"); //一页显示50条内容
        request = new VolleyRequestNethelper(this,
                QpmsConstans.URL + "GetSmallCardInspect_Page", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                Log.i("response", response + "");
                successResponse(Utils.jsonResolve(response, HotelCheckBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(SmallCardActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.takephoto:
                Intent intent = new Intent(SmallCardActivity.this,
                        ToTakePhotoActivity.class);
                // Uses the detail ID of the first item only; nothing happens until at least one
                // item has loaded.
                if (projectList.isEmpty()) {
                    break;
                }
                intent.putExtra("detailId", projectList.get(0).getInspectionDetailID());
                intent.putExtra("projectStatus", projectStatus);
                intent.putExtra("hotelName", hotelName);
                startActivity(intent);
                break;
            case R.id.rightbtn:

                // Saving is allowed only for project status 1, 2, 5 or 7. Any other status gets a
                // toast saying the items cannot be changed.
                if (projectStatus == 1 || projectStatus == 2 || projectStatus == 5 || projectStatus == 7) {
                    tosaveinfo();
                } else {
                    Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void tosaveinfo() {
        Map<String, String> params = new HashMap<String, String>();
        // The full item list goes out as one JSON string in the taskResults parameter; an empty
        // list is sent as [].
        params.put("taskResults", new Gson().toJson(projectList));
        request = new VolleyRequestNethelper(this, QpmsConstans.URL
                + "SaveSmallCardInfo", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                tosuccess(Utils.jsonResolve(response, CommonBean.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(SmallCardActivity.this, "网络连接异常");
            }
        });
        request.sendRequest();
    }

    protected void tosuccess(CommonBean commonBean) {
        // A null result is ignored without feedback. The null-safe "1".equals also treats a
        // missing result code as a failure.
        if (commonBean != null) {
            if ("1".equals(commonBean.getResultCode())) {
                // On success the server's own result message is shown rather than a fixed text.
                Toast.makeText(this,
                        commonBean.getResultMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
