/*
 * Shows a paged list of recommended staff, fetched from the GetRecommendStaffListRevision service
 * 20 rows at a time and filtered by area, name, time range, type, state and recommend area.
 * process requests page 0. successResponse fills the shared list and adapter. The scroll listener
 * asks for the next page when the list stops on its last row and isRefresh allows it. The filter
 * and add screens are opened for a result; onActivityResult copies the returned criteria into the
 * active fields, resets pageIndex to 0 and reloads, and the add screen opens only when the stored
 * user area list is not empty.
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
import com.milevex.OPMS.adapter.PeopleAreaAdapter2;
import com.milevex.OPMS.bean.SelectPeopleBean;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommnedPeopleActvity2 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView righttxt1;
    private TextView righttxt2;
    private TextView title;
    private ListView listview;
    private PeopleAreaAdapter2 adapter;
    /**
     * Rows shown by the adapter. The same instance is handed to the adapter on every reply, so
     * later pages append here and a reply for page 0 clears it first.
     */
    private List<SelectPeopleBean.ResponseContent> list = new ArrayList<>();
    private TextView notice;
    private VolleyRequestNethelper request;
    /**
     * Active filter values sent with every request. Each starts empty and is replaced only in
     * onActivityResult, where a null result becomes an empty string.
     */
    private String bigArea="";
    private String middleArea="";
    private String smallArea="";
    private String staffName="";
    private String beginTime="";
    private String endTime="";
    private String recommendType="";
    private String recommendState="";
    private String recommendArea ="";


    /**
     * Staging copies of a filter result. They are compared with the active values above to set
     * isChange, then copied over them.
     */
    private String bigArea2="";
    private String middleArea2="";
    private String smallArea2="";
    private String staffName2="";
    private String beginTime2="";
    private String endTime2="";
    private String recommendType2="";
    private String recommendState2="";

    /**
     * Zero-based page sent to the server. A scroll stop adds one, a failed next page takes one
     * back, and filter or add results reset it to 0.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Gate for loading the next page. getResuest clears it, and only a response that brings rows
     * or a failed next page sets it again, so repeated scroll stops cannot start a second request
     * for the same page.
     */
    private boolean isRefresh = false;
    /**
     * Total row count from the last successful reply. The scroll listener compares it with
     * (pageIndex+1)*pageSize to decide whether another page exists.
     */
    private int totalcount;
    private boolean isShow = true;


    /**
     * Set when a filter result differs from the active criteria, and reset by any page-0 reply.
     * While it is true, a reply for a later page also clears the list before appending.
     */
    private boolean isChange = false;
    /**
     * Areas parsed from the login state when the add button is tapped; a non-empty list is what
     * opens the add screen.
     */
    private List<UserInfo.Areainfo> areaidlist = new ArrayList<>();//用户区域

    @Override
    protected void process(Bundle b) {
        getResuest();
    }

    /**
     * Builds the query from the current filter fields and paging state, sends it, and passes the
     * parsed reply to successResponse.
     */
    private void getResuest(){
        isRefresh = false;
        Map<String,String> map = new HashMap<>();
        String ISPERSON = LoginState.getUSER_PersonnelDeptPermission(RecommnedPeopleActvity2.this);
        // new Boolean(String) is true only for the text "true", ignoring case, so a null or any
        // other stored value is sent as "false".
        map.put("isPersonnelDept", new Boolean(ISPERSON)?"true":"false");
        map.put("bigArea",bigArea);
        map.put("middleArea",middleArea);
        map.put("smallArea",smallArea);
        map.put("userID", LoginState.getUSER_UserId(RecommnedPeopleActvity2.this));
        // userTrueName is always sent empty.
        map.put("userTrueName","");
        map.put("staffName",staffName);
        map.put("beginTime",beginTime);
        map.put("endTime",endTime);
        map.put("recommendType",recommendType);
        map.put("recommendState",recommendState);
        // Both paging values are sent as decimal strings; for example pageIndex 2 with pageSize 20
        // asks for the third page.
        map.put("pageIndex",""+pageIndex);
        map.put("pageSize",""+pageSize);
        map.put("recommendArea",recommendArea);
        request = new VolleyRequestNethelper(RecommnedPeopleActvity2.this, OpmsConstans.URL+"GetRecommendStaffListRevision",map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String rsponse) {
                Log.e("VolleyResponse",rsponse);
                // Parses the raw JSON into SelectPeopleBean; successResponse reads its result
                // code, total and rows.
                SelectPeopleBean selectPeopleBean = Utils.jsonResolve(rsponse,SelectPeopleBean.class);
                successResponse(selectPeopleBean);
            }

            @Override
            public void onErroResponse(VolleyError volleyError) {
                // A failed next page steps pageIndex back and reopens isRefresh, so the next stop at
                // the bottom asks for it again. A failed page 0 leaves isRefresh false, so scrolling
                // loads no pages until a filter or add result sends a new request.
                if (pageIndex>0){
                    pageIndex-=1;
                    isRefresh=true;
                }
                Utils.showDialog(RecommnedPeopleActvity2.this,"网络连接异常");
            }
        });
       request.sendRequest();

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
        title.setText("推荐人员");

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
                    // This test uses the pageIndex just advanced above. With totalcount 30, a stop
                    // on page 0 moves pageIndex to 1; 40 is not below 30, so the last-page toast
                    // shows in the same stop while page 1 is still loading.
                    if(view.getLastVisiblePosition()==view.getCount()-1&&!((pageIndex+1)*pageSize<totalcount)){
                        isShow =false;
                         Toast.makeText(RecommnedPeopleActvity2.this,"已经是最后一页",Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.opms_peoplerecommendlist);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn){
            finish();
        }else if (v.getId() == R.id.righttxt1){
            // Filter screen; its answer returns to onActivityResult under RECOMMEND_PEOPLE with
            // RESULT_PEOPLE.
            Intent intent = new Intent(RecommnedPeopleActvity2.this,ToChoiseActivity.class);
            startActivityForResult(intent, OpmsConstans.RECOMMEND_PEOPLE);


        }else if (v.getId() == R.id.righttxt2){
            boolean isallow = false;
            // Stored area list as JSON text. When it is null, areaidlist keeps the value from the
            // last parse (empty at start), and the check below uses that.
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
            if (isallow){
                // Add screen; a RESULT_OK return reloads page 0.
                Intent intent = new Intent(RecommnedPeopleActvity2.this,AddPeopleActivty.class);
                startActivityForResult(intent, OpmsConstans.ADD_PEOPLE);
            }else{
                Toast.makeText(RecommnedPeopleActvity2.this,"您无权限操作",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Applies one reply. On result code "1" it records the total and clears the list for page 0,
     * which also resets isChange. It then shows the empty notice or appends the rows. Any other
     * code shows the server's message in a dialog.
     */
    protected void successResponse(SelectPeopleBean selectPeopleBean){
            if ("1".equals(selectPeopleBean.getResultCode())) {
                totalcount=selectPeopleBean.getTotalCount();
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
                    // A reply with a positive total but no rows leaves isRefresh false. Scroll
                    // stops then load no more pages until a filter or add result sends a new
                    // request.
                    if (selectPeopleBean.getResponseContent()!=null&&selectPeopleBean.getResponseContent().length>0){

                        for (int i=0;i<selectPeopleBean.getResponseContent().length;i++){
                            list.add(selectPeopleBean.getResponseContent()[i]);
                        }
                        // Only a reply that brings rows reopens paging.
                        isRefresh = true;
                        isShow =true;
                        // The adapter is built on the first reply that brings rows and reused
                        // afterwards. Each time, setList gets the same list before the view
                        // refreshes.
                        if(adapter ==null){
                            adapter = new PeopleAreaAdapter2(RecommnedPeopleActvity2.this);
                            adapter.setList(list);
                            listview.setAdapter(adapter);
                        }else {
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }

        } else {
                Utils.showDialog(this,selectPeopleBean.getResultMessage());

        }
    }

    /**
     * 跳转activity后，再返回会调用此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == OpmsConstans.RECOMMEND_PEOPLE && resultCode==OpmsConstans.RESULT_PEOPLE){
            // The filter screen must return extras here. A missing key makes getString return
            // null, and the checks below turn that null into an empty string.
            Bundle bundle = data.getExtras();
            bigArea2 = bundle.getString("bigArea");
            middleArea2 = bundle.getString("middleArea");
            smallArea2 =bundle.getString("smallArea");
            staffName2 = bundle.getString("staffName");
            beginTime2 = bundle.getString("beginTime");
            endTime2 = bundle.getString("endTime");
            recommendType2 =bundle.getString("RecommendType");
            recommendState2 = bundle.getString("recommendState");
            // Written straight into the active filter and left out of the comparison below.
            // Changing only this keeps isChange as it was.
            recommendArea = bundle.getString("recommendArea");
            if ("".equals(recommendArea)||recommendArea==null){
                recommendArea="";
            }

            // Each check turns null into an empty string so the equals calls below cannot throw;
            // an empty value stays empty.
            if ("".equals(bigArea2)||bigArea2==null){
                bigArea2="";
            }
            if("".equals(middleArea2)||middleArea2==null){
                middleArea2="";
            }
            if("".equals(smallArea2)||smallArea2==null){
                smallArea2="";
            }
            if("".equals(staffName2)||staffName2==null){
                staffName2="";
            }
             if("".equals(beginTime2)||beginTime2==null){
                beginTime2="";
            }
             if("".equals(endTime2)||endTime2==null){
                endTime2="";
            }
             if("".equals(recommendType2)||recommendType2==null){
                 recommendType2="";
            }
             if("".equals(recommendState2)||recommendState2==null) {
                 recommendState2 = "";
             }
            // Any changed criterion restarts at page 0. Unchanged criteria also reload from page 0.
            if (bigArea2.equals(bigArea)&&middleArea2.equals(middleArea)&&smallArea2.equals(smallArea)
                    &&staffName2.equals(staffName)&&beginTime2.equals(beginTime)&&endTime2.equals(endTime)
                    &&recommendType2.equals(recommendType)&&recommendState2.equals(recommendState)){  //筛选条件都没有发生变化都是登录后的默认的
                isChange = false;
                pageIndex=0;
            }else{
                isChange =true;
                pageIndex=0;//筛选后的变化的角标
            }


            // Copies the normalized staging values into the active filter. The else branches only
            // assign the empty string the value already equals.
            if(!"".equals(bigArea2)&& bigArea2 !=null){
                bigArea = bigArea2;
            }else{
                bigArea ="";
            }
             if(!"".equals(middleArea2)&& middleArea2 !=null){
                 middleArea = middleArea2;
            }else{
                 middleArea ="";
            }
             if(!"".equals(smallArea2)&& smallArea2 !=null){
                 smallArea = smallArea2;
            }else{
                 smallArea ="";
            }
             if(!"".equals(staffName2)&& staffName2 !=null){
                 staffName = staffName2;
            }else{
                 staffName ="";
            }
            if(!"".equals(beginTime2)&& beginTime2 !=null){
                beginTime = beginTime2;
            }else{
                beginTime ="";
            }
            if(!"".equals(endTime2)&& endTime2 !=null){
                endTime = endTime2;
            }else{
                endTime ="";
            }
           if(!"".equals(recommendType2)&& recommendType2 !=null){
                recommendType = recommendType2;
            }else{
                recommendType ="";
            }
          if(!"".equals(recommendState2)&& recommendState2 !=null){
                recommendState = recommendState2;
            }else{
                recommendState ="";
            }
            // Reloads with the new criteria. Because pageIndex is now 0, successResponse clears
            // the list before adding rows.
            getResuest();
        }
        // A RESULT_OK return from the add screen reloads page 0 under the current filter, so the
        // list is rebuilt from the first page.
        if (requestCode == OpmsConstans.ADD_PEOPLE&&resultCode==RESULT_OK){
            pageIndex = 0;
            getResuest();
        }
    }
}
