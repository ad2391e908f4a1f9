/*
 * Shows repair records fetched from the server and opens a detail screen for the tapped item. The
 * launching intent's "state" and "personal" extras pick one of four modes, which set the title,
 * whether the search panel is offered, and the state and userId sent with each request. initData
 * builds the request from the mode plus the filter fields. susccessResponse copies the returned
 * items into the one list the adapter shares, so every refresh changes that list in place. A
 * result from the detail screen removes the handled item from the same list.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.green.adapter.RepairHandleAdapter;
import com.green.bean.RepairBean;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.CustomDatePickerPlus;
import com.green.utils.DesEncrypt;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.RoomPrincePopupWindow;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 报修列表
 * */
public class RepairHandleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request state sent as "state"; it is forced to an empty string in the full-list and personal
     * modes, otherwise it holds the launching intent's value.
     */
    private String mState;
    private RelativeLayout backView,rl_search,rl_type,rl_suggest,rl_time;
    private ListView listView;
    private TextView rightTxt, titleText, noDatatext,tv_query,tv_reset,tv_search,tv_type,tv_suggest,tv_time,tv_building,tv_floor,tv_room,tv_person;
    private VolleyRequestNethelper request;
    /**
     * Backing data for the adapter; the adapter is built on this same list object, so items must
     * be changed in place with clear, add and remove rather than by assigning a new list.
     */
    private List<RepairBean.EngineeringRepair.Items> list = new ArrayList<>();
    private RepairHandleAdapter adapter;
    /**
     * When true, requests carry the current user's encrypted identifier instead of an empty
     * userId.
     */
    private boolean isPersonal;
    private ImageView iv_type,iv_suggest;
    private RoomPrincePopupWindow mTypeWindow,mSuggestWindow;
    private CustomDatePickerPlus mCustomDatePicker;
    /**
     * Month-level pattern shared by the picker constructor and each show call, so picked values
     * look like yyyy-MM with no day part.
     */
    private String mForamt = "yyyy-MM";
    private EditText et_search;
    private RelativeLayout query_layout;
    //查询时使用
    private String createTime="",buildingNo="",floor="",roomNo="",repairType="",roomState="",repairPersonName="";
    /**
     * initData reads mState and isPersonal, so it needs the intent extras to have been read in
     * initPageView first.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void initPageViewListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepairHandleActivity.this.finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View s, int i, long l) {
                // The tapped item, its index and the mode go to the detail screen; the index comes
                // back in the result so the same row can be removed, and request code 0 is what
                // onActivityResult checks.
                Intent intent = new Intent(RepairHandleActivity.this, Repair_handleDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("repairbean", (Serializable) list.get(i));
                b.putInt("position", i);
                b.putString("canDeal", mState);
                intent.putExtras(b);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void initPageView() {
        // A missing "state" extra leaves mState null, which the mode check below treats like an
        // empty string.
        if(getIntent()!=null){
            mState = getIntent().getStringExtra("state");
            isPersonal = getIntent().getBooleanExtra("personal",false);
        }
        titleText = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.righttxt);
        backView = (RelativeLayout) findViewById(R.id.leftBtn);
        rl_search = (RelativeLayout)findViewById(R.id.rl_search);
        rl_type = (RelativeLayout)findViewById(R.id.rl_type);
        rl_suggest = (RelativeLayout)findViewById(R.id.rl_suggest);
        rl_time = (RelativeLayout)findViewById(R.id.rl_time);
        listView = (ListView) findViewById(R.id.repairhandle_list);
        noDatatext = (TextView) findViewById(R.id.nodata);
        tv_type = (TextView)findViewById(R.id.tv_type);
        tv_query = (TextView)findViewById(R.id.tv_query);
        tv_suggest = (TextView)findViewById(R.id.tv_suggest);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_building = (TextView)findViewById(R.id.tv_building);
        tv_floor = (TextView)findViewById(R.id.tv_floor);
        tv_room = (TextView)findViewById(R.id.tv_room);
        tv_person = (TextView)findViewById(R.id.tv_person);
        tv_search = (TextView)findViewById(R.id.tv_search);
        tv_reset = (TextView)findViewById(R.id.tv_reset);
        et_search = (EditText)findViewById(R.id.et_search);
        iv_type = (ImageView)findViewById(R.id.iv_type);
        iv_suggest = (ImageView)findViewById(R.id.iv_suggest);
        query_layout = (RelativeLayout)findViewById(R.id.query_layout);

        //查询布局拦截所有触摸事件，避免穿透到下方列表
        query_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });


        // The picker hands back the chosen text together with the view passed to show and writes
        // the text into that view; on this screen that view is tv_time.
        mCustomDatePicker = new CustomDatePickerPlus(this, new CustomDatePickerPlus.ResultHandler() {
            @Override
            public void handle(String time, View dayView, View weekdayView, boolean isLongTime) {
                ((TextView)dayView).setText(time);
            }
        }, mForamt);
        //设置是否循环滚动
        mCustomDatePicker.setIsLoop(true);
        mCustomDatePicker.setTitle("请选择日期");

        rl_time.setOnClickListener(this);
        rl_suggest.setOnClickListener(this);
        rl_type.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_query.setOnClickListener(this);


        //按入口类型初始化界面
        if(StringUtils.isEmpty(mState)&&!isPersonal){
            // Full-list mode applies only with no state and not personal; the query button, search
            // row and both popup menus are set up only here, and the popups fill tv_type and
            // tv_suggest with the chosen option text.
            mState = "";
            rightTxt.setVisibility(View.VISIBLE);
            rightTxt.setText("查询");
            rl_search.setVisibility(View.VISIBLE);
            rightTxt.setOnClickListener(this);
            titleText.setText("报修列表");

            List<String> type = new ArrayList<>();
            type.add("维修类");
            type.add("换新类");
            type.add("其他");
            List<String> suggest = new ArrayList<>();
            suggest.add("置为维修房");
            suggest.add("无需置为维修房");
            suggest.add("其他");
            mTypeWindow = new RoomPrincePopupWindow(this,tv_type,type,tv_type);
            mTypeWindow.setIv(iv_type);
            mSuggestWindow = new RoomPrincePopupWindow(this,tv_suggest,suggest,tv_suggest);
            mSuggestWindow.setIv(iv_suggest);
        }else if(isPersonal){
            mState = "";
            titleText.setText("我的报修");
            rl_search.setVisibility(View.GONE);
        }else if (mState.equals("2")){
            titleText.setText("审核报修");
            rl_search.setVisibility(View.GONE);
        }else{
            titleText.setText("处理报修");
            rl_search.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_repair_handle);
    }

    private void initData(){
        Map<String, String> params = new LinkedHashMap<>();
        params.put("hotelCode", SLoginState.getUSER_HotelId(this));
        // The identifier is the stored phone number when one is present and non-empty, otherwise
        // the remembered login value, and it is encrypted before sending. If encryption throws,
        // the stack trace is printed and no userId key is added at all.
        if(isPersonal){
            String userId = "";
            if(SLoginState.getUserPhone(this)!=null&&SLoginState.getUserPhone(this).length()>0){
                userId = SLoginState.getUserPhone(this);
            }else{
                userId = SLoginState.getUSER_Rember_S(this);
            }
            try {
                params.put("userId", DesEncrypt.encrypt(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            params.put("userId","");
        }
        // Every filter is sent on each request, with an empty string meaning no filter; the fields
        // change only in the tv_query and tv_search handlers.
        params.put("createTime",createTime);
        params.put("buildingNo",buildingNo);
        params.put("floor",floor);
        params.put("roomNo",roomNo);
        params.put("repairType",repairType);
        params.put("roomState",roomState);
        params.put("repairPersonName",repairPersonName);
        params.put("state", mState);
        RetrofitManager.getInstance().dpmsService.GetEngineeringRepairList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RepairBean>() {
                    @Override
                    public void onNext(RepairBean repairBean) {
                        // Only result "0" counts as success; any other code, with its message,
                        // goes to the login-again dialog.
                        if("0".equals(repairBean.getResult())){
                            susccessResponse(repairBean);
                        }else{
                            DialogUtils.showLoginAgainDialog(repairBean.getResult(), repairBean.getMessage(), RepairHandleActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parsing failures arrive here already wrapped and are shown as
                        // a short toast.
                        DpmsToast.showWithCustomDuration(RepairHandleActivity.this,e.getMessage(),Toast.LENGTH_SHORT);
                    }
                },RepairHandleActivity.this,params));


    }
    private void susccessResponse(RepairBean repairbean){
        if(repairbean!= null){
            if("0".equals(repairbean.getResult())){
                // A null response body and a zero-length item array both take the empty branch.
                if(repairbean.getResponseData() != null && repairbean.getResponseData().getItems().length > 0){
                    // Clearing before adding replaces the previous results rather than appending
                    // to them; for example, five old rows followed by three new ones leave three.
                    list.clear();
                    for (int i = 0;i < repairbean.getResponseData().getItems().length;i++){
                        list.add(repairbean.getResponseData().getItems()[i]);
                    }
                    // The adapter is created on the first non-empty response; after that it is
                    // only notified, because it already holds the shared list.
                    if (adapter == null) {
                        adapter = new RepairHandleAdapter(RepairHandleActivity.this, list);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    noDatatext.setVisibility(View.GONE);
                    listView.setAdapter(adapter);
                }else{
                    // The list is emptied even when no adapter exists yet, so stale rows never
                    // survive a search with no matches; the empty-state label and a toast are then
                    // shown.
                    list.clear();
                    if (adapter != null){
                        adapter.notifyDataSetChanged();//刷新列表
                        listView.setAdapter(adapter);
                    }
                    noDatatext.setVisibility(View.VISIBLE);
                    Toast.makeText(RepairHandleActivity.this,"无相关数据！",Toast.LENGTH_SHORT).show();
                }

            } else {
                Utils.showDialog(RepairHandleActivity.this,
                        repairbean.getMessage());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the detail launch. RESULT_OK means the item at the returned
        // position is done, so it is dropped from the shared list; for example, position 2 of five
        // removes the third row and the last two move up. A missing extra defaults to position 0.
        if(requestCode == 0){
            if(resultCode ==  RESULT_OK){
                int postion = data.getIntExtra("position",0);
                list.remove(postion);
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_type:
                mTypeWindow.showPopupWindow();
                break;
            case R.id.rl_suggest:
                mSuggestWindow.showPopupWindow();
                break;
            case R.id.rl_time:
                String beginTime;
                // The picker opens at the month already shown, or with an empty start value when
                // nothing has been picked yet.
                if(!tv_time.getText().toString().isEmpty()){
                    beginTime = tv_time.getText().toString();
                }else{
                    beginTime = "";
                }
                mCustomDatePicker.show(beginTime,mForamt,tv_time,null,false);
                break;
            case R.id.righttxt:
                // Toggles the search panel, which swallows touches while it is visible.
                query_layout.setVisibility(query_layout.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
                break;
            case R.id.tv_query:
                // Quick query by person name: every other filter is cleared, so the result is
                // filtered only by the text in et_search; the panel stays as it is.
                createTime="";
                buildingNo="";
                floor="";
                roomNo="";
                repairType="";
                roomState="";
                repairPersonName=et_search.getText().toString();
                initData();
                break;
            case R.id.tv_reset:
                // Only the panel's text views are cleared; the filter fields keep the last
                // searched values until the next search or quick query sends new ones.
                tv_type.setText("");
                tv_suggest.setText("");
                tv_time.setText("");
                tv_building.setText("");
                tv_floor.setText("");
                tv_room.setText("");
                tv_person.setText("");
                break;
            case R.id.tv_search:
                createTime=tv_time.getText().toString();
                // The picker yields a month while the request takes a day, so "-01" is appended; a
                // value of the form yyyy-MM becomes yyyy-MM-01, the first day of that month. An
                // empty value stays empty, so no date filter is sent.
                if(!StringUtils.isEmpty(createTime)){
                    createTime=createTime+"-01";
                }
                buildingNo=tv_building.getText().toString();
                floor=tv_floor.getText().toString();
                roomNo=tv_room.getText().toString();
                // The type and suggestion values are the exact option text shown in the popup
                // menus, sent as they are.
                repairType=tv_type.getText().toString();
                roomState=tv_suggest.getText().toString();
                repairPersonName=tv_person.getText().toString();
                initData();
                // The panel closes once the request has been started, not when the response
                // arrives.
                query_layout.setVisibility(View.GONE);
                break;
            default:break;
        }
    }
}
