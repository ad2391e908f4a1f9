/*
 * Shows the mini-tasks of one project as a fully expanded list and uploads the scores entered in
 * them. Intent extras arrive in initPageView and process, are stored in fields and handed to the
 * list adapter. Each onResume fetches page 1 (up to 50 items) from GetAllMinxTasks_Page and swaps
 * the result into miniTaskList. The right button sends the adapter's collected id-to-score pairs
 * to SaveQualityScore, depending on the global OpmsConstans.state and the againsubmit extra. After
 * a successful save it broadcasts a "change" intent.
 */
package com.milevex.OPMS.activity;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.MyExpandListViewAdapter;
import com.milevex.OPMS.bean.MiniTaskInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RatedItemActivity extends ExpandableListActivity implements View.OnClickListener {
    private RelativeLayout leftbtn,rightLayout;
    private TextView titleTextView;
    /**
     * Nothing in this class changes this value, so every load asks for page 1.
     */
    private int pageIndex=1;
    private MyExpandListViewAdapter adapter;
    private VolleyRequestNethelper request;
    private Map<String, String> rerult = new HashMap<String, String>();
    private List<MiniTaskInfo.ResponseContent> miniTaskList=new ArrayList<MiniTaskInfo.ResponseContent>();
    /**
     * Filled from intent extras in initPageView and process; any missing extra leaves the field
     * null, and null is sent as-is in the request map.
     */
    private String maxTaskId,checkflag="",projectID,againsubmit="",hotelcode,hotelName="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before initPageView, because findViewById returns views only
        // after setContentView.
        loadLayout();
        initPageView();
        initPageViewListener();
        process(savedInstanceState);
    }

    /**
     * Runs after initPageView, so hotelcode and hotelName are set before the first onResume load
     * and before the adapter is first built.
     */
    protected void process(Bundle savedInstanceState) {
        if(getIntent()!=null){
            hotelcode=getIntent().getStringExtra("hotelcode");
            hotelName=getIntent().getStringExtra("hotelName");
        }

    }

    /**
     * maxTaskId and projectID come from the intent extras read in onCreate, which runs before the
     * onResume that calls this method.
     */
    private void request() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("maxTaskId", maxTaskId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "50");
        map.put("projectID", projectID);
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetAllMinxTasks_Page", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String reponse) {
                Log.e("response++++", reponse);
                MiniTaskInfo miniTaskInfo=Utils.jsonResolve(reponse, MiniTaskInfo.class);
                successResponse(miniTaskInfo);
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                Utils.showDialog(RatedItemActivity.this, "网络连接不可用");
            }

        });
        request.sendRequest();
    }

    protected void successResponse(MiniTaskInfo miniTaskInfo) {
        // Only result code "1" counts as success; any other code shows the server's message and
        // leaves the current list untouched.
        if(miniTaskInfo.getResultCode().equals("1")){
            // The list is cleared first so each reload replaces the rows rather than appending to
            // them.
            miniTaskList.clear();
            addList(miniTaskInfo.getResponseContent());
            if(adapter==null){
                adapter=new MyExpandListViewAdapter(this,miniTaskList);
                getExpandableListView().setAdapter(adapter);
                getExpandableListView().setCacheColorHint(Color.TRANSPARENT);
                getExpandableListView().setGroupIndicator(null);
                // Groups are expanded only when the adapter is first created; later reloads keep
                // whatever expansion state the user left.
                for (int j = 0; j < miniTaskList.size(); j++)
                {
                    getExpandableListView().expandGroup(j);
                }

                // A null or empty againsubmit is never passed on, so the adapter keeps its earlier
                // value; the other three setters always run.
                if(againsubmit!=null&&!"".equals(againsubmit)){
                    adapter.setAgainsubmit(againsubmit);
                }
                adapter.setCheckflag(checkflag);
                adapter.setHotelcode(hotelcode);
                adapter.setHotelName(hotelName);
            }else{
                // Later reloads reuse the same adapter and list object, refresh its settings, and
                // redraw through notifyDataSetChanged.
                adapter.setTaskList(miniTaskList);
                if(againsubmit!=null&&!"".equals(againsubmit)){
                    adapter.setAgainsubmit(againsubmit);
                }
                adapter.setCheckflag(checkflag);
                adapter.setHotelcode(hotelcode);
                adapter.setHotelName(hotelName);
                adapter.notifyDataSetChanged();
            }
        }
        else{
            Utils.showDialog(this, miniTaskInfo.getResultMessage());
        }
    }


    private void addList(MiniTaskInfo.ResponseContent[] responseContent) {
        if(responseContent!=null&&responseContent.length>0){
            for (int i = 0; i < responseContent.length; i++) {
                miniTaskList.add(responseContent[i]);
            }
        }
    }

    protected void initPageView() {
        String title=(String) getIntent().getExtras().get("item");
        againsubmit=(String) getIntent().getExtras().get("againsubmit");
        maxTaskId=getIntent().getStringExtra("maxTaskId");
        projectID=getIntent().getStringExtra("projectID");
        checkflag=getIntent().getStringExtra("checkflag");
        rightLayout=(RelativeLayout) findViewById(R.id.rightBtn);

        // The save button is made visible only when there is no checkflag; otherwise it keeps the
        // visibility set in the layout.
        if(checkflag==null||"".equals(checkflag)){
            rightLayout.setVisibility(View.VISIBLE);
        }
        leftbtn=(RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView=(TextView) findViewById(com.google.zxing.R.id.title);
        titleTextView.setText(title);
    }
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }
    protected void loadLayout() {
        setContentView(R.layout.opms_rated_items);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.leftBtn){
            finish();
        }else if(v.getId()==R.id.rightBtn){//保存
            // States 1 and 2 may always submit; state 5 may submit only when againsubmit is
            // non-empty; every other state is rejected with a toast.
            if(OpmsConstans.state==1||OpmsConstans.state==2||OpmsConstans.state==5){
                if(OpmsConstans.state==5){
                    if(againsubmit!=null&&!"".equals(againsubmit)){
                        doSubmit();
                    }else{
                        Toast.makeText(this, "不可进行修改", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    doSubmit();
                }
            }else{
                Toast.makeText(this, "已完成的任务不可再次提交", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传各项评分
     */
    private void doSubmit() {
        // Nothing is sent unless the adapter exists and holds at least one score, so the joined
        // strings below are never empty.
        if(adapter!=null&&adapter.rerult.size()>0){
            Set<String> keys=adapter.rerult.keySet();
            Collection<String> values=adapter.rerult.values();
            // Keys and values are walked by separate iterators; the nth id is paired with the nth
            // score only because both follow the map's own order.
            Iterator<String> te = keys.iterator();
            Iterator<String> te2 = values.iterator();
            StringBuilder keysBuilder = new StringBuilder();
            while (te.hasNext()) {
                String key = te.next();
                keysBuilder.append(key.toString()+"|");
            }
            String keys1=keysBuilder.toString();
            // Drops the trailing separator, e.g. ids "11","12" build "11|12|" and become "11|12".
            String keys2=keys1.substring(0, keys1.length()-1);
            System.out.println("HashMap的键输出:" + keys2);

            StringBuilder valuesBuilder = new StringBuilder();
            while (te2.hasNext()) {
                String value = te2.next();
                // A single score of "6" cancels the whole upload before any request is made.
                if(value.equals("6")){
                    Toast.makeText(this, "请确认评分全部完成！", Toast.LENGTH_SHORT).show();
                    return;
                }
                valuesBuilder.append(value+"|");
            }
            String values1=valuesBuilder.toString();
            String values2=values1.substring(0, values1.length()-1);
            System.out.println("HashMap的键输出:" + values2);
            Map<String, String> parmas=new HashMap<String, String>();
            parmas.put("InspectionDetailIDList", keys2);
            parmas.put("InsectScoreList", values2);
            request = new VolleyRequestNethelper(this, OpmsConstans.URL +"SaveQualityScore", parmas);
            request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

                @Override
                public void onResponse(String reponse) {
                    doSuccess(reponse);
                }

                @Override
                public void onErroResponse(VolleyError volleyError) {
                    Utils.showDialog(RatedItemActivity.this, "网络连接不可用");
                }
            });
            request.sendRequest();
        }
    }

    private void doSuccess(String reponse) {
        MiniTaskInfo info = Utils.jsonResolve(reponse, MiniTaskInfo.class);
        // Only a parsed reply with a code other than "1" counts as failure; a null parse result is
        // reported as saved.
        if (info != null && !"1".equals(info.getResultCode())) {
            Utils.showDialog(this, info.getResultMessage());
            return;
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // Broadcast so that other screens registered for the "change" action can react to the new
        // scores.
        Intent intent=new Intent("change");
        sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads on every resume, including the first one after onCreate, so the list is
        // refreshed when the user comes back to this screen.
        request();

    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
