/*
 * Shows one finished inspection report for a project and lets a reviewer pass or reject it. On
 * start the screen reads the project, hotel and record ids from its launching intent and fires two
 * requests: one fills the header, the score grid, the channel scores, the staff list and the five
 * tracking statuses; the other fills the problem list. The click handler reads state that the
 * first request stored (report, last project ids, date window, tracking map) to open detail
 * screens, web charts or overlay fragments. The title text doubles as the flag that says whether
 * an overlay fragment is showing. Submitting a review posts the decision and returns to the report
 * list screen.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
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
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.CheckItemsAdapter;
import com.milevex.OPMS.adapter.QcProblemItemAdapter;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.bean.QcReportInfo;
import com.milevex.OPMS.fragment.FgQcProblemItem;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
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
 * Registered as the click listener for every tappable view, so onClick tells them apart by view
 * id; the list, the radio group and the problem adapter use their own anonymous listeners instead.
 */
public class CheckSearchReportActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftbtn;
    private RelativeLayout rightBtn;
    private TextView titleTextView;
    private String projectID;
    private String jsId;
    private VolleyRequestNethelper request;
    /**
     * Stays null until the first report response with result code "1" arrives. Handlers that need
     * the report state return early or leave out extras while it is null.
     */
    private QcReportInfo qcReportInfo = null;
    private String RevisionState;
    private String recordID;
    private String hotelCode;
    private TextView qchotelname;
    private TextView managerName;
    private TextView roomsum;
    private TextView arriveTime;
    private TextView leaveTime;
    private TextView versionnum;
    private TextView createtime;
    private TextView lastreportscore;
    private TextView lastqpmsscore;
    private TextView openingtime;
    private TextView managertype;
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
    private LinearLayout twoLine;
    private LinearLayout threeLine;
    private LinearLayout fourLine;
    private LinearLayout fiveLine;
    private LinearLayout sixLine;
    private LinearLayout sevenLine;
    private LinearLayout ll_trader;
    private LinearLayout ll_manage;
    private LinearLayout ll_gift;
    private LinearLayout ll_visit;
    private LinearLayout ll_xundian_record;

    private TextView checkbtn;
    private EditText checkcontent;
    private RadioGroup raiogroup;
    /**
     * Review decision sent as isPass. It starts true, so a reviewer who never touches the radio
     * group submits a pass, and a pass needs no remark.
     */
    private boolean ischecked=true;
    private MyListView listView;
    private CheckItemsAdapter checkItemsAdapter;
    /**
     * The order of entries added in initPageView fixes the click indices: positions 0 to 3 become
     * SubjectNo 1 to 4, and the last position opens the competitor analysis screen instead.
     */
    private ArrayList<String> dataList=new ArrayList<String>();
    private String hotelName;

    private RecyclerView rv_problem;
    private QcProblemItemAdapter qcProblemItemAdapter;
    public ProblemChangeFragment mProblemChangeFragment;
    public FgQcProblemItem mFgQcProblemItem;
    public FragmentManager mSupportFragmentManager;

    private TextView visitsNum;
    private TextView visitsReason;
    private LinearLayout ll_visitsNum;
    private LinearLayout ll_visitsReason;
    private TextView tv_record;
    private TextView tv_xundian_data;
    private EditText et_audio_remark;
    private TextView tv_third_dd;

    private TextView tv_visit_status;
    private TextView tv_gift_status;
    private TextView tv_manager_status;
    private TextView tv_trader_status;
    private TextView tv_xundian_record_status;
    private String userName;
    private TextView tv_third_area;
    private TextView tv_last_check_date;
    private TextView tv_current_check_date;
    private TextView tv_ownerName;
    private TextView tv_pms_room;
    private TextView tv_change_room;
    private EditText et_change_room_tip;
    private EditText et_visiter;
    private EditText et_xundian_content;
    private RecyclerView rv_person;
    private SuperTextView stv_otc;
    private SuperTextView stv_behavior;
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

    private TextView hotelcode;
    private TextView tv_no_problem;
    private ChannelScoreAdapter mChannelScoreAdapter;

    /**
     * Used for every tracking detail screen; onActivityResult reloads the report only when that
     * screen returns with this code and result code 1.
     */
    public final static int TRACKING_REQUEST_CODE = 0X07;
    /**
     * Tracking type (1001 to 1005) mapped to the type name the server sent. It is rebuilt on each
     * successful load and read when a tracking row is tapped to pass that name on.
     */
    private HashMap<Integer, String> trackingMap;

    /**
     * Start and end of the date range sent to the OTC chart and the behavior screen. Both come
     * from the report and are filled in lazily on click when empty.
     */
    private String mStartDateStr;
    private String mEndDateStr;
    private String mHotelCode;
    /**
     * Zero means there is no earlier report. Because the field also starts at zero, taps made
     * before the report loads show the "does not exist" toast.
     */
    private int mLastProjectId = 0;
    private int mLastQPMSProjectId = 0;
    private String hardscore;
    private String rhardscore;
    /**
     * True when this screen was itself opened as a previous report; it blocks opening an even
     * earlier report from here.
     */
    private boolean mIslast = false;
    /**
     * This one pattern both formats the fallback "now" end date and parses the end date back for
     * the 90 day step, so server dates in any other shape fail to parse there.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_check_search_report_layout);
    }


    @Override
    protected void initPageView() {

        // Extras read here are used as request parameters later; projectId drives both loads and
        // recordID is needed only for submit.
        jsId = LoginState.getUSER_UserId(this);
        projectID = getIntent().getStringExtra("projectId");
        hotelCode = getIntent().getStringExtra("hotelCode");
        recordID=getIntent().getStringExtra("recordID");
        // Absent extra means false, so only screens that open this report as a previous one pass
        // true.
        mIslast = getIntent().getBooleanExtra("islast", false);

        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        qchotelname = (TextView) findViewById(R.id.qchotelname);
        managerName = (TextView) findViewById(R.id.managerName);
        roomsum = (TextView) findViewById(R.id.roomsum);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        leaveTime = (TextView) findViewById(R.id.leaveTime);
        versionnum = (TextView) findViewById(R.id.versionnum);
        createtime = (TextView) findViewById(R.id.createtime);
        lastreportscore = (TextView) findViewById(R.id.lastreportscore);
        lastqpmsscore = (TextView) findViewById(R.id.lastqpmsscore);
        openingtime = (TextView) findViewById(R.id.openingtime);
        managertype = (TextView) findViewById(R.id.managertype);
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
        // This exact string is compared in onClick for the back button, so any screen that changes
        // the title must restore this value for the back button to finish the activity.
        titleTextView.setText("运营报告");

        checkbtn=(TextView) findViewById(R.id.checkbtn);
        checkcontent=(EditText)findViewById(R.id.checkcontent);
        raiogroup=(RadioGroup)findViewById(R.id.raiogroup);
        // Five entries; the click listener treats the fifth one (index 4) specially, so inserting
        // an item changes which screen each row opens.
        dataList.add("OTC经营指标");
        dataList.add("OTC行为指标");
        dataList.add("内部人员培养");
        dataList.add("与加盟商沟通的其他问题");
        dataList.add("竞对酒店分析");
        listView=(MyListView) findViewById(R.id.mylistview);
        checkItemsAdapter=new CheckItemsAdapter(dataList,this);
        listView.setAdapter(checkItemsAdapter);
        visitsNum = (TextView) findViewById(R.id.visitsNum);
        visitsReason = (TextView) findViewById(R.id.visitsReason);
        ll_visitsNum = (LinearLayout) findViewById(R.id.ll_visitsNum);
        ll_visitsReason = (LinearLayout) findViewById(R.id.ll_visitsReason);
        tv_record = (TextView) findViewById(R.id.tv_record);
        tv_xundian_data = (TextView) findViewById(R.id.tv_xundian_data);
        et_audio_remark = (EditText) findViewById(R.id.et_audio_remark);
        // The audio remark is display only here; it is filled from the report but cannot be
        // edited.
        et_audio_remark.setEnabled(false);
        tv_third_dd = (TextView) findViewById(R.id.tv_third_dd);
        tv_third_area = (TextView) findViewById(R.id.tv_third_area);
        tv_last_check_date = (TextView) findViewById(R.id.tv_last_check_date);
        tv_current_check_date = (TextView) findViewById(R.id.tv_current_check_date);
        tv_ownerName = (TextView) findViewById(R.id.tv_ownerName);
        tv_pms_room = (TextView) findViewById(R.id.tv_pms_room);
        tv_change_room = (TextView) findViewById(R.id.tv_change_room);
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
        // Both RecyclerViews need a layout manager before their adapters can lay anything out;
        // rv_person gets its adapter only when the report arrives.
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
        // Opens the questions under one top level subject as an overlay fragment, keyed by the
        // project and subject ids the adapter hands back.
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String projectID, String maxSubjectID, String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                mFgQcProblemItem.setDudao(true);
                // The fragment receives the current title before the title is changed below, so it
                // has the value to put back when it closes.
                mFgQcProblemItem.setTitle(titleTextView.getText().toString());
                mFgQcProblemItem.setParamter(projectID,maxSubjectID);
                mSupportFragmentManager = getSupportFragmentManager();
                // Added on top of the report rather than replacing it, under a tag that the back
                // button looks up to decide whether to remove it.
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mFgQcProblemItem, "FgQcProblemItem").commit();
                // Changing the title away from the report title is what makes the back button
                // remove overlays instead of finishing.
                titleTextView.setText(maxSubjectName);
            }
        });

        rv_problem.setAdapter(qcProblemItemAdapter);

        tv_no_problem = (TextView) findViewById(R.id.tv_no_problem);


    }

    @Override
    protected void initPageViewListener() {
        // Every view used here must already have been found in initPageView, otherwise these calls
        // fail on null.
        leftbtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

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

        checkbtn.setOnClickListener(this);
        // Wrapped in a single click debouncer so quick repeated taps on the record view do not
        // launch the record screen more than once.
        ClickUtils.applySingleDebouncing(tv_record, this);

        raiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button from the group rather than using checkedId; the choice
                // is decided purely by comparing the button's label text.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rd = (RadioButton) findViewById(radioButtonId);


                // Only a button labelled with this exact text counts as a pass; any other label
                // sets the decision to reject, which makes a remark required.
                if("通过".equals(rd.getText().toString()))
                {
                    ischecked=true;
                }
                else
                {
                    ischecked=false;
                }



            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions below the last one open the subject detail screen with a one based
                // subject number, for example tapping the third row (i = 2) sends SubjectNo 3.
                if(i!=dataList.size()-1) {
                    Intent intent = new Intent(CheckSearchReportActivity.this, SearchReportDetialActivity.class);
                    intent.putExtra("SubjectNo", i + 1);
                    intent.putExtra("projectID", projectID);
                    startActivity(intent);
                }else
                {
                    // The competitor screen needs the report state, so taps are ignored until the
                    // report has loaded.
                    if (qcReportInfo == null) return;
                    Intent intent = new Intent(CheckSearchReportActivity.this, OpponentHotelAnalyseActivity.class);
                    intent.putExtra("projectID", projectID);
                    intent.putExtra("JsId", jsId);
                    intent.putExtra("state",""+qcReportInfo.getResponseContent().getState());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loading starts here and is repeated from onActivityResult after a tracking screen
        // reports a change.
        request();

    }

    /**
     * Sends two independent requests at once, the report over Volley and the problem list over
     * Retrofit; they can finish in either order and each updates only its own views.
     */
    private void request() {
        Map<String, String> mParamsMap = new HashMap<String, String>();

        mParamsMap.put("projectID", projectID);

        mParamsMap.put("jsId", LoginState.getUSER_UserId(this));


        // The same field holds the submit request later, so only the most recent Volley helper is
        // referenced from here.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "BulidInspectionReport", mParamsMap);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(final String response) {
                Log.e("VolleyResponse", response);
                // The raw body is logged, then parsed into the report bean and handed to
                // successResponse, which checks the result code itself.
                final QcReportInfo qcreport = Utils.jsonResolve(response, QcReportInfo.class);
                successResponse(qcreport);

            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Any Volley failure shows the same network dialog and leaves the screen with
                // whatever it showed before.
                Utils.showDialog(CheckSearchReportActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
        // Problem list query, keyed by project id alone since hotelcode is sent empty.
        Map<String, String> maxParams = new HashMap<>();
        maxParams.put("hotelcode", "");
        maxParams.put("projectID", projectID);
        RetrofitManager.getInstance(OpmsConstans.URL)
                .dpmsService.GetHistoryInspectionReportMaxTaskIssue(maxParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HistoryQcProblemReportBean>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {
                    @Override
                    public void onNext(HistoryQcProblemReportBean resultBean) {
                        // Result code "1" means success; any other code shows the server's message
                        // and leaves the problem list as it was.
                        if ("1".equals(resultBean.getResultCode())) {
                            // A null or empty list shows the "no problems" text and hides the
                            // list; anything else does the reverse.
                            if(resultBean.getResponseContent().getMaxTaskItemsList()==null||
                                    resultBean.getResponseContent().getMaxTaskItemsList().size()==0){
                                tv_no_problem.setVisibility(View.VISIBLE);
                                rv_problem.setVisibility(View.GONE);
                            }else {
                                tv_no_problem.setVisibility(View.GONE);
                                rv_problem.setVisibility(View.VISIBLE);
                            }
                            // The adapter receives the list even when it is null or empty, so a
                            // reload clears rows left from an earlier load.
                            qcProblemItemAdapter.setProblemItemList(resultBean.getResponseContent().getMaxTaskItemsList());
                        } else {
                            ToastUtils.showShort(resultBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, maxParams, true));
    }

    /**
     * Copies every part of a successful report into the views and stores the values that later
     * clicks depend on: the report itself, the date window, the last project ids, the hotel code,
     * the user name and the tracking map.
     */
    private void successResponse(final QcReportInfo qcreport) {
        // Codes other than "1" are ignored silently: no message, and earlier state is kept.
        if (qcreport.getResultCode().equals("1")) {

            qcReportInfo = qcreport;
            hotelName = qcreport.getResponseContent().getHotelName();
            // The hotel line is code and name joined by a hyphen, for example code "A12" and name
            // "Lake Inn" give "A12-Lake Inn".
            qchotelname.setText(qcreport.getResponseContent().getHotelCode() + "-" + hotelName);
            managerName.setText(qcreport.getResponseContent().getManagerName());
            roomsum.setText(qcreport.getResponseContent().getRoomNum() + "");
            arriveTime.setText(qcreport.getResponseContent().getArriveTime());
            leaveTime.setText(qcreport.getResponseContent().getLeaveTime());
            versionnum.setText(qcreport.getResponseContent().getReportNo());
            createtime.setText(qcreport.getResponseContent().getQualityInspectionTime());
            lastreportscore.setText(qcreport.getResponseContent().getLastReportScore());
            openingtime.setText(qcreport.getResponseContent().getOpeningTime());
            managertype.setText(qcreport.getResponseContent().getManagerType());
            grande11.setText(qcreport.getResponseContent().getHardWareSupposedScore() + "");
            qcreport.getResponseContent().getHardWareRefScore();
            grande12.setText(qcreport.getResponseContent().getHardWareActulScore() + "");
            // Scores arrive as ratios and are shown as percentages with two decimals, for example
            // 0.8567 × 100 gives "85.67". The same formula is used for each category row and the
            // total row.
            grande13.setText(String.format("%.2f", qcreport.getResponseContent().getHardWareScore() * 100) + "");
            grande21.setText(qcreport.getResponseContent().getRoomItemsSupposedScore() + "");
            grande22.setText(qcreport.getResponseContent().getRoomItemsActulScore() + "");
            grande23.setText(String.format("%.2f", qcreport.getResponseContent().getRoomItemsScore() * 100) + "");
            grande31.setText(qcreport.getResponseContent().getCleanSupposedScore() + "");
            grande32.setText(qcreport.getResponseContent().getCleanActulScore() + "");
            grande33.setText(String.format("%.2f", qcreport.getResponseContent().getCleanScore() * 100) + "");
            grande41.setText(qcreport.getResponseContent().getServiceSupposedScore() + "");
            grande42.setText(qcreport.getResponseContent().getServiceActulScore() + "");
            grande43.setText(String.format("%.2f", qcreport.getResponseContent().getServiceScore() * 100) + "");
            grande51.setText(qcreport.getResponseContent().getBasicManageSupposedScore() + "");
            grande52.setText(qcreport.getResponseContent().getBasicManageActulScore() + "");
            grande53.setText(String.format("%.2f", qcreport.getResponseContent().getBasicManageScore() * 100) + "");
            grande61.setText(qcreport.getResponseContent().getTotalSupposedScore() + "");
            grande62.setText(qcreport.getResponseContent().getTotalActulScore() + "");
            grande63.setText(String.format("%.2f", qcreport.getResponseContent().getTotalScore() * 100) + "");
            tv_xundian_data.setText(qcReportInfo.getPlanDetailContent());
            et_audio_remark.setText(qcreport.getResponseContent().getAudioRemark());
            // A null or empty user name shows a placeholder instead of a blank field.
            if (qcreport.getResponseContent().getUserName() == null ||
                    qcreport.getResponseContent().getUserName().equals("")) {
                tv_third_dd.setText("--|--");
            } else {
                tv_third_dd.setText(qcreport.getResponseContent().getUserName());

            }
            visitsNum.setText(qcreport.getResponseContent().getInspectionTime());
            tv_third_area.setText(qcreport.getResponseContent().getSmallArea());
            // The last inspection date becomes the start of the chart window and the inspection
            // time becomes the end.
            mStartDateStr = qcreport.getResponseContent().getLastInspectionDate();
            mEndDateStr = qcreport.getResponseContent().getQualityInspectionTime();
            tv_last_check_date.setText(qcreport.getResponseContent().getLastInspectionDate());
            // With no inspection time the end falls back to the current time in the sdf pattern,
            // and the same value is shown as the current check date.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }
            tv_current_check_date.setText(mEndDateStr);
            lastreportscore.setText(qcreport.getResponseContent().getLastReportScore());
            lastqpmsscore.setText(qcreport.getResponseContent().getLastQualityScore());
            tv_ownerName.setText(qcreport.getResponseContent().getOwnerName());
            tv_pms_room.setText(qcreport.getResponseContent().getRoomNum());
            et_MeiTuanScore.setText(qcreport.getResponseContent().getMeiTuanScore() + "");
            et_AliScore.setText(qcreport.getResponseContent().getAliScore() + "");
            et_ELONGScore.setText(qcreport.getResponseContent().getELONGScore() + "");
            et_CTRIPScore.setText(qcreport.getResponseContent().getCTRIPScore() + "");
            et_QUNAScore.setText(qcreport.getResponseContent().getQUNAScore() + "");
            // These ids gate the previous report, previous problem loop and correction report
            // buttons; zero means none.
            mLastProjectId = qcreport.getResponseContent().getLastProjectID();
            mLastQPMSProjectId = qcreport.getResponseContent().getLastQPMSProjectID();
            // A new staff adapter is built on every load, in read only mode per its false flag, so
            // reloads replace the list rather than adding to it.
            mChannelScoreAdapter = new ChannelScoreAdapter(CheckSearchReportActivity.this, qcreport.getResponseContent().getHotelStaffs(), false);
            rv_person.setAdapter(mChannelScoreAdapter);
            visitsReason.setText(qcreport.getResponseContent().getInspectionReason());
            et_check_room.setText(qcreport.getResponseContent().getInspectRoomNum() + "");
            et_real_room.setText(qcreport.getResponseContent().getActualRoomNum() + "");
            //差异房数量=实际验收-pms总房量
            int differenceNum = qcreport.getResponseContent().getActualRoomNum() - Integer.parseInt(tv_pms_room.getText().toString());
            tv_change_room.setText(differenceNum + "");
            et_change_room_tip.setText(qcreport.getResponseContent().getDifferenceRemark());
            et_visiter.setText(qcreport.getResponseContent().getCommunicatee());
            et_xundian_content.setText(qcreport.getResponseContent().getCommunicationDetail());
            // A fresh map on each load, so type names from an earlier load do not survive a
            // reload.
            trackingMap = new HashMap<>();
            if (qcreport.getResponseContent().getTrackings() != null) {
                for (int i = 0; i < qcreport.getResponseContent().getTrackings().size(); i++) {
                    int type = qcreport.getResponseContent().getTrackings().get(i).getType();
                    trackingMap.put(type, qcreport.getResponseContent().getTrackings().get(i).getTypeName());
                    // Each known type updates its own status label; a type outside 1001 to 1005 is
                    // still stored in the map but updates no view.
                    switch (type) {
                        case 1001:
                            setTvStatus(tv_manager_status, qcreport.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1002:
                            setTvStatus(tv_gift_status, qcreport.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1003:
                            setTvStatus(tv_trader_status, qcreport.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1004:
                            setTvStatus(tv_visit_status, qcreport.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1005:
                            setTvStatus(tv_xundian_record_status, qcreport.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                    }
                }
            }

            // Kept for the tracking detail screens, which receive it on each row tap.
            userName = qcreport.getResponseContent().getUserName();
            mHotelCode = qcreport.getResponseContent().getHotelCode();

        }
    }

    @Override
    public void onClick(View v) {
        // Back button: on the report title it hides the keyboard and closes; on any other title it
        // restores the report title and removes whichever overlay fragments are present.
        if (v.getId() == R.id.leftBtn) {
            if (titleTextView.getText().equals("运营报告")) {
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                this.finish();
            } else {
                titleTextView.setText("运营报告");
                mSupportFragmentManager = getSupportFragmentManager();
                // Removal is guarded by a tag lookup, because the fragment fields may hold an
                // instance that was never added or was already removed.
                if (mSupportFragmentManager.findFragmentByTag(
                        "ProblemChangeFragment") != null) {
                    mSupportFragmentManager.beginTransaction().
                            remove(mProblemChangeFragment).commit();
                }
                if (mSupportFragmentManager.findFragmentByTag(
                        "FgQcProblemItem") != null) {
                    mSupportFragmentManager.beginTransaction().
                            remove(mFgQcProblemItem).commit();
                }
            }
        } else if (v.getId() == R.id.rightBtn) {
            //跳转到质检评分信息

            Intent intent = new Intent(CheckSearchReportActivity.this, QcGradeActivity.class);
            intent.putExtra("projectId", projectID);
            intent.putExtra("hotelCode", hotelCode);
            // This flag value is passed so the grade screen can tell it was opened from this
            // review screen.
            intent.putExtra("checkflag", "check");
            startActivity(intent);
        } else if (v.getId() == R.id.two_line) {
            Intent intent = new Intent(this, SearchReportItemActivity.class);
            intent.putExtra("kind", "硬件设施");
            // When the report has not loaded, the item screen is still opened but receives only
            // the kind extra.
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", qcReportInfo.getResponseContent().getHardWareActulScore() + "");
                intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getHardWareSupposedScore() + "");
                // Same ratio to percentage formatting as the score grid, so the detail screen
                // shows the values seen here.
                intent.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getHardWareScore() * 100) + "");
                intent.putExtra("content", qcReportInfo.getResponseContent().getHardWareReport());

                // The reference score pair is sent alongside the actual pair under separate keys
                // ("actualscore" and "canscore").
                intent.putExtra("actualscore", qcReportInfo.getResponseContent().getHardWareRefActualScore() + "");
                intent.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getHardWareRefScore() * 100) + "");

            }
            startActivity(intent);
        } else if (v.getId() == R.id.three_line) {
            Intent intent = new Intent(this, SearchReportItemActivity.class);
            intent.putExtra("kind", "客用品");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", qcReportInfo.getResponseContent().getRoomItemsActulScore() + "");
                intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getRoomItemsSupposedScore() + "");
                intent.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getRoomItemsScore() * 100) + "");
                intent.putExtra("content", qcReportInfo.getResponseContent().getRoomItemsReport());

                intent.putExtra("actualscore", qcReportInfo.getResponseContent().getRoomItemsRefActualScore() + "");
                intent.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getRoomItemsRefScore() * 100) + "");

            }
            startActivity(intent);
        } else if (v.getId() == R.id.four_line) {
            Intent intent = new Intent(this, SearchReportItemActivity.class);
            intent.putExtra("kind", "清洁卫生");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", qcReportInfo.getResponseContent().getCleanActulScore() + "");
                intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getCleanSupposedScore() + "");
                intent.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getCleanScore() * 100) + "");
                intent.putExtra("content", qcReportInfo.getResponseContent().getCleanReport());

                intent.putExtra("actualscore", qcReportInfo.getResponseContent().getCleanRefActualScore() + "");
                intent.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getCleanRefScore() * 100) + "");

            }
            startActivity(intent);
        } else if (v.getId() == R.id.five_line) {
            Intent intent = new Intent(this, SearchReportItemActivity.class);
            intent.putExtra("kind", "服务质量");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", qcReportInfo.getResponseContent().getServiceActulScore() + "");
                intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getServiceSupposedScore() + "");
                intent.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getServiceScore() * 100) + "");
                intent.putExtra("content", qcReportInfo.getResponseContent().getServiceReport());

                intent.putExtra("actualscore", qcReportInfo.getResponseContent().getServiceRefActualScore() + "");
                intent.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getServiceRefScore() * 100) + "");

            }
            startActivity(intent);
        } else if (v.getId() == R.id.six_line) {
            Intent intent = new Intent(this, SearchReportItemActivity.class);
            intent.putExtra("kind", "基础管理");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", qcReportInfo.getResponseContent().getBasicManageActulScore() + "");
                intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getBasicManageSupposedScore() + "");
                intent.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getBasicManageScore() * 100) + "");
                intent.putExtra("content", qcReportInfo.getResponseContent().getBasicManageReport());

                intent.putExtra("actualscore", qcReportInfo.getResponseContent().getBasicManageRefActualScore() + "");
                intent.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getBasicManageRefScore() * 100) + "");

            }
            startActivity(intent);
        } else if (v.getId() == R.id.checkbtn) {
            String content= checkcontent.getText().toString().trim();

            // Rejecting needs a remark and shows a dialog when it is empty; passing submits
            // whatever was typed, empty included.
            if(!ischecked)
            {
                if("".equals(content)|| content==null)
                {
                    Utils.showDialog(this,"审核内容不能为空");
                }else {
                    submit(content);
                }
            }else {
                submit(content);
            }
        } else if (v.getId() == R.id.tv_record) {
            Intent intent = new Intent(this, RecordDetailActivity.class);
            intent.putExtra("completed", true);
            intent.putExtra("projectID", projectID);
            intent.putExtra("hotelName", hotelName);
            startActivity(intent);
        } else if (v.getId() == R.id.stv_otc) {
            // End date fallback: when no end is known the current time is used and kept in the
            // field for later clicks.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }

            // With no start date the window is the 90 days before the end at the same time of day,
            // for example an end at 10:30:00 gives a start 90 calendar days earlier at 10:30:00.
            if (StringUtils.isEmpty(mStartDateStr)) {
                try {
                    Date mEndDate = sdf.parse(mEndDateStr);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(mEndDate);
                    cal.add(Calendar.DATE, -90);
                    Date mStartDate = cal.getTime();
                    mStartDateStr = sdf.format(mStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            final String jsid = LoginState.getUSER_UserId(this);
            Map<String, String> params = new HashMap<>();
            params.put("jsid", jsid);
            params.put("appId", Constans.MIS_APP_ID);
            // First fetches a login token from the MIS web service; the chart page is opened only
            // after the token arrives.
            RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB)
                    .dpmsService.GetMisToken(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {
                        @Override
                        public void onNext(CommonBean resultBean) {
                            // This service reports success with "0", unlike the report calls that
                            // use "1".
                            if ("0".equals(resultBean.getCode())) {
                                String token = resultBean.getResult();
                                // The token goes in the authlogin query while everything from the
                                // hotel code on is percent encoded as one block, so the "&start",
                                // "&end" and "&isHotel" parts are escaped and travel inside the
                                // redirect value rather than as separate parameters of the login
                                // URL.
                                String url = Constans.URL_LC_MIS_WEB + "account/authlogin?token=" + token
                                        + "&redirect=/BusinessData/OTCReport?hotelCode="
                                        + Uri.encode(mHotelCode + "&start=" + DateUtils.getSimpleDate(mStartDateStr) +
                                        "&end=" + DateUtils.getSimpleDate(mEndDateStr) + "&isHotel=true");

                                Intent intent = new Intent(CheckSearchReportActivity.this, AcBannerActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", "OTC图表");
                                intent.putExtra("showBottom", false);
                                CheckSearchReportActivity.this.startActivity(intent);
                            } else {
                                ToastUtils.showShort(resultBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }, this, params, false));
        } else if (v.getId() == R.id.stv_last_report) {
            // A report opened as a previous report cannot open one further back, so the chain
            // stops after a single step.
            if (mIslast) {
                ToastUtils.showShort("无法查看更早的巡店报告");
                return;
            }
            if (mLastProjectId == 0) {
                ToastUtils.showShort("不存在上次巡店报告");
            } else {
                // Opens the previous report with islast set, which arms the check above in that
                // screen.
                Intent intent = new Intent(this, QcReportActivity.class);
                intent.putExtra("projectID", "" + mLastProjectId);
                intent.putExtra("JsId", LoginState.getUSER_UserId(this));
                intent.putExtra("islast", true);
                startActivity(intent);
            }
        }else if (v.getId() == R.id.stv_qpms_report) {
            if (mLastQPMSProjectId == 0) {
                ToastUtils.showShort("不存在整改报告");
            } else {
                // The correction report is shown as an overlay fragment under its own tag,
                // receiving the project id as a string argument and the current title so it can
                // restore it.
                mProblemChangeFragment = new ProblemChangeFragment();
                mProblemChangeFragment.setTitle(titleTextView.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putString("ProjectID", "" + mLastQPMSProjectId);
                mProblemChangeFragment.setArguments(bundle);
                // Changing the title here makes the back button remove the fragment instead of
                // closing the activity.
                titleTextView.setText("整改报告");
                mSupportFragmentManager = getSupportFragmentManager();
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mProblemChangeFragment, "ProblemChangeFragment").commit();
            }
        } else if (v.getId() == R.id.stv_last_problem) {
            if (mLastProjectId == 0) {
                ToastUtils.showShort("不存在上次问题闭环");
            } else {
                // The previous problem loop uses the same last project id as the previous report
                // button.
                Intent intent = new Intent(this, QcProblemCircleActivity.class);
                intent.putExtra("projectID", "" + mLastProjectId);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.ll_manage) {
            // The five tracking rows share this pattern: nothing happens until the report has
            // loaded, then the detail screen gets the type, its name, the stored track id and the
            // report state, and is started for a result so a change can trigger a reload.
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type", 1001);
            intent.putExtra("typeName", trackingMap.get(1001));
            intent.putExtra("projectID", projectID);
            // The track id comes from the tag that setTvStatus stored; if no tracking of this type
            // came back, the tag is still null.
            intent.putExtra("trackId", (Integer) tv_manager_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            // A result code of 1 from this screen makes onActivityResult call request() again to
            // refresh the statuses.
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_gift) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type", 1002);
            intent.putExtra("typeName", trackingMap.get(1002));
            intent.putExtra("projectID", projectID);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer) tv_gift_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_trader) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type", 1003);
            intent.putExtra("typeName", trackingMap.get(1003));
            intent.putExtra("projectID", projectID);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer) tv_trader_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_visit) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("type", 1004);
            intent.putExtra("typeName", trackingMap.get(1004));
            intent.putExtra("projectID", projectID);
            intent.putExtra("trackId", (Integer) tv_visit_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_xundian_record) {
            if (qcReportInfo == null) return;
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("state", qcReportInfo.getResponseContent().getState());
            intent.putExtra("type", 1005);
            intent.putExtra("typeName", trackingMap.get(1005));
            intent.putExtra("projectID", projectID);
            intent.putExtra("trackId", (Integer) tv_xundian_record_status.getTag());
            intent.putExtra("hotelcode", mHotelCode);
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("userName", userName);
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId()==R.id.stv_behavior){

            // Same date defaults as the OTC chart; both handlers write the computed values into
            // the shared fields, so whichever runs first fixes the window for the other.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }

            if (StringUtils.isEmpty(mStartDateStr)) {
                try {
                    Date mEndDate = sdf.parse(mEndDateStr);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(mEndDate);
                    cal.add(Calendar.DATE, -90);
                    Date mStartDate = cal.getTime();
                    mStartDateStr = sdf.format(mStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(this, QcBehaviorEarningActivity.class);
            intent.putExtra("hotelcode", mHotelCode);
            // Dates are converted by DateUtils.getSimpleDate before sending, as in the OTC URL.
            intent.putExtra("StartDateStr", DateUtils.getSimpleDate(mStartDateStr));
            intent.putExtra("EndDateStr", DateUtils.getSimpleDate(mEndDateStr));
            // Channel scores are read from the on screen fields, which successResponse filled from
            // the report.
            intent.putExtra("meituan", et_MeiTuanScore.getText().toString());
            intent.putExtra("ali", et_AliScore.getText().toString());
            intent.putExtra("elong", et_ELONGScore.getText().toString());
            intent.putExtra("ctrip", et_CTRIPScore.getText().toString());
            intent.putExtra("quna", et_QUNAScore.getText().toString());
            startActivity(intent);
        }
    }



    //提交接口
    private void submit(String content) {

        // Posts the review decision for the record id received in the launching intent.
        Map<String, String> mParamsMap = new HashMap<String, String>();

        mParamsMap.put("recordID", recordID);
        // The boolean is sent as the text "true" or "false".
        mParamsMap.put("isPass", ischecked+"");
        mParamsMap.put("checkUserTrueName", LoginState.getUSER_TrueName(this));
        mParamsMap.put("checkRemark", ("".equals(content)&&content==null)?"":content);

        // Replaces the request field, so it points at the submit request from here on.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "CheckReport", mParamsMap);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(final String response) {
                final CommonBean commonBean = Utils.jsonResolve(response, CommonBean.class);
                // Parsing and result handling are left to submitsuccess.
                submitsuccess(commonBean);

            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(CheckSearchReportActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();

    }

    /**
     * Result code "1" means the review was saved: a toast is shown, the report list screen is
     * started and this screen closes. Any other code shows the server message and keeps the screen
     * open so the reviewer can try again.
     */
    protected void submitsuccess(CommonBean commonBean) {

        if ("1".equals(commonBean.getResultCode())) {
            Toast.makeText(this, "审核完成", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, CheckQeportActivity.class));
            this.finish();
        } else {
            Utils.showDialog(this, commonBean.getResultMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TRACKING_REQUEST_CODE && resultCode == 1) {
            request();
        }
    }

    /**
     * Track id 0 shows the pending text in red; any other id shows the uploaded text in green.
     */
    private void setTvStatus(TextView tv_status, int trackID) {
        if (trackID == 0) {
            tv_status.setText("待上传");
            tv_status.setTextColor(Color.parseColor("#FF4F3F"));
        } else {
            tv_status.setText("已上传");
            tv_status.setTextColor(Color.parseColor("#27BA69"));
        }
        // The id is kept in the view tag so the row click can pass it on without a separate field
        // for each type.
        tv_status.setTag(trackID);
    }
}
