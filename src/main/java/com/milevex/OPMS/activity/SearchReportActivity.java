/*
 * Shows a finished inspection (operations) report for one project. initPageView reads projectID,
 * hotelCode, jsId and an islast flag from the intent. request() then sends two independent calls:
 * one fills every header, score and tracking view through successResponse, and the other fills the
 * closed-loop problem list. onClick handles the buttons, score rows, tracking rows, chart links
 * and export links, and it relies on state that successResponse stores (qcReportInfo, trackingMap,
 * hotel code, last project ids, date range). Problem and rectification views open as fragments
 * stacked in R.id.rl_fragment, and the title text marks whether such a fragment is showing.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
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
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.CheckItemsAdapter;
import com.milevex.OPMS.adapter.QcProblemItemAdapter;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.bean.QcReportInfo;
import com.milevex.OPMS.fragment.FgQcProblemItem;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.milevex.OPMS.view.MyListView;
import com.umeng.socialize.UMShareListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick method handles every clickable view
 * registered in initPageViewListener, apart from the list item listeners.
 */
public class SearchReportActivity extends BaseActivity implements View.OnClickListener {
    private VolleyRequestNethelper request;
    private RelativeLayout leftbtn;
    private RelativeLayout rightBtn;
    private TextView titleTextView;
    private TextView qchotelname;
    private TextView managerName;
    private TextView roomSum;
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
    /**
     * Read from the intent in initPageView and sent with both report requests; it is also
     * forwarded to the detail, record, tracking and export screens.
     */
    private String projectID;
    /**
     * Intent value used only by the trend chart button; the OTC, behavior and tracking links use
     * mHotelCode from the loaded report instead.
     */
    private String hotelCode;
    /**
     * Stays null until a report with result code 1 arrives. The score-row branches and the
     * competitor-analysis list item check it; the tracking rows rely instead on trackingMap being
     * assigned in the same call.
     */
    private QcReportInfo qcReportInfo = null;
    private TextView visitsNum;
    private TextView visitsReason;
    private LinearLayout ll_visitsReason;
    private LinearLayout ll_visitsNum;
    private LinearLayout sixLine;
    private TextView tv_xundian_data;
    private EditText et_audio_remark;
    private TextView tv_record;
    private RecyclerView rv_problem;
    private QcProblemItemAdapter qcProblemItemAdapter;
    private TextView tv_no_problem;
    private TextView tv_third_dd;
    private TextView tv_third_area;
    private TextView tv_last_check_date;
    private TextView tv_current_check_date;
    private TextView tv_ownerName;
    private TextView tv_pms_room;
    private TextView tv_change_room;
    private EditText et_change_room_tip;
    private EditText et_visiter;
    private EditText et_xundian_content;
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
    private RecyclerView rv_person;
    private ChannelScoreAdapter mChannelScoreAdapter;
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
     * These fragment references are kept so the back button can remove the same instances that
     * were added. Each problem-item tap or rectification tap replaces the stored reference.
     */
    public FgQcProblemItem mFgQcProblemItem;
    public FragmentManager mSupportFragmentManager;
    public ProblemChangeFragment mProblemChangeFragment;
    private TextView tv_check_title;
    private TextView tv_out_origin;
    private String RevisionState;
    private TextView tv_out_simple;
    /**
     * Set from the report's user name at the end of successResponse and passed to the tracking
     * detail screens; null until a report has loaded.
     */
    private String userName;
    private TextView photocount;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_search_report_layout);
    }

    /**
     * request() sends projectID and jsId, so those must already have been read from the intent in
     * initPageView when this runs.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        request();
    }



    /**
     * Sends two independent requests whose answers can arrive in either order. The Volley call to
     * BulidInspectionReport is parsed into QcReportInfo and applied by successResponse. The RxJava
     * call fetches the closed-loop problem list. onActivityResult calls this again to refresh both
     * after a tracking detail screen returns result code 1.
     */
    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("projectID", projectID);
        params.put("jsId", jsId);



        // The endpoint name is appended to the shared OPMS base URL, and the only parameters are
        // projectID and jsId.
        request = new VolleyRequestNethelper(this,  OpmsConstans.URL + "BulidInspectionReport", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                // Logs the raw body at error level before parsing, whatever its result code.
                Log.e("VolleyResponse",response);
                // The parsed report goes straight to successResponse, which ignores any result
                // code other than 1.
                successResponse(Utils.jsonResolve(response,QcReportInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError e) {
                // Any VolleyError delivered here shows the same "network connection unavailable"
                // dialog and leaves every view as it was.
                Utils.showDialog(SearchReportActivity.this,"网络连接不可用");
            }
        });
        // Requests are sent one after the other without waiting, so the problem list below may be
        // filled before or after the report header.
        request.sendRequest();

        //请求质控报告问题闭环

        Map<String, String> map = new HashMap<>();
        // hotelcode is sent as an empty string, so only projectID carries a value in this query.
        map.put("hotelcode", "");
        map.put("projectID", projectID);
        // Subscribes on the RxJava io scheduler and observes on the Android main thread, which the
        // view visibility and adapter updates in onNext require.
        RetrofitManager.getInstance(OpmsConstans.URL)
                .dpmsService
                .GetHistoryInspectionReportMaxTaskIssue(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {
                    @Override
                    public void onNext(HistoryQcProblemReportBean bean) {
                        // For this service, result code 1 means success; any other code only shows
                        // the server's message as a toast and leaves the list untouched.
                        if ("1".equals(bean.getResultCode())) {
                            // A null or empty item list shows the "no problems" text in place of
                            // the list. For example, zero items makes tv_no_problem visible and
                            // rv_problem gone, while three items reverse that.
                            if (bean.getResponseContent().getMaxTaskItemsList() != null && bean.getResponseContent().getMaxTaskItemsList().size() != 0) {
                                tv_no_problem.setVisibility(View.GONE);
                                rv_problem.setVisibility(View.VISIBLE);
                            } else {
                                tv_no_problem.setVisibility(View.VISIBLE);
                                rv_problem.setVisibility(View.GONE);
                            }

                            // The adapter is handed the list whether or not it is empty or null,
                            // so the visibility switch above decides what the user sees.
                            qcProblemItemAdapter.setProblemItemList(bean.getResponseContent().getMaxTaskItemsList());
                        } else {
                            ToastUtils.showShort(bean.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Transport or parsing failures surface only as a toast with the wrapped
                        // throwable's message.
                        ToastUtils.showShort(responeThrowable.getMessage());
                    }
                }, this, map, true));
    }

    @Override
    protected void initPageView() {
        // Extras missing from the intent leave projectID, hotelCode and jsId null and mIslast
        // false.
        if (getIntent() != null) {
            projectID = getIntent().getStringExtra("projectID");
            hotelCode = getIntent().getStringExtra("hotelCode");
            jsId = getIntent().getStringExtra("jsId");
            // When true, the last-report button refuses to open an even earlier report.
            mIslast = getIntent().getBooleanExtra("islast",false);
        }

        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        qchotelname = (TextView) findViewById(R.id.qchotelname);
        managerName = (TextView) findViewById(R.id.managerName);
        roomSum = (TextView) findViewById(R.id.roomsum);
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

        // This exact title string is also what onClick compares against to decide whether an
        // overlay fragment is open, so the two must change together.
        titleTextView.setText("运营报告");
        // Five check sections: OTC business indicators, OTC behavior indicators, internal staff
        // development, other franchisee issues, and competitor hotel analysis. The list click
        // handler treats the last entry specially and maps the first four to subject numbers 1 to
        // 4.
        dataList.add("OTC经营指标");
        dataList.add("OTC行为指标");
        dataList.add("内部人员培养");
        dataList.add("与加盟商沟通的其他问题");
        dataList.add("竞对酒店分析");


        listView = (MyListView) findViewById(R.id.mylistview);
        // The adapter keeps a reference to dataList, so the five entries are added before it is
        // built.
        checkItemsAdapter = new CheckItemsAdapter(dataList, this);
        listView.setAdapter(checkItemsAdapter);
        visitsNum = (TextView) findViewById(R.id.visitsNum);
        visitsReason = (TextView) findViewById(R.id.visitsReason);
        ll_visitsNum = (LinearLayout) findViewById(R.id.ll_visitsNum);
        ll_visitsReason = (LinearLayout) findViewById(R.id.ll_visitsReason);
        tv_xundian_data = (TextView) findViewById(R.id.tv_xundian_data);
        et_audio_remark = (EditText) findViewById(R.id.et_audio_remark);
        tv_record = (TextView) findViewById(R.id.tv_record);

        rv_problem = (RecyclerView) findViewById(R.id.rv_problem);

        // The problem list needs a layout manager before it can show any rows.
        rv_problem.setLayoutManager(new LinearLayoutManager(SearchReportActivity.this));
        qcProblemItemAdapter = new QcProblemItemAdapter(SearchReportActivity.this);



        // Tapping a problem subject overlays FgQcProblemItem in R.id.rl_fragment under the tag the
        // back button looks for. It then replaces the title with the subject name, which tells the
        // back button that an overlay is open.
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,String projectID,String maxSubjectID, String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                mFgQcProblemItem.setDudao(true);
                // The fragment receives the title that was showing before it is replaced below.
                mFgQcProblemItem.setTitle(titleTextView.getText().toString());
                mFgQcProblemItem.setParamter(projectID,maxSubjectID);

                mSupportFragmentManager = getSupportFragmentManager();
                // The fragment is added rather than replaced, so it lies on top of the report
                // layout inside rl_fragment until the back button removes it.
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mFgQcProblemItem, "FgQcProblemItem").commit();
                titleTextView.setText(maxSubjectName);
            }
        });
        // Set after the click listener is attached, so every row the adapter binds already has it.
        rv_problem.setAdapter(qcProblemItemAdapter);
        tv_no_problem = (TextView) findViewById(R.id.tv_no_problem);
        // The audio remark is display-only on this screen; successResponse fills it with the
        // server value.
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
        // The staff list gets its adapter later in successResponse, once the report's staff list
        // is known.
        rv_person = (RecyclerView) findViewById(R.id.rv_person);
        rv_person.setLayoutManager(new LinearLayoutManager(SearchReportActivity.this));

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
        tv_out_origin = (TextView) findViewById(R.id.tv_out_origin);
        // One drawable is shared by both export links. setCompoundDrawables uses the bounds
        // exactly as given, unlike the intrinsic-bounds variant, so setBounds fixes the icon at
        // 16dp by 16dp (70 to 86 across, 0 to 16 down), offset 70dp from the left of its slot.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_output_report);
        drawable.setBounds(ConvertUtils.dp2px(70),0,ConvertUtils.dp2px(86),ConvertUtils.dp2px(16));
        tv_out_origin.setCompoundDrawables(drawable,null,null,null);
        tv_out_simple = (TextView) findViewById(R.id.tv_out_simple);
        tv_out_simple.setCompoundDrawables(drawable,null,null,null);

    }

    /**
     * Holds the five section labels shown by listView; its size also identifies the last, special
     * entry.
     */
    private ArrayList<String>dataList=new ArrayList<>();
    private MyListView listView;
    private CheckItemsAdapter checkItemsAdapter;
    /**
     * 0 means the report named no earlier project; the last-report and last-problem buttons then
     * show a toast instead of opening a screen.
     */
    private int mLastProjectId=0;
    /**
     * 0 means no rectification report exists; the rectification button then shows a toast instead
     * of opening the fragment.
     */
    private int mLastQPMSProjectId=0;
    private boolean mIslast=false;
    private LinearLayout sevenLine;
    private String jsId;

    /**
     * Routes taps to onClick. tv_record goes through a single-click debounce, so quick repeated
     * taps start only one record screen.
     */
    @Override
    protected void initPageViewListener() {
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
        ClickUtils.applySingleDebouncing(tv_record,this);
        tv_out_origin.setOnClickListener(this);
        tv_out_simple.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 4, the last of the five entries, opens competitor analysis. It needs
                // the loaded report for its state value, so taps made before the report arrives do
                // nothing.
                if (position==dataList.size()-1){
                    if (qcReportInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(SearchReportActivity.this, OpponentHotelAnalyseActivity.class);
                    intent.putExtra("projectID",projectID);
                    intent.putExtra("JsId", jsId);
                    // The state is sent as a string by concatenating it with an empty string.
                    intent.putExtra("state", "" + qcReportInfo.getResponseContent().getState());
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(SearchReportActivity.this, SearchReportDetialActivity.class);
                    // SubjectNo is one-based: the first entry (position 0) sends 1, and the fourth
                    // sends 4.
                    intent.putExtra("SubjectNo", position + 1);
                    intent.putExtra("projectID", projectID);
                    startActivity(intent);
                }
            }
        });

        tv_out_origin.setOnClickListener(this);
        tv_out_simple.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftBtn) {
            // The title equals the report title only when no overlay is open; back then hides the
            // keyboard and closes the screen. Otherwise it restores the title and removes
            // whichever overlay fragments are still attached, checking each by tag.
            if (titleTextView.getText().equals("运营报告")) {
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();
            } else {
                titleTextView.setText("运营报告");
                mSupportFragmentManager = getSupportFragmentManager();
                if (null != mSupportFragmentManager.findFragmentByTag("FgQcProblemItem")) {
                    mSupportFragmentManager.beginTransaction().remove(mFgQcProblemItem).commit();
                }
                if (null != mSupportFragmentManager.findFragmentByTag("ProblemChangeFragment")) {
                    mSupportFragmentManager.beginTransaction().remove(mProblemChangeFragment).commit();

                }
            }
        } else if (v.getId() == R.id.rightBtn) {
            // Uses the hotel code from the intent, not the one loaded with the report.
            Intent intent = new Intent(SearchReportActivity.this, TendencychartActivity.class);
            intent.putExtra("hotelCode", hotelCode);

            startActivity(intent);
        } else if (v.getId() == R.id.two_line) {
            // Each of the five score rows opens the same item screen, differing only in the
            // section name and the group of score getters used.
            Intent intent = new Intent(SearchReportActivity.this, SearchReportItemActivity.class);
            intent.putExtra("kind", "硬件设施");
            // Without a loaded report only the section name is sent, and every score extra is
            // absent from the intent.
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", "" + qcReportInfo.getResponseContent().getHardWareActulScore());
                intent.putExtra("supposedScore", "" + qcReportInfo.getResponseContent().getHardWareSupposedScore());
                // Ratios are sent as percentages with two decimals: a score of 0.8567 becomes
                // "85.67". The canscore extra below uses the same conversion.
                intent.putExtra("score", "" + String.format("%.2f", qcReportInfo.getResponseContent().getHardWareScore() * 100));
                intent.putExtra("content", qcReportInfo.getResponseContent().getHardWareReport());
                intent.putExtra("actualscore", "" + qcReportInfo.getResponseContent().getHardWareRefActualScore());
                intent.putExtra("canscore", "" + String.format("%.2f", qcReportInfo.getResponseContent().getHardWareRefScore() * 100));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.three_line) {
            Intent intent = new Intent(SearchReportActivity.this, SearchReportItemActivity.class);
            intent.putExtra("kind", "客用品");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", "" + qcReportInfo.getResponseContent().getRoomItemsActulScore());
                intent.putExtra("supposedScore", "" + qcReportInfo.getResponseContent().getRoomItemsSupposedScore());
                intent.putExtra("score", "" + String.format("%.2f", qcReportInfo.getResponseContent().getRoomItemsScore() * 100));
                intent.putExtra("content", qcReportInfo.getResponseContent().getRoomItemsReport());
                intent.putExtra("actualscore", "" + qcReportInfo.getResponseContent().getRoomItemsRefActualScore());
                intent.putExtra("canscore", "" + String.format("%.2f", qcReportInfo.getResponseContent().getRoomItemsRefScore() * 100));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.four_line) {
            Intent intent = new Intent(SearchReportActivity.this, SearchReportItemActivity.class);
            intent.putExtra("kind", "清洁卫生");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", "" + qcReportInfo.getResponseContent().getCleanActulScore());
                intent.putExtra("supposedScore", "" + qcReportInfo.getResponseContent().getCleanSupposedScore());
                intent.putExtra("score", "" + String.format("%.2f", qcReportInfo.getResponseContent().getCleanScore() * 100));
                intent.putExtra("content", qcReportInfo.getResponseContent().getCleanReport());
                intent.putExtra("actualscore", "" + qcReportInfo.getResponseContent().getCleanRefActualScore());
                intent.putExtra("canscore", "" + String.format("%.2f", qcReportInfo.getResponseContent().getCleanRefScore() * 100));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.five_line) {
            Intent intent = new Intent(SearchReportActivity.this, SearchReportItemActivity.class);
            intent.putExtra("kind", "服务质量");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", "" + qcReportInfo.getResponseContent().getServiceActulScore());
                intent.putExtra("supposedScore", "" + qcReportInfo.getResponseContent().getServiceSupposedScore());
                intent.putExtra("score", "" + String.format("%.2f", qcReportInfo.getResponseContent().getServiceScore() * 100));
                intent.putExtra("content", qcReportInfo.getResponseContent().getServiceReport());
                intent.putExtra("actualscore", "" + qcReportInfo.getResponseContent().getServiceRefActualScore());
                intent.putExtra("canscore", "" + String.format("%.2f", qcReportInfo.getResponseContent().getServiceRefScore() * 100));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.six_line) {
            Intent intent = new Intent(SearchReportActivity.this, SearchReportItemActivity.class);
            intent.putExtra("kind", "基础管理");
            if (qcReportInfo != null) {
                intent.putExtra("actulScore", "" + qcReportInfo.getResponseContent().getBasicManageActulScore());
                intent.putExtra("supposedScore", "" + qcReportInfo.getResponseContent().getBasicManageSupposedScore());
                intent.putExtra("score", "" + String.format("%.2f", qcReportInfo.getResponseContent().getBasicManageScore() * 100));
                intent.putExtra("content", qcReportInfo.getResponseContent().getBasicManageReport());
                intent.putExtra("actualscore", "" + qcReportInfo.getResponseContent().getBasicManageRefActualScore());
                intent.putExtra("canscore", "" + String.format("%.2f", qcReportInfo.getResponseContent().getBasicManageRefScore() * 100));
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tv_record) {
            // Passes completed = true together with the project and the hotel name. The hotel name
            // is null until the report has loaded.
            Intent intent = new Intent(this, RecordDetailActivity.class);
            intent.putExtra("completed", true);
            intent.putExtra("projectID", projectID);
            intent.putExtra("hotelName", hotelName);
            startActivity(intent);
        } else if (v.getId() == R.id.stv_otc) {

            // Fills a missing range end with the current time in sdf's format, so the start can be
            // derived from it.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }

            // A missing start becomes 90 days before the end, keeping the time of day: an end at
            // 10:00 gives a start 90 calendar days earlier at 10:00. If the end string does not
            // match sdf, parsing fails, the trace is printed and the start stays empty.
            if (StringUtils.isEmpty(mStartDateStr)) {
                try {
                    Date date = sdf.parse(mEndDateStr);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(date);
                    endCalendar.add(Calendar.DAY_OF_MONTH, -90);
                    mStartDateStr = sdf.format(endCalendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The token is requested for the logged-in user's number, not for the jsId that came
            // with the intent.
            final String jsid = SLoginState.getUserNo(this);
            Map<String, String> params = new HashMap<>();
            params.put("jsid", jsid);
            params.put("appId", Constans.MIS_APP_ID);
            RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB).dpmsService.GetMisToken(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommonBean>() {
                        @Override
                        public void onNext(CommonBean bean) {
                            // This service reports success with code 0, unlike the two report
                            // services above, which use 1.
                            if ("0".equals(bean.getCode())) {
                                String token = bean.getResult();
                                // Only the text after hotelCode= is encoded as one block, so the
                                // start, end and isHotel parts travel inside the redirect value
                                // instead of becoming parameters of authlogin. mHotelCode is null
                                // until the report loads.
                                String mUrl = Constans.URL_LC_MIS_WEB + "account/authlogin?token=" + token + "&redirect=/BusinessData/OTCReport?hotelCode=" +
                                        Uri.encode(mHotelCode + "&start=" + DateUtils.getSimpleDate(mStartDateStr) + "&end=" + DateUtils.getSimpleDate(mEndDateStr) + "&isHotel=true");

                                // The chart opens in the shared web screen with its bottom bar
                                // hidden.
                                Intent intent = new Intent(SearchReportActivity.this, AcBannerActivity.class);
                                intent.putExtra("url", mUrl);
                                intent.putExtra("title", "OTC图表");
                                intent.putExtra("showBottom", false);
                                startActivity(intent);
                            } else {
                                // Any code other than 0 shows the server message and opens
                                // nothing.
                                ToastUtils.showShort(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            ToastUtils.showShort(responeThrowable.getMessage());
                        }
                    }, this, params, false));
        } else if (v.getId() == R.id.stv_last_report) {
            // A report opened with islast cannot step back further. Otherwise a nonzero
            // mLastProjectId opens QcReportActivity for that project with islast set to true.
            if (mIslast){
                ToastUtils.showShort("无法查看更早的巡店报告");
                return;
            }
            if (mLastProjectId==0){
                ToastUtils.showShort("不存在上次巡店报告");
                return;
            }
            Intent intent = new Intent(SearchReportActivity.this, QcReportActivity.class);
            intent.putExtra("projectID", ""+mLastProjectId);
            intent.putExtra("JsId", jsId);
            intent.putExtra("islast", true);
            startActivity(intent);
        }else if (v.getId() == R.id.stv_qpms_report) {
            // Opens the rectification report as an overlay fragment. The fragment receives the
            // current title before the title switches to "rectification report", and it gets the
            // id as a string argument under ProjectID.
            if (mLastQPMSProjectId==0){
                ToastUtils.showShort("不存在整改报告");
                return;
            }
            mProblemChangeFragment = new ProblemChangeFragment();

            mProblemChangeFragment.setTitle(titleTextView.getText().toString());
            Bundle bundle = new Bundle();
            bundle.putString("ProjectID", ""+mLastQPMSProjectId);
            mProblemChangeFragment.setArguments(bundle);
            titleTextView.setText("整改报告");
            mSupportFragmentManager = getSupportFragmentManager();
            // Added under the tag that the back button checks when removing it.
            mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mProblemChangeFragment, "ProblemChangeFragment").commit();
        }else if (v.getId() == R.id.stv_last_problem) {
            // Uses the same earlier project id as the last-report button, but unlike that branch
            // it ignores mIslast.
            if (mLastProjectId==0){
                ToastUtils.showShort("不存在上次问题闭环");
                return;
            }
            Intent intent = new Intent(SearchReportActivity.this, QcProblemCircleActivity.class);
            intent.putExtra("projectID", ""+mLastProjectId);
            startActivity(intent);
        } else if (trackingMap == null && (v.getId() == R.id.ll_manage || v.getId() == R.id.ll_gift || v.getId() == R.id.ll_trader
                || v.getId() == R.id.ll_visit || v.getId() == R.id.ll_xundian_record)) {
            return;
        } else if (v.getId() == R.id.ll_manage) {
            // Each tracking row sends its fixed type code (1001 to 1005), the type name from
            // trackingMap, and the trackId that setTvStatus stored as the status view's tag. If
            // the report listed no entry of that type, the name and tag are null.
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type",1001);
            intent.putExtra("typeName",trackingMap.get(1001));
            intent.putExtra("projectID",projectID);
            intent.putExtra("state",qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer)tv_manager_status.getTag());
            intent.putExtra("hotelcode",mHotelCode);
            intent.putExtra("hotelName",hotelName);
            intent.putExtra("userName",userName);
            // Started for a result so that onActivityResult can reload the report when this screen
            // returns result code 1.
            startActivityForResult(intent, TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_gift) {
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type",1002);
            intent.putExtra("typeName",trackingMap.get(1002));
            intent.putExtra("projectID",projectID);
            intent.putExtra("state",qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer)tv_gift_status.getTag());
            intent.putExtra("hotelcode",mHotelCode);
            intent.putExtra("hotelName",hotelName);
            intent.putExtra("userName",userName);
            startActivityForResult(intent,TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_trader) {
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type",1003);
            intent.putExtra("typeName",trackingMap.get(1003));
            intent.putExtra("projectID",projectID);
            intent.putExtra("state",qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer)tv_trader_status.getTag());
            intent.putExtra("hotelcode",mHotelCode);
            intent.putExtra("hotelName",hotelName);
            intent.putExtra("userName",userName);
            startActivityForResult(intent,TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_visit) {
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type",1004);
            intent.putExtra("typeName",trackingMap.get(1004));
            intent.putExtra("projectID",projectID);
            intent.putExtra("state",qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer)tv_visit_status.getTag());
            intent.putExtra("hotelcode",mHotelCode);
            intent.putExtra("hotelName",hotelName);
            intent.putExtra("userName",userName);
            startActivityForResult(intent,TRACKING_REQUEST_CODE);
        } else if (v.getId() == R.id.ll_xundian_record) {
            Intent intent = new Intent(this, QcTrackingDetailActivity.class);
            intent.putExtra("JsId", jsId);
            intent.putExtra("type",1005);
            intent.putExtra("typeName",trackingMap.get(1005));
            intent.putExtra("projectID",projectID);
            intent.putExtra("state",qcReportInfo.getResponseContent().getState());
            intent.putExtra("trackId", (Integer)tv_xundian_record_status.getTag());
            intent.putExtra("hotelcode",mHotelCode);
            intent.putExtra("hotelName",hotelName);
            intent.putExtra("userName",userName);
            startActivityForResult(intent,TRACKING_REQUEST_CODE);
        }else if (v.getId() == R.id.stv_behavior) {
            // Applies the same date defaulting as the OTC chart branch. Both branches write the
            // defaults back into the fields, so later taps reuse them.
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }

            if (StringUtils.isEmpty(mStartDateStr)) {
                try {
                    Date date = sdf.parse(mEndDateStr);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(date);
                    endCalendar.add(Calendar.DAY_OF_MONTH, -90);
                    mStartDateStr = sdf.format(endCalendar.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(SearchReportActivity.this, QcBehaviorEarningActivity.class);
            intent.putExtra("hotelcode", mHotelCode);
            // Dates pass through DateUtils.getSimpleDate before being sent, as they do in the OTC
            // chart URL.
            intent.putExtra("StartDateStr", DateUtils.getSimpleDate(mStartDateStr));
            intent.putExtra("EndDateStr", DateUtils.getSimpleDate(mEndDateStr));
            // The five channel scores are read from the edit texts at tap time rather than from
            // qcReportInfo.
            intent.putExtra("meituan", et_MeiTuanScore.getText().toString());
            intent.putExtra("ali", et_AliScore.getText().toString());
            intent.putExtra("elong", et_ELONGScore.getText().toString());
            intent.putExtra("ctrip", et_CTRIPScore.getText().toString());
            intent.putExtra("quna", et_QUNAScore.getText().toString());
            startActivity(intent);
        }else if (v.getId() == R.id.tv_out_origin||v.getId() == R.id.tv_out_simple){
            // Both export links share this branch. tv_out_simple builds the concise version with
            // isMore=false; tv_out_origin builds the full version with isMore=true.
            if (v.getId()==R.id.tv_out_simple){
                isSimpleReport = true;
            }else {
                isSimpleReport = false;
            }
            shareUrl = new StringBuilder( Constans.URL_LC_OPMS_REPORT+"report.html?name=");
            String name = "";
            try {
                // The stored login name is URL-decoded here and then re-encoded with Uri.encode
                // when appended. UTF-8 is always supported, so the catch branch is not reached in
                // practice.
                name = URLDecoder.decode(SLoginState.getName(this), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            shareUrl.append(Uri.encode(name) + "&projectID=");
            shareUrl.append(projectID + "&jsid="+jsId + "&time=");
            // The current time in milliseconds goes into time=, so two exports of the same report
            // produce different links.
            shareUrl.append(System.currentTimeMillis()+ "&isMore=");
            shareUrl.append(!isSimpleReport);
            Intent intent = new Intent(this, AcBannerActivity.class);
            intent.putExtra("url", shareUrl.toString());
            intent.putExtra("showBottom", false);
            intent.putExtra("title", "运营报告");
            // The share title joins the hotel name with the concise or full label; the share
            // message is the fixed text in shareMessage.
            intent.putExtra("shareCustomTitle", hotelName + (isSimpleReport ? "简洁" : "完整") + "版运营报告");
            intent.putExtra("shareCustomMessage", shareMessage);
            intent.putExtra("share", true);
            intent.putExtra("isreport", true);
            startActivity(intent);
        }
    }

    /**
     * The request code that onActivityResult matches; only the tracking detail screens are started
     * with it.
     */
    public static final int TRACKING_REQUEST_CODE = 7;
    /**
     * Maps tracking type code to type name and is rebuilt on every successful load. While it is
     * null, the tracking rows are disabled.
     */
    private HashMap<Integer,String> trackingMap;
    private String hotelName;
    private boolean isSimpleReport = false;
    /**
     * Rebuilt from scratch on every export tap.
     */
    private StringBuilder shareUrl;
    private String shareMessage = "运营报告分享";

    private PopupWindow sharePopupWindow;
    private View mShareView;
    private RelativeLayout mShareCancelrl;
    ImageView mShareWXIV;
    TextView mShareWXTV;
    ImageView mShareCopyIV;
    TextView mShareCopyTV;
    ImageView mShareQYWXIV;
    TextView mShareQYWXTV;
    private UMShareListener mShareListener;
    /**
     * Date range for the OTC chart and behavior screens. It is set from the last and current
     * inspection dates on load, and defaulted on tap if still empty.
     */
    private String mStartDateStr;
    private String mEndDateStr;
    /**
     * Hotel code from the loaded report, used by the OTC, behavior and tracking links; null before
     * the first successful load.
     */
    private String mHotelCode;
    /**
     * Pattern used both to write the default dates and to parse the end date. An end string in any
     * other layout makes the 90-day start default fail.
     */
    private SimpleDateFormat sdf =new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /**
     * Applies a parsed report to the screen and stores everything that later clicks depend on. Any
     * result code other than 1 changes nothing, so views and fields keep their earlier values.
     */
    private void successResponse(QcReportInfo report) {
        if (report.getResultCode().equals("1")) {
            qcReportInfo = report;
            hotelName = report.getResponseContent().getHotelName();
            // The header shows the code and the name joined by a dash.
            qchotelname.setText(report.getResponseContent().getHotelCode()+"-"+report.getResponseContent().getHotelName());
            managerName.setText(report.getResponseContent().getManagerName());
            roomSum.setText(""+report.getResponseContent().getRoomNum());
            arriveTime.setText(report.getResponseContent().getArriveTime());
            leaveTime.setText(report.getResponseContent().getLeaveTime());
            versionnum.setText(report.getResponseContent().getReportNo());
            createtime.setText(report.getResponseContent().getQualityInspectionTime());
            lastreportscore.setText(report.getResponseContent().getLastReportScore());
            openingtime.setText(report.getResponseContent().getOpeningTime());
            managertype.setText(report.getResponseContent().getManagerType());
            grande11.setText(""+report.getResponseContent().getHardWareSupposedScore());
            grande12.setText(""+report.getResponseContent().getHardWareActulScore());
            // Each third column is the ratio times 100 with two decimals: 0.9 becomes "90.00". The
            // same rule applies to the totals row.
            grande13.setText(""+String.format("%.2f",report.getResponseContent().getHardWareScore()*100));
            grande21.setText(""+report.getResponseContent().getRoomItemsSupposedScore());
            grande22.setText(""+report.getResponseContent().getRoomItemsActulScore());
            grande23.setText(""+String.format("%.2f",report.getResponseContent().getRoomItemsScore()*100));
            grande31.setText(""+report.getResponseContent().getCleanSupposedScore());
            grande32.setText(""+report.getResponseContent().getCleanActulScore());
            grande33.setText(""+String.format("%.2f",report.getResponseContent().getCleanScore()*100));
            grande41.setText(""+report.getResponseContent().getServiceSupposedScore());
            grande42.setText(""+report.getResponseContent().getServiceActulScore());
            grande43.setText(""+String.format("%.2f",report.getResponseContent().getServiceScore()*100));
            grande51.setText(""+report.getResponseContent().getBasicManageSupposedScore());
            grande52.setText(""+report.getResponseContent().getBasicManageActulScore());
            grande53.setText(""+String.format("%.2f",report.getResponseContent().getBasicManageScore()*100));
            grande61.setText(""+report.getResponseContent().getTotalSupposedScore());
            grande62.setText(""+report.getResponseContent().getTotalActulScore());
            grande63.setText(""+String.format("%.2f",report.getResponseContent().getTotalScore()*100));

            tv_xundian_data.setText(report.getPlanDetailContent());
            et_audio_remark.setText(report.getResponseContent().getAudioRemark());
            // A null or empty user name shows the placeholder "--|--" instead of a blank field.
            if (report.getResponseContent().getUserName()!=null&&!report.getResponseContent().getUserName().equals("")) {
                tv_third_dd.setText(report.getResponseContent().getUserName());
            }
            else {
                tv_third_dd.setText("--|--");
            }
            visitsNum.setText(report.getResponseContent().getInspectionTime());
            tv_third_area.setText(report.getResponseContent().getSmallArea());
            // The OTC and behavior range runs from the last inspection to this one. An empty
            // current time falls back to now here, while an empty last date is left for the click
            // handlers to default to 90 days earlier.
            mStartDateStr = report.getResponseContent().getLastInspectionDate();
            mEndDateStr = report.getResponseContent().getQualityInspectionTime();
            tv_last_check_date.setText(report.getResponseContent().getLastInspectionDate());
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }
            // Shows the end date after the fallback, so the label is never blank even when the
            // server sent no inspection time.
            tv_current_check_date.setText(mEndDateStr);
            lastreportscore.setText(report.getResponseContent().getLastReportScore());
            lastqpmsscore.setText(report.getResponseContent().getLastQualityScore());
            tv_ownerName.setText(report.getResponseContent().getOwnerName());
            tv_pms_room.setText(report.getResponseContent().getRoomNum());
            et_MeiTuanScore.setText(""+report.getResponseContent().getMeiTuanScore());
            et_AliScore.setText(""+report.getResponseContent().getAliScore());
            et_ELONGScore.setText(""+report.getResponseContent().getELONGScore());
            et_CTRIPScore.setText(""+report.getResponseContent().getCTRIPScore());
            et_QUNAScore.setText(""+report.getResponseContent().getQUNAScore());
            // These two ids decide whether the last-report, last-problem and rectification buttons
            // open anything.
            mLastProjectId = report.getResponseContent().getLastProjectID();
            mLastQPMSProjectId = report.getResponseContent().getLastQPMSProjectID();
            // A new adapter is created on every load, so a reload fully replaces the staff rows.
            mChannelScoreAdapter = new ChannelScoreAdapter(this,report.getResponseContent().getHotelStaffs(),false);
            rv_person.setAdapter(mChannelScoreAdapter);
            visitsReason.setText(report.getResponseContent().getInspectionReason());
            et_check_room.setText("" + report.getResponseContent().getInspectRoomNum());
            et_real_room.setText("" + report.getResponseContent().getActualRoomNum());
            // The difference between rooms actually counted and the PMS count just written to
            // tv_pms_room. For example, an actual count of 52 against a PMS text of "50" gives 2;
            // fewer actual rooms give a negative number.
            int changeRoomCount = report.getResponseContent().getActualRoomNum() - Integer.parseInt(tv_pms_room.getText().toString());
            tv_change_room.setText(""+changeRoomCount);
            et_change_room_tip.setText(report.getResponseContent().getDifferenceRemark());
            et_visiter.setText(report.getResponseContent().getCommunicatee());
            et_xundian_content.setText(report.getResponseContent().getCommunicationDetail());


            // A fresh map replaces any earlier one, so a reload drops type names that are no
            // longer listed. The map is created even when the list is null, which enables the
            // tracking rows with null names and tags.
            trackingMap = new HashMap<>();
            if (report.getResponseContent().getTrackings() != null) {
                for (int i = 0; i < report.getResponseContent().getTrackings().size(); i++) {
                    int type = report.getResponseContent().getTrackings().get(i).getType();
                    trackingMap.put(type,report.getResponseContent().getTrackings().get(i).getTypeName());
                    // Only types 1001 to 1005 have a status view; any other type is stored in the
                    // map only. A repeated type overwrites the earlier name and status.
                    switch (type) {
                        case 1001:
                            setTvStatus(tv_manager_status, report.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1002:
                            setTvStatus(tv_gift_status, report.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1003:
                            setTvStatus(tv_trader_status, report.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1004:
                            setTvStatus(tv_visit_status, report.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1005:
                            setTvStatus(tv_xundian_record_status, report.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                    }
                }
            }
            // These are stored last; the OTC, behavior and tracking links read them once the
            // report has loaded.
            userName = report.getResponseContent().getUserName();
            mHotelCode = report.getResponseContent().getHotelCode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a tracking detail screen returning result code 1 triggers a full reload of both
        // requests; any other result leaves the screen as it is.
        if (requestCode == TRACKING_REQUEST_CODE && resultCode == 1) {
            request();
        }
    }
    /**
     * trackID 0 means nothing has been uploaded yet and shows red "pending upload"; any other id
     * shows green "uploaded". The id is also kept as the view's tag, so the matching row click can
     * pass it on as trackId.
     */
    private void setTvStatus(TextView tv_status, int trackID) {
        if (trackID==0){
            tv_status.setText("待上传");
            tv_status.setTextColor(Color.parseColor("#FF4F3F"));
        }else {
            tv_status.setText("已上传");
            tv_status.setTextColor(Color.parseColor("#27BA69"));
        }
        tv_status.setTag(trackID);
    }
    /**
     * Builds a full-width bottom share popup from layout_edit_share_copylink and keeps its icon
     * and label views in fields; the popup is created here but not shown.
     */
    private void initPopWindow() {
        mShareView = LayoutInflater.from(this).inflate(R.layout.layout_edit_share_copylink, null, false);
        mShareWXIV = (ImageView) mShareView.findViewById(R.id.iv_share_wx);
        mShareCopyIV = (ImageView) mShareView.findViewById(R.id.iv_share_copylink);
        mShareQYWXIV = (ImageView) mShareView.findViewById(R.id.iv_share_qywx);
        mShareWXTV = (TextView) mShareView.findViewById(R.id.tv_share_wx);
        mShareCopyTV = (TextView) mShareView.findViewById(R.id.tv_share_copylink);
        mShareQYWXTV = (TextView) mShareView.findViewById(R.id.tv_share_qywx);
        mShareCancelrl = (RelativeLayout) mShareView.findViewById(R.id.rl_edit_share_cancel);
        sharePopupWindow = new PopupWindow(mShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopupWindow.setFocusable(true);
        // Setting a background drawable together with focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setAnimationStyle(R.style.popwindow_bottom_style);
    }

}
