/*
 * Shows a project's staff appearance inspection records as a paged list, and lets the user open,
 * add or delete records through server calls. Each onResume resets pageIndex to 0 and calls
 * staffListRequest. Its response replaces or extends staffList and binds the adapter, and
 * scrolling to the bottom asks for the next page of 20. The shared flags isRefresh and isShow
 * control paging and the last-page toast. A tap fetches the record's detail and opens
 * StaffAppearanceDetailActivity in update mode, the add button opens it in insert mode, and a
 * confirmed long press deletes the record and its row.
 */
package com.milevex.QPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.StaffAppearanceAdapter;
import com.milevex.QPMS.bean.HttpResult;
import com.milevex.QPMS.bean.StaffAppearanceListInfo;
import com.milevex.QPMS.bean.StaffInfoBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffAppearanceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "Type" extra to StaffAppearanceDetailActivity: the add button sends TYPE_INSERT,
     * and a successful detail lookup sends TYPE_UPDATE.
     */
    private final static int TYPE_INSERT = 1;
    private final static int TYPE_UPDATE = 2;

    private RelativeLayout leftBtn;
    private TextView title, noStaff;
    private TextView rightbtn;
    private ListView staff_list;
    private StaffAppearanceAdapter staffAppearanceAdapter;

    private String projectId;
    private VolleyRequestNethelper request;
    private int pageIndex = 0;
    /**
     * Holds the server's total record count (getTotalCount), not a page count. It is compared with
     * (pageIndex + 1) * 20.
     */
    private int totalCount = 0;
    /**
     * Set by both the tap and the long-press handlers. getDetailSuc reads this field, not the
     * response, to fill the AppearanceID extra.
     */
    private String AppearanceID;
    private List<StaffAppearanceListInfo.responseContent> staffList = new ArrayList<StaffAppearanceListInfo.responseContent>();
    /**
     * Photos from the most recent detail response. The list is cleared before each fill and then
     * passed whole as the PhotoList extra.
     */
    private List<StaffInfoBean.responseContent.AppearancePhotoList> netImgs = new ArrayList<StaffInfoBean.responseContent.AppearancePhotoList>();
    /**
     * True once a list response has been applied and false while a page request is pending. The
     * scroll listener pages only while it is true.
     */
    private boolean isRefresh = false;
    /**
     * Lets the last-page toast show once per loaded page. Each successful list response sets it
     * back to true.
     */
    private boolean isShow = true;
    private String hotelName = "";

    @Override
    protected void process(Bundle arg0) {
        // Both extras are forwarded to the detail screen, and projectId is also sent as projectID
        // in every list and detail request.
        if (getIntent() != null) {
            projectId = getIntent().getStringExtra("projectId");
            hotelName = getIntent().getStringExtra("hotelName");
        }
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);

        // The title id comes from com.google.zxing.R, while the other ids here come from this
        // app's R.
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("员工仪容仪表");

        rightbtn = (TextView) findViewById(R.id.rightbtn);
        rightbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("新增");

        noStaff = (TextView) findViewById(R.id.no_staff);
        staff_list = (ListView) findViewById(R.id.staff_appearance_list);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);

        staff_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position is used directly as the index into staffList, the same list
                // the adapter was given.
                AppearanceID = staffList.get(position).getAppearanceID();
                getDetailRequest(AppearanceID);
            }
        });
        staff_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The row position is captured as final so the delete callback can remove that
                // same row once the server confirms.
                AppearanceID = staffList.get(position).getAppearanceID();

                AlertDialog.Builder builder = new AlertDialog.Builder(StaffAppearanceActivity.this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle(R.string.dialog_title);
                builder.setMessage("确定删除此员工信息吗？");
                builder.setCancelable(false);
                builder.setNegativeButton(
                        "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed only after the delete response reports success.
                        // Dismissing the dialog does not wait for the request.
                        delStaffInfoRequest(AppearanceID, position);
                        dialog.dismiss();
                    }
                });
                builder.show();

                return true;
            }
        });
        staff_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads the next page only when the last row is visible, no request is
                    // pending, and more records may remain. For example, with 45 records this
                    // fires at pageIndex 0 and 1, and stops at 2 because 60 >= 45.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && isRefresh && (pageIndex + 1) * 20 < totalCount) {
                        pageIndex++;
                        isRefresh = false;
                        staffListRequest();
                    }
                    // Covers the case where the bottom row is visible but no pages remain. For
                    // example, with totalCount 15 at pageIndex 0, 20 >= 15, so the toast shows
                    // once; isShow then blocks repeats until the next response.
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && isRefresh && (pageIndex + 1) * 20 >= totalCount && isShow) {
                        isShow = false;
                        Toast.makeText(StaffAppearanceActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_staff_appearance);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightbtn:
                // Insert mode passes only the project id, hotel name and type, with no record
                // fields.
                Intent intent = new Intent(this, StaffAppearanceDetailActivity.class);
                intent.putExtra("ProjectID", projectId);
                intent.putExtra("Type", TYPE_INSERT);
                intent.putExtra("hotelName", hotelName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 人员列表请求
     */
    private void staffListRequest() {
        // Blocks paging until this response arrives. A network error on a later page steps
        // pageIndex back and re-enables paging, so the next scroll asks for that page again.
        isRefresh = false;
        Map<String, String> map = new HashMap<>();
        map.put("projectID", projectId);
        // pageIndex is zero-based and sent as a string. The page size of 20 matches the 20 used in
        // the scroll listener's checks.
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "20");
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetStaffAppearanceInspect_Page", map);

        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String responseString) {
                Log.i("QQQ", responseString);
                staffListResponse(Utils.jsonResolve(responseString, StaffAppearanceListInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError arg0) {
                Utils.showDialog(StaffAppearanceActivity.this, "网络连接不可用!");
                // Only later pages are rolled back. A failure on page 0 leaves isRefresh false, so
                // scroll paging stays off until the next onResume reloads the list.
                if (pageIndex > 0) {
                    pageIndex--;
                    isRefresh = true;
                }

            }
        });
        request.sendRequest();
    }

    private void staffListResponse(StaffAppearanceListInfo info) {
        // Any result code other than "1" only shows the server message. The list, totalCount and
        // the flags stay as they were, so paging remains blocked.
        if (info.getResultCode().equals("1")) {
            totalCount = info.getTotalCount();
            // Page 0 replaces the whole list, as on each onResume reload, while later pages are
            // appended after the rows already held.
            if (pageIndex == 0) {
                staffList.clear();
            }
            addList(info.getResponseContent());
            isRefresh = true;
            isShow = true;

            // The first successful response creates the adapter and attaches it. Later responses
            // pass the same list again and notify the adapter.
            if (staffAppearanceAdapter == null) {
                staffAppearanceAdapter = new StaffAppearanceAdapter(this);
                staffAppearanceAdapter.setStaffList(staffList);
                staff_list.setAdapter(staffAppearanceAdapter);
            } else {
                staffAppearanceAdapter.setStaffList(staffList);
                staffAppearanceAdapter.notifyDataSetChanged();
            }
        } else {
            Utils.showDialog(StaffAppearanceActivity.this, info.getResultMessage());
        }
    }

    private void addList(StaffAppearanceListInfo.responseContent[] responseContent) {
        if (responseContent != null && responseContent.length > 0) {
            for (int i = 0; i < responseContent.length; i++) {
                staffList.add(responseContent[i]);
                Log.i("StaffAppearanceActivity", "姓名：" + staffList.get(i).getStaffName() + ",职称：" + staffList.get(i).getStaffJob() + ", AppearanceID:" + AppearanceID);
            }
        }
        // The empty label is checked after every page. For example, a page-0 response with no
        // content clears the list and shows noStaff.
        if (staffList == null || staffList.size() == 0) {
            noStaff.setVisibility(View.VISIBLE);
        } else {
            noStaff.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so inserts and edits
        // made there appear after a fresh first-page load.
        pageIndex = 0;
        staffListRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (staffList != null) {
            staffList.clear();
        }
        if (netImgs != null) {
            netImgs.clear();
        }
    }

    /**
     * 详情获取请求
     */
    private void getDetailRequest(String AppearanceID) {
        Map<String, String> map = new HashMap<>();
        map.put("AppearanceID", AppearanceID);
        map.put("projectID", projectId);
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "GetAppearanceByAppearanceID", map);

        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String responseString) {
                Log.e("QQQ", responseString);
                getDetailSuc(Utils.jsonResolve(responseString, StaffInfoBean.class));
            }

            @Override
            public void onErroResponse(VolleyError arg0) {
                Utils.showDialog(StaffAppearanceActivity.this, "网络连接不可用!");

            }
        });
        request.sendRequest();
    }

    private void getDetailSuc(StaffInfoBean bean) {
        if (bean.getResultCode().equals("1")) {
            StaffInfoBean.responseContent content;
            if ((content = bean.getResponseContent()) != null) {
                // Clearing first keeps photos of a previously opened record out of this intent.
                netImgs.clear();
                String staffName = content.getStaffName();
                String staffJob = content.getStaffJob();
                String description = content.getDescription();

                // Copies each photo entry, in order, from the response array into netImgs.
                if (content.getAppearancePhotoList().length > 0) {
                    for (int i = 0; i < content.getAppearancePhotoList().length; i++) {
                        netImgs.add(content.getAppearancePhotoList()[i]);
                    }
                }
                Intent intent = new Intent(StaffAppearanceActivity.this, StaffAppearanceDetailActivity.class);
                intent.putExtra("StaffName", staffName);
                intent.putExtra("StaffJob", staffJob);
                intent.putExtra("Description", description);
                intent.putExtra("AppearanceID", AppearanceID);
                // netImgs is an ArrayList, which is Serializable, so it can be put into the intent
                // as a single extra.
                intent.putExtra("PhotoList", (Serializable) netImgs);
                intent.putExtra("ProjectID", projectId);
                intent.putExtra("Type", TYPE_UPDATE);
                intent.putExtra("hotelName", hotelName);

                startActivity(intent);
            }
        } else {
            Utils.showDialog(StaffAppearanceActivity.this, bean.getResultMessage());
        }
    }

    /**
     * 删除员工仪容仪表请求
     */
    private void delStaffInfoRequest(String AppearanceID, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("AppearanceID", AppearanceID);
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "DeleteStaffAppearanceInspection", map);

        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String responseString) {
                Log.e("QQQ", responseString);
                delStaffInfoSuc(Utils.jsonResolve(responseString, HttpResult.class), position);
            }

            @Override
            public void onErroResponse(VolleyError arg0) {
                Utils.showDialog(StaffAppearanceActivity.this, "网络连接不可用!");

            }
        });
        request.sendRequest();
    }

    private void delStaffInfoSuc(HttpResult bean, int position) {
        // Only result code "1" removes the row. Any other result leaves the list unchanged and
        // shows no message.
        if (bean.getResultCode().equals("1")) {
            if (staffList != null) {
                staffList.remove(position);
                staffAppearanceAdapter.setStaffList(staffList);
                staffAppearanceAdapter.notifyDataSetChanged();
            } else {
                noStaff.setVisibility(View.VISIBLE);
            }
        }
    }
}
