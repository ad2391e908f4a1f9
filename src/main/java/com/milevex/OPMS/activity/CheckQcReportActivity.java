/*
 * Loads an editable inspection report for the project whose id arrives in the launching intent,
 * shows it, and saves it back as JSON after input checks. process calls request(), which starts
 * the report load and a separate load of history issues. successResponse copies the parsed report
 * into the views and into the qcReportInfo field, which every later action reads and edits. Score
 * rows, tracking rows and list items open other screens, and onActivityResult writes their results
 * back into qcReportInfo or into the tags of the status views. Arrival and departure come from a
 * location fix and are also stored in ReportStateUtil under the project id, so onResume and
 * successResponse can restore them. Confirming the submit dialog sets state 2, then saveOrSubmit
 * runs doGet to validate and copy the view input before sending.
 */
package com.milevex.OPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.green.adapter.ChannelScoreAdapter;
import com.green.common.Constans;
import com.green.fragment.ProblemChangeFragment;
import com.green.main.AcBannerActivity;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DateUtils;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.CheckItemsAdapter;
import com.milevex.OPMS.adapter.QcProblemItemAdapter;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.bean.QcReportInfo;
import com.milevex.OPMS.bean.ReturnQcReportInfo;
import com.milevex.OPMS.fragment.FgQcProblemItem;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.ReportStateUtil;
import com.milevex.OPMS.util.Utils;
import com.milevex.OPMS.view.MyListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 质检报告
 */

public class CheckQcReportActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

    /**
     * The five clickable score rows. Each opens SearchReportItemActivity with its own request
     * code, 2 to 6 in order, and onActivityResult uses that code to store the returned text in the
     * matching report field.
     */
    private LinearLayout twoLine;
    private LinearLayout threeLine;
    private LinearLayout fourLine;
    private LinearLayout fiveLine;
    private LinearLayout sixLine;

    /**
     * Hidden when the loaded report already has state 2, and hidden again in doReturn after a
     * successful submit.
     */
    private LinearLayout sevenLine;

    private RelativeLayout leftbtn;
    private TextView titleTextView;

    /**
     * Header action labelled in initPageView. A click opens QcGradeActivity with the intent's
     * project id and hotel code, without waiting for the report to load.
     */
    private TextView righttxt2;

    private Button submitBtn;

    /**
     * Project id from the launching intent. It is sent with both loads, compared with the project
     * ids held by ReportStateUtil, and passed to the child screens. onResume and successResponse
     * call equals on it, so it must not be null.
     */
    private String projectID;
    /**
     * User id read from LoginState in initPageView and forwarded as JsId to the child screens.
     */
    private String jsId;
    /**
     * Hotel code taken from the intent. Only the QcGradeActivity launch uses it; the other screens
     * get mHotelCode, which comes from the server response.
     */
    private String hotelCode;
    /**
     * Raw time strings of the latest arrival and departure fixes in this activity instance. They
     * are passed to RecordDetailActivity and stay null until a fix arrives.
     */
    private String arrivetime;
    private String leavetime;
    private String RevisionState;


    private VolleyRequestNethelper request;

    /**
     * Set only by successResponse when the result code is "1". doGet writes the user's edits into
     * its content, and saveOrSubmit serializes that same content object.
     */
    private QcReportInfo qcReportInfo;
    private String hotelName;
    private TextView qchotelname;
    private TextView managerName;
    private TextView roomSum;
    private TextView openingtime;
    private TextView qcEmployee;
    private TextView lastreportscore;
    private TextView lastqpmsscore;


    private TextView managertype;
    private TextView arriveTime;
    private TextView leaveTime;
    private TextView createtime;
    private TextView versionnum;

    /**
     * Score grid of six rows by three columns: supposed score, actual score, and the score ratio
     * shown as a percentage with two decimals.
     */
    private TextView grande11;
    private TextView grande12;
    private TextView grande13;

    private TextView grande21;
    private TextView grande22;
    private TextView grande23;

    private TextView grande31;
    private TextView grande32;
    private TextView grande33;

    private TextView grande41;
    private TextView grande42;
    private TextView grande43;

    private TextView grande51;
    private TextView grande52;
    private TextView grande53;

    private TextView grande61;
    private TextView grande62;
    private TextView grande63;

    /**
     * Time string of the latest location fix. Each location callback copies it into arrivetime or
     * leavetime.
     */
    private String baidutime;

    private String rhardscore;
    private String hardscore;

    /**
     * Hotel coordinates parsed from the intent extras. They stay 0.0 when an extra is missing or
     * empty.
     */
    public double hotellgt;
    public double hotellat;
    private LocationClient mLocationClient;
    /**
     * Latest fix from either location callback. The callback then copies it into the arrival or
     * departure pair.
     */
    public double longitude;
    public double latitude;//百度定位纬度
    /**
     * doGet writes these four into the report: the longitudes go to the Yaxis setters and the
     * latitudes to the Xaxis setters. Each stays 0.0 until a fix arrives or onResume restores it
     * from ReportStateUtil.
     */
    public double alatitude;//回传平台到店纬度
    public double llatitude;//回传平台离店纬度
    public double alongitude;//回传平台到店经度
    public double llongitude;//回传平台离店经度
    public double nowtime;
    /**
     * Each flag turns false after a successful fix, so a later tap only shows a toast. It is set
     * back to true when the callback receives a null location.
     */
    private boolean isfirstarrive = true;
    private boolean isfirstleave = true;

    /**
     * 地球半径：6378.137 KM
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Shows the five labels in dataList. The click handler treats the last position differently
     * from the other four.
     */
    private MyListView listView;

    private TextView visitsNum;
    private TextView visitsReason;

    private LinearLayout ll_visitsNum;
    private LinearLayout ll_visitsReason;

    /**
     * Overlay added into rl_fragment by the stv_qpms_report click under the tag
     * "ProblemChangeFragment". The back button looks up that tag and removes it.
     */
    public ProblemChangeFragment mProblemChangeFragment;

    /**
     * The order of these labels matters. The list click sends position + 1 as SubjectNo, and the
     * last index opens the competitor screen.
     */
    private ArrayList<String> dataList = new ArrayList<String>();

    private TextView tv_record;
    private TextView tv_xundian_data;
    private EditText et_audio_remark;
    private TextView tv_third_dd;
    private TextView tv_third_area;
    private TextView tv_last_check_date;
    private TextView tv_current_check_date;
    private TextView tv_check_title;

    /**
     * Previous report id from the server. A value of 0 means there is none, and the last-report
     * and last-problem buttons then show a toast instead of opening a screen.
     */
    private int mLastProjectId = 0;
    private TextView tv_ownerName;
    private TextView tv_pms_room;
    private TextView tv_change_room;
    private TextView tv_room_tip;
    private EditText et_change_room_tip;

    private EditText et_visiter;
    private EditText et_xundian_content;

    private SuperTextView stv_otc;

    private SuperTextView stv_last_report;
    private SuperTextView stv_qpms_report;
    private SuperTextView stv_last_problem;

    private EditText et_MeiTuanScore;
    private EditText et_AliScore;
    private EditText et_ELONGScore;
    private EditText et_CTRIPScore;
    private EditText et_QUNAScore;

    private EditText et_real_room;
    private EditText et_check_room;
    private RecyclerView rv_person;

    private LinearLayout ll_manage;
    private LinearLayout ll_gift;
    private LinearLayout ll_trader;
    private LinearLayout ll_visit;
    private LinearLayout ll_xundian_record;

    private TextView tv_manager_status;
    private TextView tv_gift_status;
    private TextView tv_trader_status;
    private TextView tv_visit_status;
    private TextView tv_xundian_record_status;
    /**
     * A value of 0 means there is no fix report, and the stv_qpms_report button then only shows a
     * toast.
     */
    private int mLastQPMSProjectId = 0;//上次质量检查项目id
    private RecyclerView rv_problem;
    private QcProblemItemAdapter qcProblemItemAdapter;
    private TextView tv_no_problem;
    public FgQcProblemItem mFgQcProblemItem;
    /**
     * The last-report button checks this flag first and only shows a toast when it is true.
     */
    private boolean mIslast = false;

    /**
     * Maps each tracking type (1001 to 1005) to its type name. It is rebuilt on every successful
     * load and read by the tracking row clicks. Those clicks return early while qcReportInfo is
     * null, so they never read it before the first load.
     */
    private HashMap<Integer,String> trackingMap;
    private String userName;
    /**
     * Date range for the OTC chart and behavior screens. The end falls back to the current time,
     * and the start to 90 days before the end.
     */
    private String mStartDateStr;
    private String mEndDateStr;
    /**
     * One pattern is used both to format the current time and to parse mEndDateStr. If the server
     * sends an inspection time in another pattern, the parse fails and the start date stays empty.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private SuperTextView stv_behavior;
    /**
     * Hotel code from the loaded report. It is used in the OTC URL, the behavior screen and the
     * tracking screens.
     */
    private String mHotelCode;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_check_qc_report_layout);
    }

    //获取界面的参数
    @Override
    protected void initPageView() {
        // The map SDK is initialized here, before getCurrentLocation or getCurrentLocation2 can
        // create a location client.
        SDKInitializer.initialize(getApplicationContext());
        if (getIntent() != null) {
            String longtitude = getIntent().getStringExtra("longtitude");
            // An empty or missing extra skips the parse and leaves the coordinate at 0.0. A
            // non-numeric value throws NumberFormatException here.
            if (!"".equals(longtitude) && longtitude != null) {
                hotellgt = Double.parseDouble(longtitude);
            }
            String latitude = getIntent().getStringExtra("latitude");
            if (!"".equals(latitude) && latitude != null) {
                hotellat = Double.parseDouble(latitude);
            }

            projectID = getIntent().getStringExtra("projectID");
            hotelCode = getIntent().getStringExtra("hotelCode");
        }

        jsId = LoginState.getUSER_UserId(this);

        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);

        titleTextView = (TextView) findViewById(R.id.title);
        qchotelname = (TextView) findViewById(R.id.qchotelname);

        // The title text also acts as navigation state. The back button compares it with this
        // exact string to choose between finishing and closing an overlay fragment.
        titleTextView.setText("运营报告");

        righttxt2 = (TextView) findViewById(R.id.righttxt2);
        righttxt2.setText("检查指标");
        righttxt2.setVisibility(View.VISIBLE);


        submitBtn = (Button) findViewById(R.id.submit);

        managerName = (TextView) findViewById(R.id.managerName);
        roomSum = (TextView) findViewById(R.id.roomsum);
        openingtime = (TextView) findViewById(R.id.openingtime);

        qcEmployee = (TextView) findViewById(R.id.qcEmployee);
        lastreportscore = (TextView) findViewById(R.id.lastreportscore);
        lastqpmsscore = (TextView) findViewById(R.id.lastqpmsscore);
        managertype = (TextView) findViewById(R.id.managertype);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        leaveTime = (TextView) findViewById(R.id.leaveTime);
        createtime = (TextView) findViewById(R.id.createtime);
        versionnum = (TextView) findViewById(R.id.versionnum);

        grande11 = (TextView) findViewById(R.id.grande11);
        grande12 = (TextView) findViewById(R.id.grande12);
        grande13 = (TextView) findViewById(R.id.grande13);

        grande21 = (TextView) findViewById(R.id.grande21);
        grande22 = (TextView) findViewById(R.id.grande22);

        grande23 = (TextView) findViewById(R.id.grande23);
        grande31 = (TextView) findViewById(R.id.grande31);
        grande32 = (TextView) findViewById(R.id.grande32);
        grande33 = (TextView) findViewById(R.id.grande33);

        grande41 = (TextView) findViewById(R.id.grande41);
        grande42 = (TextView) findViewById(R.id.grande42);
        grande43 = (TextView) findViewById(R.id.grande43);

        grande51 = (TextView) findViewById(R.id.grande51);
        grande52 = (TextView) findViewById(R.id.grande52);
        grande53 = (TextView) findViewById(R.id.grande53);

        grande61 = (TextView) findViewById(R.id.grande61);
        grande62 = (TextView) findViewById(R.id.grande62);
        grande63 = (TextView) findViewById(R.id.grande63);

        twoLine = (LinearLayout) findViewById(R.id.two_line);
        threeLine = (LinearLayout) findViewById(R.id.three_line);
        fourLine = (LinearLayout) findViewById(R.id.four_line);
        fiveLine = (LinearLayout) findViewById(R.id.five_line);
        sixLine = (LinearLayout) findViewById(R.id.six_line);
        sevenLine = (LinearLayout) findViewById(R.id.seven_line);

        // Index 0 to 3 become SubjectNo 1 to 4 for CheckDetialActivity. The fifth label is the one
        // routed to OpponentHotelAnalyseActivity.
        dataList.add("OTC经营指标");
        dataList.add("OTC行为指标");
        dataList.add("内部人员培养");
        dataList.add("与加盟商沟通的其他问题");
        dataList.add("竞对酒店分析");

        listView = (MyListView) findViewById(R.id.mylistview);
        // The adapter field is declared further down in the class.
        checkItemsAdapter = new CheckItemsAdapter(dataList, this);// 创建适配器
        listView.setAdapter(checkItemsAdapter);

        visitsNum = (TextView) findViewById(R.id.visitsNum);
        visitsReason = (TextView) findViewById(R.id.visitsReason);
        ll_visitsNum = (LinearLayout) findViewById(R.id.ll_visitsNum);
        ll_visitsReason = (LinearLayout) findViewById(R.id.ll_visitsReason);

        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_xundian_data = (TextView) findViewById(R.id.tv_xundian_data);
        et_audio_remark = (EditText) findViewById(R.id.et_audio_remark);
        tv_third_dd = (TextView) findViewById(R.id.tv_third_dd);
        tv_third_area = (TextView) findViewById(R.id.tv_third_area);
        tv_last_check_date = (TextView) findViewById(R.id.tv_last_check_date);
        tv_current_check_date = (TextView) findViewById(R.id.tv_current_check_date);

        tv_ownerName = (TextView) findViewById(R.id.tv_ownerName);
        tv_pms_room = (TextView) findViewById(R.id.tv_pms_room);
        tv_change_room = (TextView) findViewById(R.id.tv_change_room);
        tv_room_tip = (TextView) findViewById(R.id.tv_room_tip);
        et_change_room_tip = (EditText) findViewById(R.id.et_change_room_tip);

        et_visiter = (EditText) findViewById(R.id.et_visiter);
        et_xundian_content = (EditText) findViewById(R.id.et_xundian_content);


        stv_otc = (SuperTextView) findViewById(R.id.stv_otc);

        stv_behavior = (SuperTextView) findViewById(R.id.stv_behavior);

        stv_last_report = (SuperTextView) findViewById(R.id.stv_last_report);
        stv_qpms_report = (SuperTextView) findViewById(R.id.stv_qpms_report);
        stv_last_problem = (SuperTextView) findViewById(R.id.stv_last_problem);


        et_MeiTuanScore = (EditText) findViewById(R.id.et_MeiTuanScore);
        et_AliScore = (EditText) findViewById(R.id.et_AliScore);
        et_ELONGScore = (EditText) findViewById(R.id.et_ELONGScore);
        et_CTRIPScore = (EditText) findViewById(R.id.et_CTRIPScore);
        et_QUNAScore = (EditText) findViewById(R.id.et_QUNAScore);

        et_real_room = (EditText) findViewById(R.id.et_real_room);
        et_check_room = (EditText) findViewById(R.id.et_check_room);
        rv_person = (RecyclerView) findViewById(R.id.rv_person);
        rv_person.setLayoutManager(new LinearLayoutManager(this));

        ll_manage = (LinearLayout) findViewById(R.id.ll_manage);
        ll_gift = (LinearLayout) findViewById(R.id.ll_gift);
        ll_trader = (LinearLayout) findViewById(R.id.ll_trader);
        ll_visit = (LinearLayout) findViewById(R.id.ll_visit);
        ll_xundian_record = (LinearLayout) findViewById(R.id.ll_xundian_record);

        tv_manager_status = (TextView) findViewById(R.id.tv_manager_status);
        tv_gift_status = (TextView) findViewById(R.id.tv_gift_status);
        tv_trader_status = (TextView) findViewById(R.id.tv_trader_status);
        tv_visit_status = (TextView) findViewById(R.id.tv_visit_status);
        tv_xundian_record_status = (TextView) findViewById(R.id.tv_xundian_record_status);

        rv_problem = (RecyclerView) findViewById(R.id.rv_problem);
        rv_problem.setLayoutManager(new LinearLayoutManager(this));
        qcProblemItemAdapter = new QcProblemItemAdapter(this);
        // Tapping a history issue opens FgQcProblemItem over the page in rl_fragment and replaces
        // the title with the subject name. The back button removes it by looking up the tag
        // "FgQcProblemItem".
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String projectID,String maxSubjectID,String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                mFgQcProblemItem.setDudao(true);
                // The fragment receives the title before it is replaced, so it holds the label of
                // the page underneath.
                mFgQcProblemItem.setTitle(titleTextView.getText().toString());
                mFgQcProblemItem.setParamter(projectID,maxSubjectID);

                // The manager is fetched again here and stored in the shared field that the back
                // button also reassigns and uses.
                mSupportFragmentManager = getSupportFragmentManager();
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mFgQcProblemItem, "FgQcProblemItem").commit();
                titleTextView.setText(maxSubjectName);
            }
        });
        rv_problem.setAdapter(qcProblemItemAdapter);
        tv_no_problem = (TextView) findViewById(R.id.tv_no_problem);

    }

    // 点击事件
    @Override
    protected void initPageViewListener() {


        // Each listener registered here is this activity, so every click goes through onClick,
        // which dispatches on the view id.
        submitBtn.setOnClickListener(this);
        leftbtn.setOnClickListener(this);

        twoLine.setOnClickListener(this);
        threeLine.setOnClickListener(this);
        fourLine.setOnClickListener(this);
        fiveLine.setOnClickListener(this);
        sixLine.setOnClickListener(this);

        stv_otc.setOnClickListener(this);

        stv_behavior.setOnClickListener(this);

        stv_last_report.setOnClickListener(this);
        stv_qpms_report.setOnClickListener(this);
        stv_last_problem.setOnClickListener(this);

        ll_manage.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        ll_trader.setOnClickListener(this);
        ll_visit.setOnClickListener(this);
        ll_xundian_record.setOnClickListener(this);

        righttxt2.setOnClickListener(this);

        // Single debouncing ignores repeated taps that come in quick succession, so a double tap
        // opens RecordDetailActivity only once.
        ClickUtils.applySingleDebouncing(tv_record, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Ignored until a report has loaded, because the state extra is read from it.
                if (qcReportInfo == null) return;

                // Example: position 2 sends SubjectNo 3 to CheckDetialActivity, while position 4,
                // the last of five, opens OpponentHotelAnalyseActivity instead.
                if (position != dataList.size() - 1) {

                    Intent intent = new Intent(CheckQcReportActivity.this,
                            CheckDetialActivity.class);
                    intent.putExtra("SubjectNo", position + 1);
                    intent.putExtra("projectID", projectID);
                    // The state is passed as a string here, but the tracking rows pass it as an
                    // int.
                    intent.putExtra("state", ""+qcReportInfo.getResponseContent().getState());
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(CheckQcReportActivity.this,
                            OpponentHotelAnalyseActivity.class);
                    intent.putExtra("projectID", projectID);
                    intent.putExtra("JsId", jsId);
                    intent.putExtra("state", ""+qcReportInfo.getResponseContent().getState());
                    startActivity(intent);
                }

            }

        });

        //同步修改房间数差异的内容
        et_real_room.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input counts as 0. Example: typing 120 while tv_pms_room shows 118 gives
                // 2, which shows the tip; clearing the field gives -118. Both texts must parse as
                // integers.
                String string = s.toString();
                if (StringUtils.isEmpty(string)) {
                    string = "0";
                }
                int num = Integer.parseInt(string) - Integer.parseInt(tv_pms_room.getText().toString());
                tv_change_room.setText(num + "");
                // The tip row shows whenever the counts differ. On a state-2 submit, doGet then
                // requires a difference remark.
                tv_room_tip.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
            }
        });


    }


    /**
     * Created in initPageView with dataList.
     */
    private CheckItemsAdapter checkItemsAdapter;

    /**
     * One request code shared by all five tracking rows. onActivityResult finds the row from the
     * "type" extra of the result. The value 7 stays clear of the score-row codes 2 to 6.
     */
    public static final int TRACKING_REQUEST_CODE = 7;


    @Override
    protected void process(Bundle bundle) {
        // All loading starts here; the views are filled later, in the network callbacks.
        request();
    }

    //查询质量报告
    private void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectID", projectID);
        params.put("jsId", LoginState.getUSER_UserId(this));

        Log.i("projectID", projectID);


        // Report load. The response string is parsed into QcReportInfo and passed to
        // successResponse, which decides whether the page is filled.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "BulidInspectionReport",
                params);


        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                Log.e("VolleyResponse", response);

                // This local shadows the field. The field is assigned only inside successResponse,
                // after the result code check.
                final QcReportInfo qcReportInfo = Utils.jsonResolve(response, QcReportInfo.class);

                successResponse(qcReportInfo);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // A network failure only shows a dialog. qcReportInfo stays null, so the buttons
                // that check it do nothing.
                Utils.showDialog(CheckQcReportActivity.this, "网络连接不可用");
            }
        });

        // Sent before the second request is built. The two responses may arrive in either order,
        // and neither handler reads what the other sets.
        request.sendRequest();

        /*历史检查报告问题点*/
        Map<String, String> params2 = new HashMap<>();
        params2.put("hotelcode",
                "");
        params2.put("projectID",projectID);
        // History issues load through Retrofit on an io thread. The result is observed on the main
        // thread, so the handler can update views directly.
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetHistoryInspectionReportMaxTaskIssue(params2)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new ProgressSubscriber<HistoryQcProblemReportBean>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {

                    @Override
                    public void onNext(HistoryQcProblemReportBean historyQcProblemReportBean) {
                        if ("1".equals(historyQcProblemReportBean.getResultCode())) {
                            // A null or empty list shows the "no problem" label and hides the
                            // list; otherwise the list is shown.
                            if (historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList() == null || historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList().size() == 0) {
                                tv_no_problem.setVisibility(View.VISIBLE);
                                rv_problem.setVisibility(View.GONE);
                            } else {
                                tv_no_problem.setVisibility(View.GONE);
                                rv_problem.setVisibility(View.VISIBLE);
                            }
                            // The list is handed to the adapter in both cases, even when it is
                            // null or empty.
                            qcProblemItemAdapter.setProblemItemList(historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList());
                        } else {
                            // Any code other than "1" only shows the server message and leaves the
                            // list views as they are.
                            ToastUtils.showShort(historyQcProblemReportBean.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                }, this, params2, true));
    }


    private void successResponse(QcReportInfo qcReportInfo) {
        // Only result code "1" fills the page; any other code shows the server message. Until such
        // a response arrives the field is unset, and every click handler reading it returns early.
        if (qcReportInfo.getResultCode().equals("1")) {
            this.qcReportInfo = qcReportInfo;

            //酒店名称 单店经理 房间数
            hotelName = qcReportInfo.getResponseContent().getHotelName();
            // Shown as "code-name", joined with a hyphen.
            qchotelname.setText(qcReportInfo.getResponseContent().getHotelCode() + "-" + hotelName);
            managerName.setText(qcReportInfo.getResponseContent().getManagerName());
            roomSum.setText(qcReportInfo.getResponseContent().getRoomNum());

            //到店时间
            String at = qcReportInfo.getResponseContent().getArriveTime();
            // A server time takes priority. When it is empty, the time stored earlier by
            // getCurrentLocation is used, but only if it was stored for this same project.
            if (!"".equals(at) && at != null) {

                arriveTime.setText(at);

            } else {

                String projectId = ReportStateUtil.getPROJECT_AID(this);
                if (projectID.equals(projectId)) {
                    arriveTime.setText(ReportStateUtil.getARRIVE_TIME(CheckQcReportActivity.this));
                }

            }

            //离店时间
            String lt = qcReportInfo.getResponseContent().getLeaveTime();

            if (!"".equals(lt) && lt != null) {

                leaveTime.setText(lt);


            } else {

                // Same fallback for departure, checked against the project id stored for the
                // departure fix.
                String projectId = ReportStateUtil.getPROJECT_LID(this);
                if (projectID.equals(projectId)) {
                    leaveTime.setText(ReportStateUtil.getLEAVE_TIME(this));
                }
            }


            createtime.setText(qcReportInfo.getResponseContent().getQualityInspectionTime());
            versionnum.setText(qcReportInfo.getResponseContent().getReportNo());

            openingtime.setText(qcReportInfo.getResponseContent().getOpeningTime());


            managertype.setText(qcReportInfo.getResponseContent().getManagerType());

            grande11.setText(qcReportInfo.getResponseContent().getHardWareSupposedScore() + "");
            qcReportInfo.getResponseContent().getHardWareRefScore();
            grande12.setText(qcReportInfo.getResponseContent().getHardWareActulScore() + "");
            // Example: a ratio of 0.8765 is multiplied by 100 and shows as "87.65". The format
            // uses the default locale, which sets the decimal separator.
            grande13.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getHardWareScore() * 100)) + "");

            grande21.setText(qcReportInfo.getResponseContent().getRoomItemsSupposedScore() + "");
            grande22.setText(qcReportInfo.getResponseContent().getRoomItemsActulScore() + "");
            grande23.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getRoomItemsScore() * 100)) + "");

            grande31.setText(qcReportInfo.getResponseContent().getCleanSupposedScore() + "");
            grande32.setText(qcReportInfo.getResponseContent().getCleanActulScore() + "");
            grande33.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getCleanScore() * 100)) + "");

            grande41.setText(qcReportInfo.getResponseContent().getServiceSupposedScore() + "");
            grande42.setText(qcReportInfo.getResponseContent().getServiceActulScore() + "");
            grande43.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getServiceScore() * 100)) + "");

            grande51.setText(qcReportInfo.getResponseContent().getBasicManageSupposedScore() + "");
            grande52.setText(qcReportInfo.getResponseContent().getBasicManageActulScore() + "");
            grande53.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getBasicManageScore() * 100)) + "");

            grande61.setText(qcReportInfo.getResponseContent().getTotalSupposedScore() + "");
            grande62.setText(qcReportInfo.getResponseContent().getTotalActulScore() + "");
            grande63.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getTotalScore() * 100)) + "");

            // State 2 hides the seventh row as soon as the report loads.
            if (qcReportInfo.getResponseContent().getState() == 2) {
                sevenLine.setVisibility(View.GONE);
            }

            tv_xundian_data.setText(qcReportInfo.getPlanDetailContent());

            et_audio_remark.setText(qcReportInfo.getResponseContent().getAudioRemark());

            // A null or empty user name shows the placeholder "--|--".
            tv_third_dd.setText(qcReportInfo.getResponseContent().getUserName() == null || qcReportInfo.getResponseContent().getUserName().equals("") ? "--|--" : qcReportInfo.getResponseContent().getUserName());
            visitsNum.setText(qcReportInfo.getResponseContent().getInspectionTime());
            tv_third_area.setText(qcReportInfo.getResponseContent().getSmallArea());

            // The server's last inspection date and current inspection time set the date range for
            // the OTC and behavior screens.
            mStartDateStr = qcReportInfo.getResponseContent().getLastInspectionDate();
            mEndDateStr = qcReportInfo.getResponseContent().getQualityInspectionTime();
            tv_last_check_date.setText(qcReportInfo.getResponseContent().getLastInspectionDate());
            // A missing inspection time is replaced by the current time in the sdf pattern, so the
            // date label and the chart screens always have an end date.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date d = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(d);
            }
            tv_current_check_date.setText(mEndDateStr);
            lastreportscore.setText(qcReportInfo.getResponseContent().getLastReportScore());
            lastqpmsscore.setText(qcReportInfo.getResponseContent().getLastQualityScore());

            tv_ownerName.setText(qcReportInfo.getResponseContent().getOwnerName());
            tv_pms_room.setText(qcReportInfo.getResponseContent().getRoomNum());
            et_MeiTuanScore.setText(qcReportInfo.getResponseContent().getMeiTuanScore() + "");
            et_AliScore.setText(qcReportInfo.getResponseContent().getAliScore() + "");
            et_ELONGScore.setText(qcReportInfo.getResponseContent().getELONGScore()+"");
            et_CTRIPScore.setText(qcReportInfo.getResponseContent().getCTRIPScore() + "");
            et_QUNAScore.setText(qcReportInfo.getResponseContent().getQUNAScore() + "");

            // Both ids are 0 when the server reports no earlier project, which turns the related
            // buttons into toasts.
            mLastProjectId = qcReportInfo.getResponseContent().getLastProjectID();
            mLastQPMSProjectId = qcReportInfo.getResponseContent().getLastQPMSProjectID();
            // The adapter holds the staff list. doGet reads it back through getmDatas, so edits
            // made in the list reach the saved report.
            mChannelScoreAdapter = new ChannelScoreAdapter(this, qcReportInfo.getResponseContent().getHotelStaffs(), true);
            rv_person.setAdapter(mChannelScoreAdapter);

            visitsReason.setText(qcReportInfo.getResponseContent().getInspectionReason());
            et_check_room.setText(qcReportInfo.getResponseContent().getInspectRoomNum() + "");
            // Setting this text fires the TextWatcher, which already recomputes the difference.
            // The next lines compute it again from the server value.
            et_real_room.setText(qcReportInfo.getResponseContent().getActualRoomNum() + "");
            // Example: an actual count of 120 against a room number of "118" gives 2, so the tip
            // shows and tv_change_room reads "2". The room number must parse as an int, or
            // parseInt throws.
            int difference = qcReportInfo.getResponseContent().getActualRoomNum() - Integer.parseInt(tv_pms_room.getText().toString());
            tv_room_tip.setVisibility(difference == 0 ? View.GONE : View.VISIBLE);
            tv_change_room.setText(difference + "");
            et_change_room_tip.setText(qcReportInfo.getResponseContent().getDifferenceRemark());

            et_visiter.setText(qcReportInfo.getResponseContent().getCommunicatee());
            et_xundian_content.setText(qcReportInfo.getResponseContent().getCommunicationDetail());

            // Rebuilt on each load, so type names from an earlier load do not remain.
            trackingMap = new HashMap<>();
            if (qcReportInfo.getResponseContent().getTrackings() != null) {
                // For each tracking entry, the type name goes into trackingMap and, for types 1001
                // to 1005, the matching status view gets its text, color and trackID tag. Any
                // other type is only added to the map.
                for (int i = 0; i < qcReportInfo.getResponseContent().getTrackings().size(); i++) {
                    int trackType = qcReportInfo.getResponseContent().getTrackings().get(i).getType();
                    trackingMap.put(trackType, qcReportInfo.getResponseContent().getTrackings().get(i).getTypeName());
                    switch (trackType) {
                        case 1001:
                            setTvStatus(tv_manager_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1002:
                            setTvStatus(tv_gift_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1003:
                            setTvStatus(tv_trader_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1004:
                            setTvStatus(tv_visit_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1005:
                            setTvStatus(tv_xundian_record_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        default:
                            break;
                    }

                }
            }

            // Both values are forwarded to the tracking screens, and the hotel code also to the
            // chart screens.
            userName = qcReportInfo.getResponseContent().getUserName();
            mHotelCode = qcReportInfo.getResponseContent().getHotelCode();
        } else {
            // On failure the message is shown. A report loaded earlier, if any, stays in the
            // field.
            Utils.showDialog(this, qcReportInfo.getResultMessage());
        }
    }


    //  点击监听
    @Override
    public void onClick(View v) {
        // Back button: if the title is still the main label, it hides the keyboard and finishes.
        // Otherwise an overlay is open, so it restores the title and removes whichever overlay tag
        // is found.
        if (v.getId() == R.id.leftBtn) {
            if (titleTextView.getText().equals("运营报告")) {
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();
            } else {
                titleTextView.setText("运营报告");

                mSupportFragmentManager = getSupportFragmentManager();
                // Each overlay is removed only if its tag is attached, since either one may be the
                // one currently showing.
                if (mSupportFragmentManager.findFragmentByTag("ProblemChangeFragment") != null) {
                    mSupportFragmentManager.beginTransaction().remove(mProblemChangeFragment).commit();
                }

                if (mSupportFragmentManager.findFragmentByTag("FgQcProblemItem") != null) {
                    mSupportFragmentManager.beginTransaction().remove(mFgQcProblemItem).commit();
                }
            }
        } else if (v.getId() == R.id.submit) {
            if (qcReportInfo == null) return;
            // The state becomes 2 only once the user confirms, so every send still goes through
            // doGet's state-2 checks and doReturn's submit path.
            AlertDialog.Builder builder = new AlertDialog.Builder(CheckQcReportActivity.this);
            builder.setIcon(android.R.drawable.ic_dialog_dialer);
            builder.setTitle("确定提交上级审核？");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The state changes on the in-memory report. It stays 2 even if doGet rejects
                    // the input or the request fails.
                    qcReportInfo.getResponseContent().setState(2);
                    saveOrSubmit();
                }

            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (v.getId() == R.id.two_line) {
            if (qcReportInfo == null) return;

            Intent intent = new Intent(CheckQcReportActivity.this,
                    SearchReportItemActivity.class);

            // Each score row sends its kind label, actual and supposed scores, the ratio, the
            // current report text and the reference score pair. Ratios are formatted as
            // percentages with two decimals, like the grid.
            intent.putExtra("kind", "硬件设施");
            intent.putExtra("actulScore", qcReportInfo.getResponseContent().getHardWareActulScore() + "");
            intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getHardWareSupposedScore() + "");
            intent.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getHardWareScore() * 100)) + "");
            intent.putExtra("content", qcReportInfo.getResponseContent().getHardWareReport());

            intent.putExtra("actualscore", qcReportInfo.getResponseContent().getHardWareRefActualScore() + "");
            intent.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getHardWareRefScore() * 100)) + "");
            // Request code 2 pairs with setHardWareReport in onActivityResult. Codes 3 to 6 below
            // follow the same pattern for the other rows.
            startActivityForResult(intent, 2);

        } else if (v.getId() == R.id.three_line) {
            if (qcReportInfo == null) return;

            Intent intent = new Intent(CheckQcReportActivity.this,
                    SearchReportItemActivity.class);

            intent.putExtra("kind", "客用品");
            intent.putExtra("actulScore", qcReportInfo.getResponseContent().getRoomItemsActulScore() + "");
            intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getRoomItemsSupposedScore() + "");
            intent.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getRoomItemsScore() * 100)) + "");
            intent.putExtra("content", qcReportInfo.getResponseContent().getRoomItemsReport());

            intent.putExtra("actualscore", qcReportInfo.getResponseContent().getRoomItemsRefActualScore() + "");
            intent.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getRoomItemsRefScore() * 100)) + "");
            startActivityForResult(intent, 3);
        } else if (v.getId() == R.id.four_line) {
            if (qcReportInfo == null) return;

            Intent intent = new Intent(CheckQcReportActivity.this,
                    SearchReportItemActivity.class);

            intent.putExtra("kind", "清洁卫生");
            intent.putExtra("actulScore", qcReportInfo.getResponseContent().getCleanActulScore() + "");
            intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getCleanSupposedScore() + "");
            intent.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getCleanScore() * 100)) + "");
            intent.putExtra("content", qcReportInfo.getResponseContent().getCleanReport());

            intent.putExtra("actualscore", qcReportInfo.getResponseContent().getCleanRefActualScore() + "");
            intent.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getCleanRefScore() * 100)) + "");
            startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.five_line) {
            if (qcReportInfo == null) return;

            Intent intent = new Intent(CheckQcReportActivity.this,
                    SearchReportItemActivity.class);

            intent.putExtra("kind", "服务质量");
            intent.putExtra("actulScore", qcReportInfo.getResponseContent().getServiceActulScore() + "");
            intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getServiceSupposedScore() + "");
            intent.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getServiceScore() * 100)) + "");
            intent.putExtra("content", qcReportInfo.getResponseContent().getServiceReport());

            intent.putExtra("actualscore", qcReportInfo.getResponseContent().getServiceRefActualScore() + "");
            intent.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getServiceRefScore() * 100)) + "");
            startActivityForResult(intent, 5);
        } else if (v.getId() == R.id.six_line) {
            if (qcReportInfo == null) return;

            Intent intent = new Intent(CheckQcReportActivity.this,
                    SearchReportItemActivity.class);

            intent.putExtra("kind", "基础管理");
            intent.putExtra("actulScore", qcReportInfo.getResponseContent().getBasicManageActulScore() + "");
            intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getBasicManageSupposedScore() + "");
            intent.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getBasicManageScore() * 100)) + "");
            intent.putExtra("content", qcReportInfo.getResponseContent().getBasicManageReport());

            intent.putExtra("actualscore", qcReportInfo.getResponseContent().getBasicManageRefActualScore() + "");
            intent.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getBasicManageRefScore() * 100)) + "");
            startActivityForResult(intent, 6);
        } else if (v.getId() == R.id.arriveTime) {

            // The first tap takes a location fix. After a successful fix, later taps only show a
            // toast. The flag belongs to this activity instance.
            if (isfirstarrive) {
                getCurrentLocation();
            } else {
                Toast.makeText(this, "已经获取，不能修改到店时间", Toast.LENGTH_SHORT).show();
            }


        } else if (v.getId() == R.id.leaveTime) {

            if (isfirstleave) {
                getCurrentLocation2();
            } else {
                Toast.makeText(this, "已经获取，不能修改离店时间", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == R.id.righttxt2) {

            // Uses only intent values, so unlike the score rows it does not wait for the report to
            // load.
            Intent intent = new Intent(this, QcGradeActivity.class);
            intent.putExtra("projectId", projectID);
            intent.putExtra("hotelCode", hotelCode);
            intent.putExtra("againsubmit", "true");
            startActivity(intent);

        } else if (v.getId() == R.id.tv_record) {

            // arrivetime and leavetime are null unless a fix was taken in this activity instance.
            Intent intent = new Intent(this, RecordDetailActivity.class);
            intent.putExtra("completed", false);
            intent.putExtra("projectID", projectID);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("arrivetime", arrivetime);
            intent.putExtra("leavetime", leavetime);
            startActivity(intent);

        } else if (v.getId() == R.id.stv_otc) {
            // Same date fallback as stv_behavior. The end defaults to now, and the start becomes
            // 90 days before the end at the same time of day. Example: an end at 10:00 on day D
            // gives a start at 10:00 on day D-90.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date d = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(d);
            }
            if (StringUtils.isEmpty(mStartDateStr)) {
                try {
                    Date d = sdf.parse(mEndDateStr);
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    int day = -90;
                    c.add(Calendar.DATE, day);
                    mStartDateStr = sdf.format(c.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Requests a token using the user number and app id. A code of "0" means the result
            // field holds the token.
            String jsid = SLoginState.getUserNo(this);
            Map<String, String> map = new HashMap<>();
            map.put("jsid", jsid);
            map.put("appId", Constans.MIS_APP_ID);
            RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB)
                    .dpmsService
                    .GetMisToken(map)
                    .subscribeOn(Schedulers.io())//请求在新的线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                    .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {

                        @Override
                        public void onNext(CommonBean commonBean) {
                            if ("0".equals(commonBean.getCode())) {
                                String token = commonBean.getResult();

                                // Everything after "hotelCode=" passes through Uri.encode. Its "&"
                                // and "=" become percent escapes and stay inside the redirect
                                // value instead of splitting the outer query.
                                // DateUtils.getSimpleDate converts both range ends first.
                                String url = Constans.URL_LC_MIS_WEB + "account/authlogin?token=" + token
                                        + "&redirect=" + "/BusinessData/OTCReport?hotelCode=" + Uri.encode(mHotelCode
                                        + "&start=" + DateUtils.getSimpleDate(mStartDateStr)
                                        + "&end=" + DateUtils.getSimpleDate(mEndDateStr) + "&isHotel=true");
                                // The built URL and the "OTC图表" title go to AcBannerActivity, with
                                // the bottom area turned off.
                                Intent intent = new Intent(CheckQcReportActivity.this, AcBannerActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", "OTC图表");
                                intent.putExtra("showBottom", false);
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(commonBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            ToastUtils.showShort(e.getMessage());
                        }

                    }, this, map, false));
        } else if (v.getId() == R.id.stv_last_report) {
            if (mIslast) {
                ToastUtils.showShort("无法查看更早的巡店报告");
                return;
            }
            if (mLastProjectId == 0) {
                ToastUtils.showShort("不存在上次巡店报告");
                return;
            }
            // Opens the previous report with islast set to true, as a string project id together
            // with the user id.
            Intent intent = new Intent(this, QcReportActivity.class);
            intent.putExtra("projectID",mLastProjectId + "");
            intent.putExtra("JsId",jsId);
            intent.putExtra("islast",true);
            startActivity(intent);
        } else if (v.getId() == R.id.stv_qpms_report) {
            if (mLastQPMSProjectId == 0) {
                ToastUtils.showShort("不存在整改报告");
                return;
            }
            // Opens the fix report as an overlay with the project id as a string argument. The
            // fragment receives the current title before it changes to "整改报告".
            mProblemChangeFragment = new ProblemChangeFragment();
            mProblemChangeFragment.setTitle(titleTextView.getText().toString());
            Bundle arguments = new Bundle();
            arguments.putString("ProjectID", mLastQPMSProjectId + "");
            mProblemChangeFragment.setArguments(arguments);
            titleTextView.setText("整改报告");

            mSupportFragmentManager = getSupportFragmentManager();
            mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mProblemChangeFragment, "ProblemChangeFragment").commit();
        } else if (v.getId() == R.id.stv_last_problem) {
            if (mLastProjectId == 0) {
                ToastUtils.showShort("不存在上次问题闭环");
                return;
            }
            Intent intent = new Intent(this, QcProblemCircleActivity.class);
            intent.putExtra("projectID", mLastProjectId + "");
            startActivity(intent);
        } else if (v.getId() == R.id.ll_manage) {
            if (qcReportInfo == null) return;
            // The five tracking rows send the same extras and differ only in type, type name and
            // which status view's tag becomes trackId. That tag is the id set by setTvStatus and
            // is null if the type never appeared. The result comes back under
            // TRACKING_REQUEST_CODE.
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type", 1001);
            intent.putExtra("typeName", trackingMap.get(1001));
            intent.putExtra("projectID", projectID);
            intent.putExtra("trackId", (Integer) tv_manager_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_gift) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId",jsId);
            intent.putExtra("type", 1002);
            intent.putExtra("typeName", trackingMap.get(1002));
            intent.putExtra("projectID", projectID);
            intent.putExtra("trackId", (Integer) tv_gift_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_trader) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId",jsId);
            intent.putExtra("type", 1003);
            intent.putExtra("typeName", trackingMap.get(1003));
            intent.putExtra("projectID", projectID);
            intent.putExtra("trackId", (Integer) tv_trader_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_visit) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId",jsId);
            intent.putExtra("type", 1004);
            intent.putExtra("typeName", trackingMap.get(1004));
            intent.putExtra("projectID", projectID);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer) tv_visit_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_xundian_record) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId",jsId);
            intent.putExtra("type", 1005);
            intent.putExtra("typeName", trackingMap.get(1005));
            intent.putExtra("projectID", projectID);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer) tv_xundian_record_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.stv_behavior) {
            // The date range is built the same way as for the OTC chart. The five channel fields
            // are passed as their current text, including edits not yet saved.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date d = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(d);
            }
            if (StringUtils.isEmpty(mStartDateStr)) {
                try {
                    Date d = sdf.parse(mEndDateStr);
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    int day = -90;
                    c.add(Calendar.DATE, day);
                    mStartDateStr = sdf.format(c.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(this, QcBehaviorEarningActivity.class);
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("StartDateStr",DateUtils.getSimpleDate(mStartDateStr));
            intent.putExtra("EndDateStr", DateUtils.getSimpleDate(mEndDateStr));
            intent.putExtra("meituan", et_MeiTuanScore.getText().toString());
            intent.putExtra("ali", et_AliScore.getText().toString());
            intent.putExtra("elong", et_ELONGScore.getText().toString());
            intent.putExtra("ctrip", et_CTRIPScore.getText().toString());
            intent.putExtra("quna", et_QUNAScore.getText().toString());
            startActivity(intent);
        }

    }

    private void saveOrSubmit() {
        // doGet returns null after showing a toast when a check fails, and nothing is sent then. A
        // non-null result means the report content now matches the view input.
        String res = doGet();

        if (res == null) {
            return;
        }

        // Only the content object is serialized, carrying the state and every field doGet has just
        // copied in.
        String json = new Gson().toJson(qcReportInfo.getResponseContent());

        Map<String, String> params = new HashMap<String, String>();
        params.put("ReportJson", json);


        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "SaveInspectionReport", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {

                final ReturnQcReportInfo returnQcReportInfo = Utils.jsonResolve(response,
                        ReturnQcReportInfo.class);

                // doReturn chooses its outcome from the local state first and the server result
                // code second.
                doReturn(returnQcReportInfo);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // A failure only shows the dialog. The report keeps the state and the input doGet
                // wrote into it.
                Utils.showDialog(CheckQcReportActivity.this, "网络连接不可用");
            }
        });

        request.sendRequest();
    }

    private String doGet() {
        // Arrival time is required for any save. Departure time, the trader photo (1003), the
        // patrol record (1005) and, when counts differ, a room difference remark are required only
        // at state 2.
        if (arriveTime.getText().toString() == null
                || arriveTime.getText().toString().equals("")) {
            Toast.makeText(CheckQcReportActivity.this, "请输入到店时间", 200).show();
            return null;
        }
        if (qcReportInfo.getResponseContent().getState() == 2) {
            if (leaveTime.getText().toString() == null
                    || leaveTime.getText().toString().equals("")) {
                Toast.makeText(CheckQcReportActivity.this, "请输入离店时间", 200).show();
                return null;
            }
        }

        if (qcReportInfo.getResponseContent().getState() == 2) {
            // A null tag means this tracking type never appeared, and 0 means its status is "待上传".
            // Either case blocks the submit.
            if (tv_trader_status.getTag() == null || (int) tv_trader_status.getTag() == 0) {
                Toast.makeText(CheckQcReportActivity.this, "请添加加盟商合影", 200).show();
                return null;
            }
            if (tv_xundian_record_status.getTag() == null || (int) tv_xundian_record_status.getTag() == 0) {
                Toast.makeText(CheckQcReportActivity.this, "请添加城区督导巡店记录表", 200).show();
                return null;
            }
            // tv_change_room holds the integer written by the TextWatcher or by successResponse.
            if (Integer.parseInt(tv_change_room.getText().toString()) != 0) {
                if (et_change_room_tip.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入房间差异说明");
                    return null;
                }
            }
        }
        // From here on, the view input is copied into the report content that saveOrSubmit will
        // serialize.
        qcReportInfo.getResponseContent().setArriveTime(arriveTime.getText().toString());
        qcReportInfo.getResponseContent().setLeaveTime(leaveTime.getText().toString());
        qcReportInfo.getResponseContent().setArriveYaxis(alongitude + "");
        qcReportInfo.getResponseContent().setArriveXaxis(alatitude + "");
        qcReportInfo.getResponseContent().setLeaveYaxis(llongitude + "");
        qcReportInfo.getResponseContent().setLeaveXaxis(llatitude + "");
        qcReportInfo.getResponseContent().setAudioRemark(et_audio_remark.getText().toString());

        // An empty channel field is saved as 0. Non-numeric text throws NumberFormatException.
        qcReportInfo.getResponseContent().setMeiTuanScore(StringUtils.isEmpty(et_MeiTuanScore.getText().toString()) ? 0 : Float.parseFloat(et_MeiTuanScore.getText().toString()));
        qcReportInfo.getResponseContent().setELONGScore(StringUtils.isEmpty(et_ELONGScore.getText().toString()) ? 0 : Float.parseFloat(et_ELONGScore.getText().toString()));
        qcReportInfo.getResponseContent().setCTRIPScore(StringUtils.isEmpty(et_CTRIPScore.getText().toString()) ? 0 : Float.parseFloat(et_CTRIPScore.getText().toString()));
        qcReportInfo.getResponseContent().setQUNAScore(StringUtils.isEmpty(et_QUNAScore.getText().toString()) ? 0 : Float.parseFloat(et_QUNAScore.getText().toString()));
        qcReportInfo.getResponseContent().setAliScore(StringUtils.isEmpty(et_AliScore.getText().toString()) ? 0 : Float.parseFloat(et_AliScore.getText().toString()));
        // The staff list comes back from the adapter created in successResponse. That method has
        // run, because qcReportInfo is non-null by this point.
        qcReportInfo.getResponseContent().setHotelStaffs(mChannelScoreAdapter.getmDatas());
        // Empty room counts are saved as 0, the same as the channel scores.
        qcReportInfo.getResponseContent().setActualRoomNum(StringUtils.isEmpty(et_real_room.getText().toString()) ? 0 : Integer.parseInt(et_real_room.getText().toString()));
        qcReportInfo.getResponseContent().setInspectRoomNum(StringUtils.isEmpty(et_check_room.getText().toString()) ? 0 : Integer.parseInt(et_check_room.getText().toString()));
        qcReportInfo.getResponseContent().setDifferenceRemark(et_change_room_tip.getText().toString());

        qcReportInfo.getResponseContent().setCommunicatee(et_visiter.getText().toString());
        qcReportInfo.getResponseContent().setCommunicationDetail(et_xundian_content.getText().toString());
        return "ok";
    }

    private void doReturn(ReturnQcReportInfo returnQcReportInfo) {

        // State 1 only shows a saved toast. At state 2, result code "2" shows the server message
        // and the page stays open. Any other code counts as submitted: the seventh row is hidden,
        // ReportStateUtil.deleteReport runs, MyCheckQeportActivity opens and this screen finishes.
        if (qcReportInfo.getResponseContent().getState() == 1) {
            Toast.makeText(CheckQcReportActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        } else if (returnQcReportInfo.getResultCode().equals("2")) {

            Toast.makeText(CheckQcReportActivity.this, returnQcReportInfo.getResultMessage(), Toast.LENGTH_SHORT).show();

        } else {
            sevenLine.setVisibility(View.GONE);
            ReportStateUtil.deleteReport(CheckQcReportActivity.this);
            Toast.makeText(CheckQcReportActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CheckQcReportActivity.this, MyCheckQeportActivity.class));
            finish();
        }

    }

    private ChannelScoreAdapter mChannelScoreAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The child screens use resultCode 1 to signal a change; any other result is ignored.
        super.onActivityResult(requestCode, resultCode, data);


        String value = "";
        int trackID;

        // Codes 2 to 6 store the returned text in the matching report field. The server receives
        // it only on the next saveOrSubmit.
        if (requestCode == 2 && resultCode == 1) {

            value = data.getStringExtra("content");
            qcReportInfo.getResponseContent().setHardWareReport(value);
        }

        if (requestCode == 3 && resultCode == 1) {
            value = data.getStringExtra("content");
            qcReportInfo.getResponseContent().setRoomItemsReport(value);
        }
        if (requestCode == 4 && resultCode == 1) {
            value = data.getStringExtra("content");
            qcReportInfo.getResponseContent().setCleanReport(value);
        }

        if (requestCode == 5 && resultCode == 1) {
            value = data.getStringExtra("content");
            qcReportInfo.getResponseContent().setServiceReport(value);
        }
        if (requestCode == 6 && resultCode == 1) {
            value = data.getStringExtra("content");
            qcReportInfo.getResponseContent().setBasicManageReport(value);
        }
        // trackID comes back as a string and is parsed here. The type selects the status view, and
        // setTvStatus updates its text, color and the tag that doGet checks.
        if (requestCode == TRACKING_REQUEST_CODE && resultCode == 1) {
            value = data.getStringExtra("trackID");
            trackID = Integer.parseInt(value);
            int type = data.getIntExtra("type", 0);
            switch (type) {
                case 1001:
                    setTvStatus(tv_manager_status, trackID);
                    break;
                case 1002:
                    setTvStatus(tv_gift_status, trackID);
                    break;
                case 1003:
                    setTvStatus(tv_trader_status, trackID);
                    break;
                case 1004:
                    setTvStatus(tv_visit_status, trackID);
                    break;
                case 1005:
                    setTvStatus(tv_xundian_record_status, trackID);
                    break;
                default:
                    break;
            }

        }

    }

    public FragmentManager mSupportFragmentManager;

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {


        // A null result or any error code shows a failure toast. Otherwise the location client is
        // stopped if it is still running.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

            Toast.makeText(this, "定位失败", 2000).show();

        } else {

            // 停止百度定位
            if (mLocationClient.isStarted()) {

                mLocationClient.stop();
            }

        }

    }


    //获取当前定位点作为到店信息
    private void getCurrentLocation() {

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // 定位相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        option.setCoorType("bd09ll"); // BD09经纬度
        option.setTimeOut(20000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // A null fix shows a toast and enables the arrival tap again.
                if (bdLocation == null) {

                    Toast.makeText(CheckQcReportActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    isfirstarrive = true;
                } else {
                    CheckQcReportActivity.this.longitude = bdLocation.getLongitude();
                    CheckQcReportActivity.this.latitude = bdLocation.getLatitude();
                    CheckQcReportActivity.this.baidutime = "" + bdLocation.getTime();
                    CheckQcReportActivity.this.arrivetime = CheckQcReportActivity.this.baidutime;
                    CheckQcReportActivity.this.alongitude = CheckQcReportActivity.this.longitude;
                    CheckQcReportActivity.this.alatitude = CheckQcReportActivity.this.latitude;
                    // The client is stopped after the first fix, so one tap yields one arrival.
                    mLocationClient.stop();
                    getShortestDistance(alongitude, alatitude, hotellgt, hotellat);
                    // Stored under this project, with ARRIVE_X holding the longitude and ARRIVE_Y
                    // the latitude, so onResume and successResponse can restore the arrival later.
                    ReportStateUtil.setPROJECT_AID(CheckQcReportActivity.this, projectID);
                    ReportStateUtil.setARRIVE_X(CheckQcReportActivity.this, alongitude + "");
                    ReportStateUtil.setARRIVE_Y(CheckQcReportActivity.this, alatitude + "");
                    ReportStateUtil.setARRIVE_TIME(CheckQcReportActivity.this, arrivetime);
                    // The displayed arrival is the fix's own time string, not the device clock.
                    arriveTime.setText(arrivetime);
                    isfirstarrive = false;
                    Toast.makeText(CheckQcReportActivity.this, "到店时间设置成功，不可修改", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //获取当前定位点作为离店信息
    private void getCurrentLocation2() {

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // 定位相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开GPS
        option.setCoorType("bd09ll"); // BD09经纬度
        option.setTimeOut(20000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                if (bdLocation == null) {
                    Toast.makeText(CheckQcReportActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    // A null fix enables the departure tap again.
                    isfirstleave = true;
                } else {
                    CheckQcReportActivity.this.longitude = bdLocation.getLongitude();
                    CheckQcReportActivity.this.latitude = bdLocation.getLatitude();
                    CheckQcReportActivity.this.baidutime = "" + bdLocation.getTime();
                    CheckQcReportActivity.this.leavetime = CheckQcReportActivity.this.baidutime;
                    CheckQcReportActivity.this.llongitude = CheckQcReportActivity.this.longitude;
                    CheckQcReportActivity.this.llatitude = CheckQcReportActivity.this.latitude;
                    mLocationClient.stop();
                    getShortestDistance(llongitude, llatitude, hotellgt, hotellat);
                    // Stored the same way as the arrival, with LEAVE_X holding the longitude and
                    // LEAVE_Y the latitude, under this project id.
                    ReportStateUtil.setPROJECT_LID(CheckQcReportActivity.this, projectID);
                    ReportStateUtil.setLEAVE_TIME(CheckQcReportActivity.this, leavetime);
                    ReportStateUtil.setLEAVE_X(CheckQcReportActivity.this, llongitude + "");
                    ReportStateUtil.setLEAVE_Y(CheckQcReportActivity.this, llatitude + "");
                    leaveTime.setText(leavetime);
                    isfirstleave = false;
                    Toast.makeText(CheckQcReportActivity.this, "离店时间设置成功，不可修改", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * 经纬度转化为弧度
     */
    public double rad(double d) {
        // Converts degrees to radians, for example 180 gives π.
        return d * Math.PI / 180.0;
    }

    /**
     * 获取两点间的最短直线距离（米，保留两位小数）
     */
    public double getShortestDistance(double beginLng, double beginlat, double endLng,
                                      double endLat) {
        // Haversine formula: a is the latitude difference and b the longitude difference in
        // radians, and s the central angle between the points. Example: two points 0.01° of
        // latitude apart on one meridian give s ≈ 1.7453e-4, times 6378.137 km is about 1.11319
        // km.
        double radLat1 = rad(beginlat);
        double radLat2 = rad(endLat);
        double a = radLat1 - radLat2;
        double b = rad(beginLng) - rad(endLng);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Converts kilometres to metres and rounds to two decimals through a formatted string, so
        // the example gives 1113.19. The format uses the default locale.
        s = Double.parseDouble(String.format("%.2f", s * 1000));
        return s;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Whenever the activity resumes, any arrival or departure stored for this same project is
        // shown again and its coordinates are reloaded into the fields that doGet sends.
        String arriveProjectId = ReportStateUtil.getPROJECT_AID(this);
        String leaveProjectId = ReportStateUtil.getPROJECT_LID(this);
        // 到店信息
        if (projectID.equals(arriveProjectId)) {
            if (arriveProjectId != null && !"".equals(arriveProjectId)) {
                arriveTime.setFocusable(true);
                String time = ReportStateUtil.getARRIVE_TIME(this);
                arriveTime.setText(time);
                // The stored coordinate strings are parsed back to doubles, longitude from X and
                // latitude from Y.
                alongitude = Double.parseDouble(ReportStateUtil.getARRIVE_X(this));
                alatitude = Double.parseDouble(ReportStateUtil.getARRIVE_Y(this));
            }
        }

        // 离店信息
        if (projectID.equals(leaveProjectId)) {
            if (arriveProjectId != null && !"".equals(leaveProjectId)) {
                leaveTime.setFocusable(true);
                String time = ReportStateUtil.getLEAVE_TIME(this);
                leaveTime.setText(time);
                llongitude = Double.parseDouble(ReportStateUtil.getLEAVE_X(this));
                llatitude = Double.parseDouble(ReportStateUtil.getLEAVE_Y(this));
            }
        }


    }

    private void setTvStatus(TextView textView, int trackID) {
        // A trackID of 0 shows "待上传"; any other id shows "已上传". Each case has its own color.
        if (trackID == 0) {
            textView.setText("待上传");
            textView.setTextColor(Color.parseColor("#FF4F3F"));
        } else {
            textView.setText("已上传");
            textView.setTextColor(Color.parseColor("#27BA69"));
        }
        // The id kept in the tag is what doGet checks on submit and what the tracking rows send as
        // trackId.
        textView.setTag(trackID);
    }

}
