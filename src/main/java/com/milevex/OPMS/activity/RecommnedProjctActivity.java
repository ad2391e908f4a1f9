/*
 * Shows a paged list of recommended projects, fetched from the GetRecommendItemList service 20
 * rows at a time and filtered by area, item name, time range and state. process requests page 0.
 * successResponse fills the shared list and adapter. The scroll listener asks for the next page
 * when the list stops on its last row while isRefresh is set. The filter and add screens are
 * opened for a result; onActivityResult copies the returned criteria into the active fields,
 * resets pageIndex to 0 and reloads, and the add screen opens only when the stored user area list
 * is not empty.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.ProjectAreaAdapter;
import com.milevex.OPMS.bean.ProjectSelectbean;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommnedProjctActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout leftBtn;
    private TextView righttxt1;
    private TextView righttxt2;
    private TextView title;
    private ListView listview;
    private ProjectAreaAdapter adapter;
    /**
     * Rows shown by the adapter. Later pages append to this same instance, and a reply for page 0
     * clears it first.
     */
    private List<ProjectSelectbean.ResponseContent> list = new ArrayList<>();
    private TextView notice;
    private VolleyRequestNethelper request;
    /**
     * Active filter values sent with each request and replaced only in onActivityResult.
     * recommendType is neither sent nor read from the filter result, so it stays empty.
     */
    private String bigArea="";
    private String middleArea="";
    private String smallArea="";
    private String itemName="";
    private String beginTime="";
    private String endTime="";
    private String recommendType="";
    private String recommendState="";


    /**
     * Staging copies of a filter result. They are compared with the active values to set isChange,
     * then copied over them.
     */
    private String bigArea2="";
    private String middleArea2="";
    private String smallArea2="";
    private String itemName2="";
    private String beginTime2="";
    private String endTime2="";
    private String recommendType2="";
    private String recommendState2="";

    /**
     * Zero-based page sent to the server. A scroll stop adds one, filter and add results reset it
     * to 0, and a failed request leaves it unchanged.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Gate for the next page. getResuest clears it and only a reply that brings rows sets it
     * again, so repeated scroll stops cannot request the same page twice.
     */
    private boolean isRefresh = false;
    /**
     * Total row count from the last successful reply, compared with (pageIndex+1)*pageSize to
     * decide whether another page exists.
     */
    private int totalcount;
    private boolean isShow = true;


    /**
     * Set when a filter result differs from the active criteria and reset by every page-0 reply.
     * While it is true, a reply for a later page clears the list before appending.
     */
    private boolean isChange = false;
    /**
     * Filled from the login state when the add button is tapped; a non-empty list opens the add
     * screen.
     */
    private List<UserInfo.Areainfo> areaidlist = new ArrayList<>();//用户区域
    @Override
    protected void process(Bundle b) {
        // Starts the first load with empty filters and pageIndex 0.
        getResuest();
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        righttxt1 = (TextView) findViewById(R.id.righttxt1);
        righttxt2 = (TextView) findViewById(R.id.righttxt2);
        righttxt1.setText("筛选");
        righttxt1.setVisibility(View.VISIBLE);
        righttxt2.setText("新增");
        righttxt2.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("推荐项目");

        listview = (ListView) findViewById(R.id.listview);
        notice = (TextView) findViewById(R.id.notice);
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttxt1.setOnClickListener(this);
        righttxt2.setOnClickListener(this);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState==SCROLL_STATE_IDLE){
                    /**
                     * 判断是否滚到列表最下面
                     */
                    if (view.getLastVisiblePosition()==view.getCount()-1&&isRefresh){
                        // Loads more while the pages loaded so far, (pageIndex+1)*pageSize, are
                        // below totalcount.
                        if ((pageIndex+1)*pageSize<totalcount){
                            pageIndex+=1;
                            isRefresh=false;
                            getResuest();

                        }
                    }
                    // This test uses the pageIndex just advanced above. With totalcount 45, a stop
                    // on page 1 moves pageIndex to 2; 60 is not below 45, so the last-page toast
                    // shows while page 2 is still loading.
                    if(view.getLastVisiblePosition()==view.getCount()-1&&!((pageIndex+1)*pageSize<totalcount)){
                        isShow =false;
                        Toast.makeText(RecommnedProjctActivity.this,"已经是最后一页",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_projectrecommendlist);
    }

    /**
     * Builds the query from the current filter fields and paging state, sends it, and passes the
     * parsed reply to successResponse. Clearing isRefresh first blocks further scroll loads until
     * this reply arrives.
     */
    private void getResuest(){
        isRefresh = false;
        Map<String,String> map = new HashMap<>();
        String investDeptPermission = LoginState.getUSER_InvestDeptPermission(RecommnedProjctActivity.this);
        // new Boolean(String) is true only for the text "true", ignoring case, so a null or any
        // other stored value is sent as "false".
        map.put("isInvestDept", new Boolean(investDeptPermission)?"true":"false");
        map.put("userID", LoginState.getUSER_UserId(RecommnedProjctActivity.this));
        map.put("bigArea",bigArea);
        map.put("middleArea",middleArea);
        map.put("smallArea",smallArea);
        // userTrueName is always sent empty.
        map.put("userTrueName","");
        map.put("itemName",itemName);
        map.put("beginTime",beginTime);
        map.put("endTime",endTime);
        map.put("recommendState",recommendState);
        map.put("pageIndex",""+pageIndex);
        map.put("pageSize",""+pageSize);
        request = new VolleyRequestNethelper(RecommnedProjctActivity.this, OpmsConstans.URL+"GetRecommendItemList",map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String rsponse) {
                Log.e("VolleyResponse",rsponse);
                // Parses the raw JSON into ProjectSelectbean for successResponse.
                ProjectSelectbean projectSelectbean = Utils.jsonResolve(rsponse,ProjectSelectbean.class);
                successResponse(projectSelectbean);
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                // Neither pageIndex nor isRefresh is restored here. After a failed next page
                // isRefresh stays false, so scrolling requests nothing more until a filter or add
                // result reloads page 0.
                Utils.showDialog(RecommnedProjctActivity.this,"网络连接异常");
            }
        });
        request.sendRequest();

    }

    /**
     * Applies one reply. On result code "1" it records the total, clears the list for page 0 and
     * resets isChange, then shows the empty notice or appends the rows. Any other code shows the
     * server's message in a dialog.
     */
    protected void successResponse(ProjectSelectbean projectSelectbean){
              if ("1".equals(projectSelectbean.getResultCode())) {
                  totalcount=projectSelectbean.getTotalCount();
                  if(pageIndex==0){//进来角标为0，重新请求数据列表再清空
                      list.clear();
                      isChange=false;
                  }else if(isChange){//筛选后清空哦
                      list.clear();
                  }

                  // A total of 0 replaces the list view with the notice text.
                  if (totalcount == 0) {
                      notice.setVisibility(View.VISIBLE);
                      listview.setVisibility(View.GONE);

                  } else {
                      notice.setVisibility(View.GONE);
                      listview.setVisibility(View.VISIBLE);
                      // A positive total with no rows leaves isRefresh false, which stops further
                      // scroll loads.
                      if (projectSelectbean.getResponseContent()!=null&&projectSelectbean.getResponseContent().length>0){

                          for (int i=0;i<projectSelectbean.getResponseContent().length;i++){
                              list.add(projectSelectbean.getResponseContent()[i]);
                          }
                          // Only a reply that brings rows reopens paging.
                          isRefresh = true;
                          isShow =true;
                          // The adapter is built on the first reply that brings rows and reused
                          // afterwards, getting the same list through setList each time.
                          if(adapter ==null){
                              adapter = new ProjectAreaAdapter(RecommnedProjctActivity.this);
                              adapter.setList(list);
                              listview.setAdapter(adapter);
                          }else {
                              adapter.setList(list);
                              adapter.notifyDataSetChanged();
                          }

                      }
                  }

              } else {
                  Utils.showDialog(this,projectSelectbean.getResultMessage());

              }
          }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn){
            finish();
        }else if (v.getId() == R.id.righttxt1){
            Intent intent = new Intent(RecommnedProjctActivity.this,ToProjectChoiseActivity.class);
            // Filter screen; its answer returns to onActivityResult under RECOMMEND_PROJECT with
            // RESULT_PROJECT.
            startActivityForResult(intent, OpmsConstans.RECOMMEND_PROJECT);


        }else if (v.getId() == R.id.righttxt2){
            boolean isallow = false;
            // Stored area list as JSON. When it is null, areaidlist keeps the value from the last
            // parse (empty at start).
            String  AreainfoList= LoginState.getUSER_AreainfoList(this);
            if (AreainfoList!=null){
                Gson gson = new Gson();
                // The TypeToken lets Gson build a List of Areainfo instead of generic maps.
                areaidlist = gson.fromJson(AreainfoList,new TypeToken<List<UserInfo.Areainfo>>(){}.getType());
            }
            if (areaidlist != null &&areaidlist.size()>0){
                isallow = true;
            }else{
                isallow =false;
            }
            if (isallow) {
                // Add screen; a RESULT_OK return reloads page 0.
                Intent intent = new Intent(RecommnedProjctActivity.this, AddProjectActivty.class);
                startActivityForResult(intent, OpmsConstans.ADD_PROJECT);
            }else {
                Toast.makeText(RecommnedProjctActivity.this,"您无权限操作",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == OpmsConstans.RECOMMEND_PROJECT && resultCode==OpmsConstans.RESULT_PROJECT){
            // The filter screen must return extras here. A missing key makes getString return
            // null, which the checks below replace with an empty string.
            Bundle bundle = data.getExtras();
            bigArea2 = bundle.getString("bigArea");
            middleArea2 = bundle.getString("middleArea");
            smallArea2 =bundle.getString("smallArea");
            itemName2 =bundle.getString("itemName");
            beginTime2 = bundle.getString("beginTime");
            endTime2 = bundle.getString("endTime");

            recommendState2 = bundle.getString("recommendState");

           // Each check turns null into an empty string so the equals calls below cannot throw.
           if ("".equals(bigArea2)||bigArea2==null){
               bigArea2="";
            }
            if ("".equals(middleArea2)||middleArea2==null){
                middleArea2="";
            }
            if ("".equals(smallArea2)||smallArea2==null){
                 smallArea2="";
            }
            if ("".equals(itemName2)||itemName2==null){
                 itemName2="";
            }
            if ("".equals(beginTime2)||beginTime2==null){
                 beginTime2="";
            }
            if ("".equals(endTime2)||endTime2==null){
                 endTime2="";
            }
            if ("".equals(recommendState2)||recommendState2==null){
                 recommendState2="";
            }
            // Any changed criterion restarts at page 0. Identical criteria also reload from page 0.
            if (bigArea2.equals(bigArea)&&middleArea2.equals(middleArea)&&smallArea2.equals(smallArea)
                    &&itemName2.equals(itemName)&&beginTime2.equals(beginTime)&&endTime2.equals(endTime)
                    &&recommendState2.equals(recommendState)){  //筛选条件都没有发生变化都是登录后的默认的
                isChange = false;
                pageIndex=0;
            }else{
                isChange =true;
                pageIndex=0;//筛选后的变化的角标
            }
            // Copies the normalized staging values into the active filter. The else branches only
            // assign the empty string the value already equals.
            if(!"".equals(bigArea2)&&bigArea2!=null){
                bigArea = bigArea2;
            }else{
                bigArea ="";
            }
            if(!"".equals(middleArea2)&&middleArea2!=null){
                middleArea = middleArea2;
            }else{
                middleArea ="";
            }
            if(!"".equals(smallArea2)&&smallArea2!=null){
                smallArea = smallArea2;
            }else{
                smallArea ="";
            }
            if(!"".equals(itemName2)&&itemName2!=null){
                itemName = itemName2;
            }else{
                itemName ="";
            }
            if(!"".equals(beginTime2)&&beginTime2!=null){
                beginTime = beginTime2;
            }else{
                beginTime ="";
            }
            if(!"".equals(endTime2)&&endTime2!=null){
                endTime = endTime2;
            }else{
                endTime ="";
            }
            if(!"".equals(recommendState2)&&recommendState2!=null){
                recommendState = recommendState2;
            }else{
                recommendState ="";
            }

            // Reloads with the new criteria. Because pageIndex is now 0, successResponse clears
            // the list before adding rows.
            getResuest();
        }
        // A RESULT_OK return from the add screen reloads page 0 under the current filter.
        if (requestCode == OpmsConstans.ADD_PROJECT&&resultCode==RESULT_OK){
            pageIndex = 0;
            getResuest();
        }
    }
    }
