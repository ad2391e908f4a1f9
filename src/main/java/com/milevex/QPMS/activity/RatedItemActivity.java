/*
 * Lists the scoring tasks of one project as expandable groups of items and submits the scores
 * gathered by the adapter. The class extends ExpandableListActivity rather than the shared base
 * class, so onCreate runs the layout, view, listener and loading steps itself. The task list is
 * loaded once through request(), and the reply is appended to miniTaskList, which backs the
 * adapter. Tapping an item opens RatedItemDetailActivity. The right button reads the adapter's
 * rerult map, joins its keys and values into two pipe-separated strings and posts them to one of
 * two save endpoints. A successful save broadcasts "change" and closes the screen.
 */
package com.milevex.QPMS.activity;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.MyExpandListViewAdapter1;
import com.milevex.QPMS.bean.MiniTaskInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RatedItemActivity extends ExpandableListActivity implements View.OnClickListener {

    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private RelativeLayout rightLayout;

    private MyExpandListViewAdapter1 adapter;
    private int pageIndex = 0;
    private String maxTaskId;
    private String projectID;
    private VolleyRequestNethelper request;
    private int projectStatus;
    private Map<String, String> rerult = new HashMap<String, String>();
    private List<MiniTaskInfo.ResponseContent> miniTaskList = new ArrayList<MiniTaskInfo.ResponseContent>();
    private String hotelName = "";
    private String hotelCode = "";
    private String qcType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The order matters: the layout must exist before initPageView looks up views, and
        // initPageView must read maxTaskId and projectID from the intent before process() sends
        // the request that uses them.
        loadLayout();
        initPageView();
        initPageViewListener();
        process(savedInstanceState);
    }

    protected void process(Bundle arg0) {
        request();
    }


    /**
     * Sends maxTaskId, projectID and a fixed page (index 0, size 50). The parsed MiniTaskInfo goes
     * to successResponse, and a network error shows a 网络连接不可用 dialog.
     */
    private void request() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("maxTaskId", maxTaskId);
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "50");
        map.put("projectID", projectID);
        Log.i("LLLLLL", maxTaskId + "\\" + projectID);
        // The boolean extra isSelfCheck chooses the self-check task endpoint; when it is missing
        // the default is false, so the general task endpoint is used.
        if (getIntent().getBooleanExtra("isSelfCheck", false)) {

            request = new VolleyRequestNethelper(this, QpmsConstans.URL
                    + "GetSelfCheckAllMinxTasks_Page", map);
        } else {
            request = new VolleyRequestNethelper(this, QpmsConstans.URL
                    + "GetAllMinxTasks_Page", map);
        }
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String str) {
                successResponse(Utils.jsonResolve(str, MiniTaskInfo.class));

            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(RatedItemActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();

    }


    /**
     * Result code "1" appends the returned groups to miniTaskList without clearing it first. The
     * first reply creates the adapter over that list; later replies hand the same list back and
     * notify. Any other code shows the server's message in a dialog.
     */
    protected void successResponse(MiniTaskInfo info) {
        if (info.getResultCode().equals("1")) {
            addList(info.getResponseContent());
            if (adapter == null) {
                adapter = new MyExpandListViewAdapter1(this, miniTaskList);
                getExpandableListView().setAdapter(adapter);
                getExpandableListView().setCacheColorHint(Color.TRANSPARENT);
                getExpandableListView().setGroupIndicator(null);
                // Every group present at first load is expanded, so all items are visible without
                // tapping group headers.
                for (int i = 0; i < miniTaskList.size(); ++i) {
                    getExpandableListView().expandGroup(i);
                }
            } else {
                adapter.setTaskList(miniTaskList);
                adapter.notifyDataSetChanged();
            }
        } else {
            Utils.showDialog(this, info.getResultMessage());
        }
    }

    /**
     * Appends in server order; a null or empty array leaves the list as it is.
     */
    private void addList(MiniTaskInfo.ResponseContent[] response) {
        if (response != null && response.length > 0) {
            for (int i = 0; i < response.length; i++) {
                miniTaskList.add(response[i]);
            }
        }
    }

    /**
     * Reads the intent extras before any request is sent. projectStatus must be supplied, because
     * it is cast to Integer and unboxed.
     */
    protected void initPageView() {
        String title = (String) getIntent().getExtras().get("item");
        projectStatus = (Integer) getIntent().getExtras().get("projectStatus");
        hotelName = getIntent().getStringExtra("hotelName");
        hotelCode = getIntent().getStringExtra("hotelCode");
        maxTaskId = getIntent().getStringExtra("maxTaskId");
        projectID = getIntent().getStringExtra("projectID");
        qcType = getIntent().getStringExtra("qcType");
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(com.google.zxing.R.id.title);
        titleTextView.setText(title);
    }

    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {


                // groupPosition picks the task group in miniTaskList and childPosition picks an
                // entry in that group's getMinTaskList array. Returning true marks the click as
                // handled.
                Log.i("InspectionDetailID", "" + miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID());
                Intent intent = new Intent(RatedItemActivity.this, RatedItemDetailActivity.class);
                intent.putExtra("InspectionDetailID", miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID());
                intent.putExtra("MinSubjectNo", miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getMinSubjectNo());
                intent.putExtra("projectStatus", projectStatus);
                intent.putExtra("hotelName", hotelName);
                intent.putExtra("hotelCode", hotelCode);
                intent.putExtra("qcType", qcType);
                startActivity(intent);
                return true;
            }
        });
    }

    protected void loadLayout() {
        setContentView(R.layout.qpms_rated_items);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                // Saving is allowed only for projectStatus 1 or 2; any other status shows 不可以修改
                // and sends nothing.
                if (projectStatus == 1 || projectStatus == 2) {
                    doSubmit();
                } else {
                    Toast.makeText(this, "不可以修改", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Sends the adapter's rerult map, not this activity's own rerult field. The keys become
     * InspectionDetailIDList and the values become InsectScoreList, and both are posted as a form.
     * A map with no entries does nothing.
     */
    private void doSubmit() {
        // nothing to submit until the task list has loaded
        if (adapter != null && adapter.rerult.size() > 0) {
            // Keys and values come from two separate iterators over the same unchanged map, so
            // each ID is paired with its score only through the map's iteration order.
            Set<String> keySet = adapter.rerult.keySet();
            Collection<String> values=adapter.rerult.values();
            Iterator<String> it = keySet.iterator();
            Iterator<String> it2 = values.iterator();
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            while (it.hasNext()) {
                sb.append(it.next().toString() + "|");
            }
            String inspectionDetailIDList = sb.toString();
            // Removes the trailing "|". The map is known to be non-empty, so at least one
            // separator exists; for example, keys 12 and 15 give "12|15|", which becomes "12|15".
            String InspectionDetailIDList = inspectionDetailIDList.substring(0, inspectionDetailIDList.length() - 1);
            System.out.println("HashMap的键输出:" + InspectionDetailIDList);

            while (it2.hasNext()) {
                String values2 = it2.next().toString();
                // Each score must parse as a number, because parseFloat throws otherwise. A value
                // equal to 6 stops the submit with a prompt to finish all scoring, before any
                // request is built.
                if (Float.parseFloat(values2) == 6) {
                    Toast.makeText(this, "请确认评分全部完成！", Toast.LENGTH_SHORT).show();
                    return;
                }
                sb2.append(values2 + "|");
            }
            String insectScoreList = sb2.toString();
            String InsectScoreList = insectScoreList.substring(0, insectScoreList.length() - 1);
            System.out.println("HashMap的键输出:" + InsectScoreList);


            LogUtils.e("InspectionDetailIDList == " + InspectionDetailIDList);
            LogUtils.e("InsectScoreList == " + InsectScoreList);

            Map<String, String> map = new HashMap<String, String>();
            map.put("InspectionDetailIDList", InspectionDetailIDList);
            map.put("InsectScoreList", InsectScoreList);

            // A qcType of exactly "0" saves through SaveQualityScore. Any other value, including a
            // missing extra, goes to SaveSelfCheckScore.
            if ("0".equals(qcType)) {
                request = new VolleyRequestNethelper(RatedItemActivity.this, QpmsConstans.URL + "SaveQualityScore", map);
            } else {
                request = new VolleyRequestNethelper(RatedItemActivity.this, QpmsConstans.URL + "SaveSelfCheckScore", map);
            }

            request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
                @Override
                public void onResponse(String str) {
                    doSuccess(str);

                }

                @Override
                public void onErroResponse(VolleyError error) {
                    Utils.showDialog(RatedItemActivity.this, "网络连接不可用");
                }
            });
            request.sendRequest();

        }
    }

    /**
     * Only a reply that parses and carries a result code other than "1" counts as a failure, and
     * it shows the server's message. Otherwise, including when the reply does not parse, the
     * screen toasts 保存成功 and continues.
     */
    private void doSuccess(String str) {
        MiniTaskInfo info = Utils.jsonResolve(str, MiniTaskInfo.class);
        if (info != null && !"1".equals(info.getResultCode())) {
            Utils.showDialog(this, info.getResultMessage());
            return;
        }
        Toast.makeText(RatedItemActivity.this, "保存成功", 200).show();
        // Broadcasts the action "change" before closing, for any receiver registered for it.
        Intent intent = new Intent("change");
        RatedItemActivity.this.sendBroadcast(intent);
        finish();
    }
}
