/*
 * Shows a hotel manager screen with two tabs. One tab is a search form: its spinners, date fields
 * and card number become filter strings that are handed to ManagerReplyDetailActivity. The other
 * is a paged question list loaded from GetQuestionList through a RefreshLoadMorePlusView.
 * request() builds that list once during setup and again whenever the open-status popup changes
 * openStatus, which is sent as verifiedType. Each onResume fetches the hotel's waiting count for a
 * badge, and both network calls use the hotel code from SLoginState.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.RepeatAdapter;
import com.green.bean.QuestionList;
import com.green.bean.WaitChecjCount;
import com.green.listener.RepeatCallback;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DateDialogUtil;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.green.widget.RepeatWindow;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerToReplyNewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Spinner labels. Index 0 of each array is the unselected entry, so the listeners map position
     * 0 to an empty filter and position n to the string n-1.
     */
    private static final String arrystr1[] = { "请选择","待审核", "审核通过", "审核未通过"};
    private static final String arrystr2[] = { "请选择", "未回复", "已回复"};
    private static final String arrystr3[] = { "请选择", "跟进点评", "主点评"};
    private RelativeLayout leftBtn;
    private Spinner spinner1;
    private ArrayAdapter simpleadapter1;
    private Spinner spinner2;
    private ArrayAdapter simpleadapter2;
    private Spinner spinner3;
    private ArrayAdapter simpleadapter3;
    private EditText starttime;
    private EditText endtime;
    private TextView reset;
    private EditText cardnum;
    private TextView selectbtn;
    private TextView tab1,tab2;
    /**
     * Filter values passed to the detail screen. Each is empty while its spinner sits on the first
     * entry, and otherwise holds the selected position minus one, e.g. position 3 gives "2".
     */
    private String isAudit="";
    private String isReply="";
    private String commentType="";
    private TextView hotelId;
    private TextView hotelNametext;
    private TextView repeat_status,open_status;
    private RepeatWindow repeatWindow1,repeatWindow2;
    private VolleyRequestNethelper request;
    private ArrayList<String> commentList;
    private ScrollView tab_content1;
    private LinearLayout tab_content2;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private RepeatAdapter repeatAdapter;
    private FrameLayout fl;
    private ArrayList<String> openList;
    /**
     * Sent as verifiedType. It starts at "-1" to match the initial 全部 label on open_status, and
     * only the repeatWindow2 callback changes it.
     */
    private String openStatus ="-1";
    private TextView count;

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current start text and then the end text, and shows the start picker
                // writing into starttime. The end field below passes the two texts in the opposite
                // order.
                new DateDialogUtil(ManagerToReplyNewActivity.this, starttime.getText().toString(), endtime.getText().toString()).startPicKDialog(starttime);
            }
        });
        endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateDialogUtil(ManagerToReplyNewActivity.this, endtime.getText().toString(), starttime.getText().toString()).endPicKDialog(endtime);
            }
        });

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and clears the filter. For example, choosing the
                // third label (position 2) stores "1".
                if(position>0) {
                    isAudit = position-1+"";
                }
                else {
                    isAudit = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0) {
                    isReply = position-1+"";
                }
                else {
                    isReply = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0) {
                    commentType = position-1+"";
                }
                else {
                    commentType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        reset.setOnClickListener(this);
        selectbtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {

        hotelId = (TextView) this.findViewById(R.id.hotelnum);
        hotelId.setText(SLoginState.getUSER_HotelId(this));
        hotelNametext=(TextView)findViewById(R.id.hotelname);
        hotelNametext.setText(SLoginState.getUSER_HotelName_S(this));

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);

        //创建ArrayAdapter适配器
        simpleadapter1 = new ArrayAdapter(ManagerToReplyNewActivity.this, android.R.layout.simple_dropdown_item_1line,arrystr1);
        spinner1.setAdapter(simpleadapter1);
        // Starts each spinner on its placeholder entry, which matches the empty initial filter
        // strings.
        spinner1.setSelection(0, true);

        simpleadapter2 = new ArrayAdapter(ManagerToReplyNewActivity.this, android.R.layout.simple_dropdown_item_1line,arrystr2);
        spinner2.setAdapter(simpleadapter2);
        spinner2.setSelection(0, true);

        simpleadapter3 = new ArrayAdapter(ManagerToReplyNewActivity.this, android.R.layout.simple_dropdown_item_1line,arrystr3);
        spinner3.setAdapter(simpleadapter3);
        spinner3.setSelection(0, true);

        starttime = (EditText) findViewById(R.id.starttime);
        endtime = (EditText) findViewById(R.id.endtime);
        reset = (TextView) findViewById(R.id.reset);
        cardnum = (EditText) findViewById(R.id.cardnum);
        selectbtn = (TextView) findViewById(R.id.selectbtn);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);

        tab_content1 = (ScrollView) findViewById(R.id.tab_content1);
        tab_content2 = (LinearLayout) findViewById(R.id.tab_content2);

        repeat_status = (TextView) findViewById(R.id.repeat_status);
        open_status = (TextView)findViewById(R.id.open_status);
        repeat_status.setOnClickListener(this);
        open_status.setOnClickListener(this);

        count = (TextView)findViewById(R.id.count);

        repeat_status.setText("待回复");
        // Options for the reply-status popup; the label shown at start is the 待回复 entry.
        commentList= new ArrayList();
        commentList.add("全部");
        commentList.add("待回复");
        commentList.add("已回复");


        open_status.setText("全部");
        openList= new ArrayList();
        openList.add("全部");
        openList.add("未操作");
        openList.add("已公开");
        openList.add("不公开");
        // Popup for the open-status filter. Picking an entry shows its label, closes the popup,
        // maps the label to the verifiedType code and rebuilds the list.
        repeatWindow2 = new RepeatWindow(this,open_status,openList,new RepeatCallback() {
            @Override
            public void onResponse(String s) {
                open_status.setText(s);
                repeatWindow2.dismiss();
                // Labels are compared with the exact strings added to openList above, e.g. 已公开
                // gives "1". A label that matches none leaves openStatus unchanged but still
                // rebuilds the list.
                if(s.equals("全部")){
                    openStatus = "-1";
                }else  if(s.equals("未操作")){
                    openStatus = "0";
                }else  if(s.equals("已公开")){
                    openStatus = "1";
                }else  if(s.equals("不公开")){
                    openStatus = "2";
                }
                // request() discards the current list view and adapter and creates new ones, so
                // rows fetched under the old filter are not kept.
                request();
            }
        });

        fl = (FrameLayout) findViewById(R.id.fl);
        request();
    }
    /**
     * Empties fl and adds a freshly inflated RefreshLoadMorePlusView with a new RepeatAdapter. It
     * then registers the callback the view calls to fetch a page, with a state of "refresh" or
     * "loadMore".
     */
    private void request() {
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.room_publish_list, null);
        repeatAdapter = new RepeatAdapter(this);
        refreshLoadMorePlusView.setmAdapter(repeatAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(final Map map, final String state) {
                // Hotel code and the current openStatus are written into the map passed in on
                // every fetch, so any page loaded after a filter change carries the new value.
                map.put("hotelCode", SLoginState.getUSER_HotelId(ManagerToReplyNewActivity.this));
                map.put("verifiedType", openStatus);
                // pageIndex must already be a numeric string in the map. It is raised by one
                // before sending, e.g. "0" becomes "1". A missing or non-numeric value throws
                // before any request is made.
                map.put("pageIndex", Integer.parseInt((String) map.get("pageIndex")) + 1+"");
                RetrofitManager.getInstance().dpmsService.GetQuestionList(map)
                        .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程更显UI
                        .subscribe(new ProgressSubscriber<QuestionList>(new SubscriberOnNextListener<QuestionList>() {
                            @Override
                            public void onNext(QuestionList s) {
                                // A result of "0" counts as success. The state string decides
                                // whether the rows replace the list or are appended, and any other
                                // state drops the data.
                                if ("0".equals(s.getResult())) {
                                    List<QuestionList.ResponseDataBean> data = s.getResponseData();
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(data);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(data);
                                    }
                                }
                                else {
                                    // For any other result code, the server message is shown
                                    // inside the list view instead of rows.
                                    refreshLoadMorePlusView.setErrorString(s.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // Network or parsing failures reach here already wrapped by
                                // ExceptionHandle, and their message is shown in the list.
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, ManagerToReplyNewActivity.this, map,false));
            }
        });
    }
    @Override
    protected void  onResume(){
        super.onResume();
        GetWaitCheckCount();
    }
    /**
     * Requests the waiting count for the current hotel. The badge is shown only when the count
     * parses to a number above zero, e.g. "3" shows 3 while "0" hides it. A non-integer string
     * makes parseInt throw NumberFormatException.
     */
    private void GetWaitCheckCount() {
        Map map = new HashMap();
        map.put("hotelCode",  SLoginState.getUSER_HotelId(this));
        RetrofitManager.getInstance().dpmsService.GetWaitCheckCount(map)
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber<WaitChecjCount>(new SubscriberOnNextListener<WaitChecjCount>() {
                    @Override
                    public void onNext(WaitChecjCount s) {
                        if ("0".equals(s.getResult())) {
                            if(Integer.parseInt(s.getQAWaitCount())>0){
                                count.setText(s.getQAWaitCount());
                                count.setVisibility(View.VISIBLE);
                            }else {
                                count.setVisibility(View.GONE);
                            }
                        }
                        else {  //其他异常则提示登录
                            // Non-zero results go to DialogUtils with both the result code and the
                            // message.
                            DialogUtils.showLoginAgainDialog(s.getResult(), s.getMessage(), ManagerToReplyNewActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failed count request only shows a short toast and leaves the badge as
                        // it was.
                        DpmsToast.showWithCustomDuration(ManagerToReplyNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map,false));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(refreshLoadMorePlusView!=null)
            refreshLoadMorePlusView.cancelLoadingView();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.managertoreplaynew);
    }

    @Override
    protected void process(Bundle bundle) {

    }

    /**
     * Handles every click registered with this activity, choosing the action by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id== R.id.leftBtn){
            finish();
        }else if(id== R.id.repeat_status){
            if(repeatWindow1!=null)
                repeatWindow1.showPopupWindow();
        }else if(id== R.id.open_status){
            repeatWindow2.showPopupWindow();
        }else if(id== R.id.reset){
            // Clears the text fields and returns the spinners to their placeholder. Through their
            // listeners, this sets the filter strings back to empty; no search is started.
            starttime.setText("");
            endtime.setText("");
            cardnum.setText("");
            spinner1.setSelection(0);
            spinner2.setSelection(0);
            spinner3.setSelection(0);

        }else if(id== R.id.selectbtn){
            // The search itself runs in ManagerReplyDetailActivity. Every filter is sent as a
            // string, and an empty string means it is not set.
            Intent intent = new Intent(ManagerToReplyNewActivity.this,ManagerReplyDetailActivity.class);
            intent.putExtra("cardNo",cardnum.getText().toString());
            intent.putExtra("startDate",starttime.getText().toString());
            intent.putExtra("endDate",endtime.getText().toString());
            intent.putExtra("isAudit",isAudit);
            intent.putExtra("commentType",commentType);
            intent.putExtra("isReply",isReply);

            startActivity(intent);
        }else if(id==R.id.tab1){
            // Tabs swap styles and visibility. The chosen tab gets the repeat_button background
            // and blue text, the other becomes transparent with white text, and only the chosen
            // tab's content stays visible.
            tab1.setBackgroundResource(R.drawable.repeat_button);
            tab1.setTextColor(Color.parseColor("#63b3fc"));
            tab2.setBackgroundColor(Color.TRANSPARENT);
            tab2.setTextColor(Color.parseColor("#ffffff"));
            tab_content1.setVisibility(View.VISIBLE);
            tab_content2.setVisibility(View.GONE);
        }else if(id==R.id.tab2){
            tab2.setBackgroundResource(R.drawable.repeat_button);
            tab2.setTextColor(Color.parseColor("#63b3fc"));
            tab1.setBackgroundColor(Color.TRANSPARENT);
            tab1.setTextColor(Color.parseColor("#ffffff"));
            tab_content2.setVisibility(View.VISIBLE);
            tab_content1.setVisibility(View.GONE);
        }
    }
}
