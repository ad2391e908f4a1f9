/*
 * Loads one project's inspection report and fills a form with its section scores, room counts,
 * platform ratings and tracking statuses. The user can save it, submit it for approval, or
 * generate a signed version and then export it as a shareable web page. process sends two
 * independent requests: a Volley call whose parsed QcReportInfo is kept in qcReportInfo by
 * successResponse, and a Retrofit call that fills the problem list. Save, submit and generate all
 * go through saveOrSubmit, where doGet first copies the form back into qcReportInfo; doReturn then
 * adjusts the page from the server answer. Arrival and leave times come from a one-time location
 * fix and are stored through ReportStateUtil under the project id, so onResume and successResponse
 * can restore them later.
 */
package com.milevex.OPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.green.widget.NoContentDialog;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.CheckItemsAdapter;
import com.milevex.OPMS.adapter.QcProblemItemAdapter;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.bean.QcReportInfo;
import com.milevex.OPMS.bean.ReturnQcReportInfo;
import com.milevex.OPMS.fragment.FgQcProblemItem;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.ReportStateUtil;
import com.milevex.OPMS.util.Utils;
import com.milevex.OPMS.view.MyListView;
import com.umeng.socialize.UMShareListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//运营报告生成页面
public class QcReportActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

    /**
     * Request code shared by all five tracking rows. onActivityResult tells the rows apart by the
     * returned type extra, not by this code.
     */
    public static final int TRACKING_REQUEST_CODE = 7;

    /**
     * isgetarrive becomes true once an arrival time is known, whether from the server, from the
     * local store for this project, or from a fix. isfirstarrive becomes true only when a fix
     * comes back null, which reopens the arrival dialog even when isgetarrive is already set.
     */
    private boolean isfirstarrive = false;
    private boolean isgetarrive = false;
    /**
     * Same pair for the leave time. Both are read by the leaveTime case in onClick and set by
     * getCurrentLocation2 and successResponse.
     */
    private boolean isfirstleave = false;
    private boolean isgetleave = false;

    /**
     * getShortestDistance multiplies by this radius and then by 1000, so its result is in metres.
     */
    private static final double EARTH_RADIUS = 6378.137;// 地球半径（千米）

    /**
     * Maximum number of digits after the decimal point that setTextWatcher lets the five platform
     * rating fields keep.
     */
    private static final int DECIMAL_DIGITS = 2;// 保存两位小数

    /**
     * Most recent fix from either location request. Each callback copies it straight into the
     * arrival pair or the leave pair.
     */
    public double longitude, latitude;

    /**
     * Taken from the loaded report. The value "1" makes the five section rows non-clickable in
     * successResponse.
     */
    private String RevisionState;


    /**
     * Arrival (a) and leave (l) coordinates. They stay 0 until a fix arrives or onResume restores
     * them from ReportStateUtil. doGet sends each longitude as the report's Y axis and each
     * latitude as its X axis.
     */
    public double alongitude, alatitude, llongitude, llatitude;

    private TextView titleTextView;//标题文本

    private RelativeLayout leftbtn;//左按钮
    private TextView rightText;//右按钮

    private Button saveBtn;//保存
    private Button submitBtn;//提交

    /**
     * Shows hotel staff through mChannelScoreAdapter. doGet reads the adapter's current list back
     * into the report, so edits made in these rows are what gets saved.
     */
    private RecyclerView rv_person;
    private ChannelScoreAdapter mChannelScoreAdapter;
    private TextView qchotelname;//酒店名称
    private TextView managerName;//店长

    private EditText tv_ali;//阿里评分
    private EditText tv_quna;//去哪儿评分
    private EditText tv_ct;//携程评分
    private EditText tv_elong;//艺龙评分
    private EditText tv_mt;//美团评分

    private TextView roomSum;//客房数量
    private TextView openingtime;//开业时间
    private TextView versionnum;//版本号
    private TextView createtime;//创建时间
    private TextView managertype;//店长类型
    private TextView lastqpmsscore;//上次质量得分
    private TextView lastreportscore;//上次报告得分
    private TextView arriveTime;//到店时间
    private TextView leaveTime;//离店时间
    /**
     * Both come from the launching intent and go into the load request. projectID also keys the
     * arrival and leave data stored through ReportStateUtil, and both ids are passed on to most
     * child screens.
     */
    private String projectID;
    private String JsId;
    private String userName;
    /**
     * Filled by a location fix or by onResume from the local store. They are passed to
     * RecordDetailActivity when tv_record is tapped.
     */
    private String arrivetime;//到店定位时间
    private String leavetime;//离店定位时间
    /**
     * The fix time from the location callback, kept as text before being copied into arrivetime or
     * leavetime.
     */
    private String baidutime;//百度返回时间
    private String hardscore;//硬件设施分数
    private String rhardscore;//参考硬件设施分数
    /**
     * Set by the islast extra, which only stv_last_report puts on its intent. When true,
     * stv_last_report refuses to open a report older than this one.
     */
    private boolean mIslast = false;//是否是查看上次
    /**
     * Score grid. Rows 1 to 5 are hardware facilities, guest supplies, cleaning, service quality
     * and basic management; row 6 is the total. Column 1 is the supposed score, column 2 the
     * actual score, and column 3 the score ratio times 100 with two decimals.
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
     * Rows two to six open QcReportItemActivity for grid rows 1 to 5 respectively. sevenLine is
     * hidden once the report is submitted or loaded in a locked state other than -1; tv_record
     * reports that hidden state as completed.
     */
    private LinearLayout twoLine;
    private LinearLayout threeLine;
    private LinearLayout fourLine;
    private LinearLayout fiveLine;
    private LinearLayout sixLine;
    private LinearLayout sevenLine;
    /**
     * Stays null until the first load response with result code "1". doGet writes the form into
     * its content, and saveOrSubmit serialises that whole content, so any field this page does not
     * touch is sent back exactly as it was loaded.
     */
    private QcReportInfo qcReportInfo;

    /**
     * Labels for the check-item list. A tap at position p opens CheckDetialActivity with SubjectNo
     * p + 1. The last entry instead opens the competitor hotel analysis.
     */
    private ArrayList<String> dataList = new ArrayList<String>();

    /**
     * Reused for both the load request and the save request; each send replaces the previous
     * helper.
     */
    private VolleyRequestNethelper request;
    private CheckItemsAdapter checkItemsAdapter;
    private MyListView listView;
    private LinearLayout ll_visitsNum;
    private TextView visitsNum;//巡店次数
    private LinearLayout ll_visitsReason;
    private EditText visitsReason;//巡店原因
    public double nowtime;
    /**
     * Replaced on every getCurrentLocation or getCurrentLocation2 call. onGetReverseGeoCodeResult
     * stops whichever client is current at that moment.
     */
    private LocationClient mLocationClient;//百度定位对象
    /**
     * 业主姓名
     */
    private TextView tv_ownerName;
    /**
     * 巡店人
     */
    private TextView tv_third_dd;
    /**
     * 区域名称
     */
    private TextView tv_third_area;
    /**
     * PMS房数
     */
    private TextView tv_pms_room;
    /**
     * 抽查房数
     */
    private EditText et_check_room;
    /**
     * 真实房数
     */
    private EditText et_real_room;
    /**
     * Holds actual rooms minus PMS rooms as text. A non-zero value shows tv_room_tip, and it
     * requires a difference remark before the report can be generated or submitted.
     */
    private TextView tv_change_room;
    private EditText et_change_room_tip;
    private EditText et_visiter;
    private EditText et_xundian_content;
    /**
     * Pattern used to write mEndDateStr and to parse it back for the 90-day default start. If
     * mEndDateStr does not match this pattern, parse throws, the exception is only printed, and
     * mStartDateStr stays empty.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Tracking rows, which open QcTrackingDetailActivity with types 1001 (manage), 1002 (gift),
     * 1003 (trader), 1004 (visit) and 1005 (record sheet).
     */
    private LinearLayout ll_manage;
    private LinearLayout ll_gift;
    private LinearLayout ll_trader;
    private LinearLayout ll_visit;
    private LinearLayout ll_xundian_record;
    /**
     * Status labels for the five tracking rows. setTvStatus stores each row's track id as the
     * label's tag, and that tag is the only place the id is kept.
     */
    private TextView tv_manager_status;
    private TextView tv_gift_status;
    private TextView tv_trader_status;
    private TextView tv_visit_status;
    /**
     * 巡店记录表
     */
    private TextView tv_xundian_record_status;
    private TextView tv_record;
    private SuperTextView stv_otc;
    private SuperTextView stv_behavior;
    private SuperTextView stv_last_report;
    /**
     * 整改报告
     */
    private SuperTextView stv_qpms_report;
    private SuperTextView stv_last_problem;
    /**
     * 上次报告项目ID
     */
    private int mLastProjectId = 0;
    /**
     * 整改报告项目ID
     */
    private int mLastQPMSProjectId = 0;
    /**
     * Problem list filled by the second request in request(). tv_no_problem replaces it when the
     * list is null or empty.
     */
    private RecyclerView rv_problem;
    private TextView tv_no_problem;
    private QcProblemItemAdapter qcProblemItemAdapter;
    /**
     * Fragments laid over rl_fragment. leftBtn looks them up by the tags "ProblemChangeFragment"
     * and "FgQcProblemItem" to remove them.
     */
    public FragmentManager mSupportFragmentManager;
    public ProblemChangeFragment mProblemChangeFragment;
    public FgQcProblemItem mFgQcProblemItem;
    /**
     * 酒店编码
     */
    private String mHotelCode;
    /**
     * Hotel name from the report. It is used in the export title and passed to the tracking and
     * record screens.
     */
    private String hotelName;
    /**
     * Shows the plan detail text from the top level of the load response, not from its content
     * object.
     */
    private TextView tv_xundian_data;
    private EditText et_audio_remark;
    /**
     * 参考行为收益开始时间
     */
    private String mStartDateStr;
    /**
     * 参考行为收益结束时间
     */
    private String mEndDateStr;

    /**
     * Maps each tracking type from the report to its type name and is rebuilt on every successful
     * load. The tracking rows pass the name for their fixed type; a type the report lacks gives
     * null.
     */
    private HashMap<Integer, String> trackingMap;
    /**
     * Entries of the export popup. They are created in initPopWindow and wired in
     * initPageViewListener, so initPopWindow must run first.
     */
    private TextView tv_out_origin;
    private TextView tv_out_simple;
    /**
     * Show the current inspection date, or now when it is empty, and the last inspection date.
     * These are the two ends of the OTC and behaviour ranges.
     */
    private TextView tv_current_check_date;
    private TextView tv_last_check_date;
    private View mReportView;

    /**
     * Export popup opened from rightText once the report has been generated. Its two entries
     * complete shareUrl and open the report page.
     */
    private PopupWindow popupWindow;
    private View mShareView;
    ImageView mShareWXIV, mShareQYWXIV, mShareCopyIV;
    TextView mShareWXTV, mShareQYWXTV, mShareCopyTV;
    private RelativeLayout mShareCancelrl;
    /**
     * 分享地址
     */
    private StringBuilder shareUrl;

    /**
     * Passed to AcBannerActivity as the share message for an exported report.
     */
    private String shareMessage = "运营报告分享";
    /**
     * True when the simple export entry was chosen. It sends isMore=false in the URL and puts the
     * simple wording into the share title.
     */
    private boolean isSimpleReport = false;
    private UMShareListener mShareListener;
    private TextView tv_room_tip;
    private PopupWindow sharePopupWindow;

    /**
     * Only starts the two loading requests. Their callbacks write straight into views, so the
     * views bound in initPageView must already exist.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        request();
    }

    /**
     * The two requests are independent: the report load feeds successResponse, and the problem
     * list load feeds qcProblemItemAdapter. Neither waits for the other.
     */
    private void request() {
        Map<String, String> map = new HashMap<>();
        map.put("projectID", projectID);
        map.put("jsId", JsId);
        Log.i("projectID", projectID);
        // The load identifies the report by projectID and jsId. The JSON answer is parsed into
        // QcReportInfo for successResponse. A network error only shows a dialog, which leaves
        // qcReportInfo null.
        request = new VolleyRequestNethelper(this, OpmsConstans.URL + "BulidInspectionReport", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String response) {
                Log.e("VolleyResponse", response);
                successResponse(Utils.jsonResolve(response, QcReportInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(QcReportActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();


        // Asks for the project's largest task issues. hotelcode is sent as an empty string, so
        // only projectID carries a value.
        Map<String, String> historyParams = new HashMap<>();
        historyParams.put("hotelcode", "");
        historyParams.put("projectID", projectID);
        // Subscribes on the io scheduler and observes on the main thread, so onNext and onError
        // can touch views directly. ProgressSubscriber also receives the params and a true flag.
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetHistoryInspectionReportMaxTaskIssue(
                historyParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HistoryQcProblemReportBean>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {
                    @Override
                    public void onNext(HistoryQcProblemReportBean historyQcProblemReportBean) {
                        // Result code "1" counts as success. Any other code shows the server
                        // message and leaves the list as it was.
                        if ("1".equals(historyQcProblemReportBean.getResultCode())) {
                            // A null or empty list shows tv_no_problem in place of the list. The
                            // adapter still receives the list, even when it is null.
                            if (historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList() == null || historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList().size() == 0) {
                                tv_no_problem.setVisibility(View.VISIBLE);
                                rv_problem.setVisibility(View.GONE);
                            } else {
                                tv_no_problem.setVisibility(View.GONE);
                                rv_problem.setVisibility(View.VISIBLE);
                            }
                            qcProblemItemAdapter.setProblemItemList(historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList());
                        } else {
                            ToastUtils.showShort(historyQcProblemReportBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, historyParams, true));
    }

    /**
     * Fills the page only when resultCode is "1". Any other code leaves the views empty and
     * qcReportInfo unchanged, and shows no message.
     */
    private void successResponse(QcReportInfo qcReportInfo) {
        if (qcReportInfo.getResultCode().equals("1")) {
            this.qcReportInfo = qcReportInfo;
            // RevisionState "1" locks the five section rows by making them non-clickable.
            RevisionState = qcReportInfo.getResponseContent().getRevisionState();
            if (RevisionState.equals("1")) {
                twoLine.setClickable(false);
                threeLine.setClickable(false);
                fourLine.setClickable(false);
                fiveLine.setClickable(false);
                sixLine.setClickable(false);
            }
            // qchotelname shows the hotel code and name joined by a dash, e.g. code H01 and name
            // East gives "H01-East".
            hotelName = qcReportInfo.getResponseContent().getHotelName();
            qchotelname.setText(qcReportInfo.getResponseContent().getHotelCode() + "-" + hotelName);
            managerName.setText(qcReportInfo.getResponseContent().getManagerName());
            roomSum.setText(qcReportInfo.getResponseContent().getRoomNum());

            // Arrival time is chosen in this order: the server value if it is non-empty, otherwise
            // the value stored locally for this same project id. Either source sets isgetarrive,
            // which blocks taking another arrival fix.
            if (!"".equals(qcReportInfo.getResponseContent().getArriveTime()) && qcReportInfo.getResponseContent().getArriveTime() != null) {
                arriveTime.setText(qcReportInfo.getResponseContent().getArriveTime());
                isgetarrive = true;
            } else {
                String project_AID = ReportStateUtil.getPROJECT_AID(this);
                if (projectID.equals(project_AID)) {
                    arriveTime.setText(ReportStateUtil.getARRIVE_TIME(this));
                    isgetarrive = true;
                }

            }

            // Same order for the leave time: the server value first, then the local value stored
            // for this project id. Either source sets isgetleave.
            if (!"".equals(qcReportInfo.getResponseContent().getLeaveTime()) && qcReportInfo.getResponseContent().getLeaveTime() != null) {
                leaveTime.setText(qcReportInfo.getResponseContent().getLeaveTime());
                isgetleave = true;
            } else {
                String project_LID = ReportStateUtil.getPROJECT_LID(this);
                if (projectID.equals(project_LID)) {
                    leaveTime.setText(ReportStateUtil.getLEAVE_TIME(this));
                    isgetleave = true;
                }
            }


            // The inspection time is shown here, and it also becomes mEndDateStr further down.
            createtime.setText(qcReportInfo.getResponseContent().getQualityInspectionTime());
            versionnum.setText(qcReportInfo.getResponseContent().getReportNo());
            openingtime.setText(qcReportInfo.getResponseContent().getOpeningTime());
            managertype.setText(qcReportInfo.getResponseContent().getManagerType());

            grande11.setText(qcReportInfo.getResponseContent().getHardWareSupposedScore() + "");
            qcReportInfo.getResponseContent().getHardWareRefScore();
            grande12.setText(qcReportInfo.getResponseContent().getHardWareActulScore() + "");
            // The score getters return a ratio that is shown as a percentage with two decimals;
            // for example, 0.8534 becomes "85.34".
            grande13.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getHardWareScore() * 100)) + "");//结果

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

            // Row 6 shows the totals, in the same three-column layout as the section rows.
            grande61.setText(qcReportInfo.getResponseContent().getTotalSupposedScore() + "");
            grande62.setText(qcReportInfo.getResponseContent().getTotalActulScore() + "");
            grande63.setText(String.format("%.2f", (qcReportInfo.getResponseContent().getTotalScore() * 100)) + "");//结果
            // States -1, 2, 3, 4 and 5 lock the form: the editable fields are disabled and the
            // staff adapter is built read-only with a third argument of false. Every other state,
            // including 0 and 1, gets the editable adapter.
            if (qcReportInfo.getResponseContent().getState() == -1 || qcReportInfo.getResponseContent().getState() == 2
                    || qcReportInfo.getResponseContent().getState() == 3 || qcReportInfo.getResponseContent().getState() == 4 || qcReportInfo.getResponseContent().getState() == 5) {
                visitsNum.setEnabled(false);
                visitsReason.setEnabled(false);
                tv_ali.setEnabled(false);
                tv_quna.setEnabled(false);
                tv_ct.setEnabled(false);
                tv_elong.setEnabled(false);
                tv_mt.setEnabled(false);
                et_check_room.setEnabled(false);
                et_real_room.setEnabled(false);
                tv_pms_room.setEnabled(false);
                tv_change_room.setEnabled(false);
                et_change_room_tip.setEnabled(false);
                et_visiter.setEnabled(false);
                visitsReason.setEnabled(false);
                et_xundian_content.setEnabled(false);
                et_audio_remark.setEnabled(false);
                mChannelScoreAdapter = new ChannelScoreAdapter(this, qcReportInfo.getResponseContent().getHotelStaffs(), false);
                // Among the locked states, -1 (generated) alone keeps sevenLine visible and
                // re-enables the audio remark. States 2 to 5 hide sevenLine.
                if (qcReportInfo.getResponseContent().getState() != -1) {
                    sevenLine.setVisibility(View.GONE);
                } else {
                    et_audio_remark.setEnabled(true);
                }
            }else {
                // Editable staff adapter, used for state 0, state 1 and any state not listed
                // above.
                mChannelScoreAdapter = new ChannelScoreAdapter(this, qcReportInfo.getResponseContent().getHotelStaffs());
            }
            // The audio remark is filled for every state, but in a locked state other than -1 it
            // stays read-only.
            et_audio_remark.setText(qcReportInfo.getResponseContent().getAudioRemark());
            tv_xundian_data.setText(qcReportInfo.getPlanDetailContent());
            // A null or empty user name shows the placeholder "--|--" instead.
            if (null != qcReportInfo.getResponseContent().getUserName() &&
                    !qcReportInfo.getResponseContent().getUserName().equals("")) {
                tv_third_dd.setText(qcReportInfo.getResponseContent().getUserName());
            } else {
                tv_third_dd.setText("--|--");
            }
            visitsNum.setText(qcReportInfo.getResponseContent().getInspectionTime());
            tv_third_area.setText(qcReportInfo.getResponseContent().getSmallArea());
            // The last inspection date and this inspection time bound the OTC and behaviour
            // ranges. When the inspection time is empty, the current moment formatted with sdf is
            // used as the end.
            mStartDateStr = qcReportInfo.getResponseContent().getLastInspectionDate();
            mEndDateStr = qcReportInfo.getResponseContent().getQualityInspectionTime();
            tv_last_check_date.setText(qcReportInfo.getResponseContent().getLastInspectionDate());
            if (StringUtils.isEmpty(mEndDateStr)) {
                Date date = new Date(System.currentTimeMillis());
                mEndDateStr = sdf.format(date);
            }
            tv_current_check_date.setText(mEndDateStr);
            lastreportscore.setText(qcReportInfo.getResponseContent().getLastReportScore());
            lastqpmsscore.setText(qcReportInfo.getResponseContent().getLastQualityScore());
            tv_ownerName.setText(qcReportInfo.getResponseContent().getOwnerName());
            tv_pms_room.setText(qcReportInfo.getResponseContent().getRoomNum());
            tv_mt.setText(qcReportInfo.getResponseContent().getMeiTuanScore() + "");
            tv_ali.setText(qcReportInfo.getResponseContent().getAliScore() + "");
            tv_elong.setText(qcReportInfo.getResponseContent().getELONGScore() + "");
            tv_ct.setText(qcReportInfo.getResponseContent().getCTRIPScore() + "");
            tv_quna.setText(qcReportInfo.getResponseContent().getQUNAScore() + "");
            // In both ids, 0 means there is no previous report or no correction report.
            // stv_last_report, stv_last_problem and stv_qpms_report check this before opening
            // anything.
            mLastProjectId = qcReportInfo.getResponseContent().getLastProjectID();
            mLastQPMSProjectId = qcReportInfo.getResponseContent().getLastQPMSProjectID();
            rv_person.setAdapter(mChannelScoreAdapter);
            visitsReason.setText(qcReportInfo.getResponseContent().getInspectionReason());
            // The room counts are shown as integers, and et_real_room triggers its watcher here.
            // That works because tv_pms_room was filled just above, so the watcher can already
            // parse the PMS count.
            et_check_room.setText(qcReportInfo.getResponseContent().getInspectRoomNum() + "");
            et_real_room.setText(qcReportInfo.getResponseContent().getActualRoomNum() + "");
            // Actual rooms minus the PMS count read back from tv_pms_room, which must hold an
            // integer at this point. For example, 52 actual rooms against 50 in PMS gives 2, which
            // shows the tip. The et_real_room watcher uses the same formula.
            int changeRoom = qcReportInfo.getResponseContent().getActualRoomNum() - Integer.parseInt(tv_pms_room.getText().toString());
            tv_room_tip.setVisibility(changeRoom != 0 ? View.VISIBLE : View.GONE);
            tv_change_room.setText(changeRoom + "");
            et_change_room_tip.setText(qcReportInfo.getResponseContent().getDifferenceRemark());
            et_visiter.setText(qcReportInfo.getResponseContent().getCommunicatee());
            et_xundian_content.setText(qcReportInfo.getResponseContent().getCommunicationDetail());
            // Every tracking adds its type name to the map. Types 1001 to 1005 also set the
            // matching row's status and tag, while other types touch no row. When a type repeats,
            // the later tracking's name and status win.
            trackingMap = new HashMap<>();
            if (null != qcReportInfo.getResponseContent().getTrackings()) {
                for (int i = 0; i < qcReportInfo.getResponseContent().getTrackings().size(); i++) {
                    int type = qcReportInfo.getResponseContent().getTrackings().get(i).getType();
                    trackingMap.put(type, qcReportInfo.getResponseContent().getTrackings().get(i).getTypeName());
                    // Case mapping: 1005 is the record sheet, 1004 visit, 1003 trader, 1002 gift
                    // and 1001 manage, matching the types the tracking rows send in onClick.
                    switch (type) {
                        case 1005:
                            setTvStatus(tv_xundian_record_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1004:
                            setTvStatus(tv_visit_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1003:
                            setTvStatus(tv_trader_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1002:
                            setTvStatus(tv_gift_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                        case 1001:
                            setTvStatus(tv_manager_status, qcReportInfo.getResponseContent().getTrackings().get(i).getTrackID());
                            break;
                    }
                }
            }
            // userName and mHotelCode are kept for the tracking detail screens and for the OTC and
            // behaviour requests.
            userName = qcReportInfo.getResponseContent().getUserName();
            mHotelCode = qcReportInfo.getResponseContent().getHotelCode();
            //生成报告标签及是否已经导出
            if (qcReportInfo.getResponseContent().getState() == 0 || qcReportInfo.getResponseContent().getState() == 1) {
                rightText.setText("生成报告");
            } else {
                rightText.setText("导出报告");
            }
        }
    }

    /**
     * Reads the intent and binds every view. initPageViewListener and both response handlers use
     * the fields set here, including the popup entries created by initPopWindow at the end.
     */
    @Override
    protected void initPageView() {

        // The map SDK is initialised with the application context before any location client is
        // created.
        SDKInitializer.initialize(getApplicationContext());
        if (getIntent() != null) {//获取酒店经纬度和projectID用于计算偏移

            // The coordinates arrive as strings under the keys "longtitude" and "latitude". An
            // empty or missing value leaves the hotel position at 0, and a non-numeric value
            // throws NumberFormatException.
            if (!"".equals(getIntent().getStringExtra("longtitude")) && getIntent().getStringExtra("longtitude") != null) {
                hotellgt = Double.parseDouble(getIntent().getStringExtra("longtitude"));
            }
            if (!"".equals(getIntent().getStringExtra("latitude")) && getIntent().getStringExtra("latitude") != null) {
                hotellat = Double.parseDouble(getIntent().getStringExtra("latitude"));
            }

            // projectID and JsId may be null if the extras are absent. request() and onResume use
            // projectID directly.
            projectID = getIntent().getStringExtra("projectID");
            JsId = getIntent().getStringExtra("JsId");
            // islast is true only when stv_last_report opened this page; it defaults to false.
            mIslast = getIntent().getBooleanExtra("islast", false);
        }
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);

        titleTextView = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.rightText);
        qchotelname = (TextView) findViewById(R.id.qchotelname);
        titleTextView.setText("运营报告生成");
        saveBtn = (Button) findViewById(R.id.save);
        submitBtn = (Button) findViewById(R.id.submit);
        managerName = (TextView) findViewById(R.id.managerName);

        roomSum = (TextView) findViewById(R.id.roomsum);

        openingtime = (TextView) findViewById(R.id.openingtime);
        lastqpmsscore = (TextView) findViewById(R.id.lastqpmsscore);
        lastreportscore = (TextView) findViewById(R.id.lastreportscore);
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


        // Order matters here: the first four labels map to SubjectNo 1 to 4 in
        // CheckDetialActivity, and the last label is handled separately as the competitor
        // analysis.
        dataList.add("OTC经营指标");
        dataList.add("OTC行为指标");
        dataList.add("内部人员培养");
        dataList.add("与加盟商沟通的其他问题");
        dataList.add("竞对酒店分析");
        // MyListView holds these labels; its click handler in initPageViewListener relies on
        // dataList's size to spot the last entry.
        listView = (MyListView) findViewById(R.id.mylistview);
        checkItemsAdapter = new CheckItemsAdapter(dataList, this);
        listView.setAdapter(checkItemsAdapter);
        visitsNum = (TextView) findViewById(R.id.visitsNum);
        visitsReason = (EditText) findViewById(R.id.visitsReason);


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
        stv_otc = (SuperTextView) findViewById(R.id.stv_otc);
        stv_behavior = (SuperTextView) findViewById(R.id.stv_behavior);
        stv_last_report = (SuperTextView) findViewById(R.id.stv_last_report);
        stv_qpms_report = (SuperTextView) findViewById(R.id.stv_qpms_report);
        stv_last_problem = (SuperTextView) findViewById(R.id.stv_last_problem);
        tv_mt = (EditText) findViewById(R.id.et_MeiTuanScore);
        tv_ali = (EditText) findViewById(R.id.et_AliScore);
        tv_elong = (EditText) findViewById(R.id.et_ELONGScore);
        tv_ct = (EditText) findViewById(R.id.et_CTRIPScore);
        tv_quna = (EditText) findViewById(R.id.et_QUNAScore);
        et_real_room = (EditText) findViewById(R.id.et_real_room);
        et_check_room = (EditText) findViewById(R.id.et_check_room);
        et_change_room_tip = (EditText) findViewById(R.id.et_change_room_tip);
        et_visiter = (EditText) findViewById(R.id.et_visiter);
        et_xundian_content = (EditText) findViewById(R.id.et_xundian_content);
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
        // Tapping a problem row lays an FgQcProblemItem over rl_fragment and shows the subject
        // name as the title. leftBtn later sees the changed title and removes the fragment instead
        // of finishing the page.
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String projectID, String maxSubjectID, String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                mFgQcProblemItem.setDudao(true);
                mFgQcProblemItem.setTitle(titleTextView.getText().toString());
                mFgQcProblemItem.setParamter(projectID, maxSubjectID);
                mSupportFragmentManager = getSupportFragmentManager();
                // The fragment is added under the tag "FgQcProblemItem", which leftBtn uses to
                // find it again.
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mFgQcProblemItem, "FgQcProblemItem").commit();
                titleTextView.setText(maxSubjectName);
            }
        });
        rv_problem.setAdapter(qcProblemItemAdapter);
        tv_no_problem = (TextView) findViewById(R.id.tv_no_problem);
        // Built here so that initPageViewListener can attach the click handler to tv_out_origin
        // and tv_out_simple.
        initPopWindow();
    }

    /**
     * Every clickable view, including the export popup entries, routes to onClick. The five
     * section rows only open their screens while they are clickable.
     */
    @Override
    protected void initPageViewListener() {
        saveBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        leftbtn.setOnClickListener(this);
        rightText.setOnClickListener(this);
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
        // tv_record goes through a single-click debounce, so a fast double tap opens
        // RecordDetailActivity only once.
        ClickUtils.applySingleDebouncing(tv_record, this);
        // Taps are ignored until the report has loaded, because the state extra is read from
        // qcReportInfo.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (qcReportInfo == null) return;
                // Every position except the last opens CheckDetialActivity with a subject number;
                // the last position opens OpponentHotelAnalyseActivity with JsId added.
                if (position != dataList.size() - 1) {

                    Intent intent = new Intent(QcReportActivity.this, CheckDetialActivity.class);
                    intent.putExtra("SubjectNo", position + 1);
                    intent.putExtra("projectID", projectID);
                    intent.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(QcReportActivity.this, OpponentHotelAnalyseActivity.class);
                    intent.putExtra("projectID", projectID);
                    intent.putExtra("JsId", JsId);
                    intent.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                    startActivity(intent);
                }
            }

        });
        // Keeps the room difference up to date while typing. An empty field counts as 0, so
        // clearing the field against 50 PMS rooms gives -50 and shows the tip.
        et_real_room.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is handled here: any non-digit text would make parseInt throw.
                // The field is expected to accept digits only.
                String newstr = s.toString();
                if (StringUtils.isEmpty(newstr)) {
                    newstr = "0";
                }
                int changeRoom = Integer.parseInt(newstr) - Integer.parseInt(tv_pms_room.getText().toString());
                tv_change_room.setText(changeRoom + "");

                tv_room_tip.setVisibility(changeRoom != 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Each rating field gets its own watcher, which limits decimals and removes leading zeros
        // as the user types.
        setTextWatcher(tv_mt);
        setTextWatcher(tv_elong);
        setTextWatcher(tv_quna);
        setTextWatcher(tv_ali);
        setTextWatcher(tv_ct);
        // These two views live in the popup layout, not the activity layout, which is why
        // initPopWindow must have created them.
        tv_out_origin.setOnClickListener(this);
        tv_out_simple.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_qc_report_layout);
    }

    /**
     * Single dispatcher for every click on the page and on the export popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Arrival can be taken only once. After a successful fix, or a time loaded from the
            // server or the local store, the dialog is refused. A failed fix sets isfirstarrive,
            // which allows a retry.
            case R.id.arriveTime:
                if (!isfirstarrive && isgetarrive) {//已经获取，不能修改
                    Toast.makeText(this, "已经获取，不能修改到店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle(R.string.dialog_title);
                builder.setMessage("确定获取到店时间，选后不可更改");
                builder.setCancelable(false);
                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Confirming starts the location request. The arrival time appears only when the
                // fix comes back in the listener.
                builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getCurrentLocation();


                    }
                });
                builder.show();//显示AlertDialog对话框

                break;
            case R.id.leaveTime: {
                // Same once-only rule for the leave time, using isfirstleave and isgetleave.
                if (!isfirstleave && isgetleave) {//已经获取，不能修改
                    Toast.makeText(this, "已经获取，不能修改离店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setIcon(android.R.drawable.ic_dialog_alert);
                builder1.setTitle(R.string.dialog_title);
                builder1.setMessage("确定获取离店时间，选后不可更改");
                builder1.setCancelable(false);
                builder1.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getCurrentLocation2();

                    }
                });
                builder1.show();//显示AlertDialog对话框

                break;
            }
            // Each section row sends its scores as text to QcReportItemActivity, with the ratios
            // formatted as percentages with two decimals. These section cases read qcReportInfo
            // directly, so they require the report to have loaded.
            case R.id.two_line: {//硬件设施
                Intent intent = new Intent(this, QcReportItemActivity.class);
                intent.putExtra("kind", "硬件设施");
                // Request codes 2 to 6 follow grid rows 1 to 5. onActivityResult uses them to put
                // the returned content back into the right section report.
                intent.putExtra("actulScore", qcReportInfo.getResponseContent().getHardWareActulScore() + "");
                intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getHardWareSupposedScore() + "");
                intent.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getHardWareScore() * 100)) + "");
                intent.putExtra("content", qcReportInfo.getResponseContent().getHardWareReport());
                intent.putExtra("actualscore", qcReportInfo.getResponseContent().getHardWareRefActualScore() + "");
                intent.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getHardWareRefScore() * 100)) + "");
                intent.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.three_line: {//客用品
                Intent intent3 = new Intent(this, QcReportItemActivity.class);
                intent3.putExtra("kind", "客用品");
                intent3.putExtra("actulScore", qcReportInfo.getResponseContent().getRoomItemsActulScore() + "");
                intent3.putExtra("supposedScore", qcReportInfo.getResponseContent().getRoomItemsSupposedScore() + "");
                intent3.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getRoomItemsScore() * 100)) + "");
                intent3.putExtra("content", qcReportInfo.getResponseContent().getRoomItemsReport());
                intent3.putExtra("actualscore", qcReportInfo.getResponseContent().getRoomItemsRefActualScore() + "");
                intent3.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getRoomItemsRefScore() * 100)) + "");
                intent3.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                startActivityForResult(intent3, 3);
                break;
            }
            case R.id.four_line: {//清洁卫生
                Intent intent4 = new Intent(this, QcReportItemActivity.class);
                intent4.putExtra("kind", "清洁卫生");
                intent4.putExtra("actulScore", qcReportInfo.getResponseContent().getCleanActulScore() + "");
                intent4.putExtra("supposedScore", qcReportInfo.getResponseContent().getCleanSupposedScore() + "");
                intent4.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getCleanScore() * 100)) + "");
                intent4.putExtra("content", qcReportInfo.getResponseContent().getCleanReport());
                intent4.putExtra("actualscore", qcReportInfo.getResponseContent().getCleanRefActualScore() + "");
                intent4.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getCleanRefScore() * 100)) + "");
                intent4.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                startActivityForResult(intent4, 4);
                break;
            }
            case R.id.five_line: {//服务质量
                Intent intent5 = new Intent(this, QcReportItemActivity.class);
                intent5.putExtra("kind", "服务质量");
                intent5.putExtra("actulScore", qcReportInfo.getResponseContent().getServiceActulScore() + "");
                intent5.putExtra("supposedScore", qcReportInfo.getResponseContent().getServiceSupposedScore() + "");
                intent5.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getServiceScore() * 100)) + "");
                intent5.putExtra("content", qcReportInfo.getResponseContent().getServiceReport());
                intent5.putExtra("actualscore", qcReportInfo.getResponseContent().getServiceRefActualScore() + "");
                intent5.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getServiceRefScore() * 100)) + "");
                intent5.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                startActivityForResult(intent5, 5);

                break;
            }
            case R.id.six_line: {//基础管理
                Intent intent6 = new Intent(this, QcReportItemActivity.class);
                intent6.putExtra("kind", "基础管理");
                intent6.putExtra("actulScore", qcReportInfo.getResponseContent().getBasicManageActulScore() + "");
                intent6.putExtra("supposedScore", qcReportInfo.getResponseContent().getBasicManageSupposedScore() + "");
                intent6.putExtra("score", String.format("%.2f", (qcReportInfo.getResponseContent().getBasicManageScore() * 100)) + "");
                intent6.putExtra("content", qcReportInfo.getResponseContent().getBasicManageReport());
                intent6.putExtra("actualscore", qcReportInfo.getResponseContent().getBasicManageRefActualScore() + "");
                intent6.putExtra("canscore", String.format("%.2f", (qcReportInfo.getResponseContent().getBasicManageRefScore() * 100)) + "");
                intent6.putExtra("state", qcReportInfo.getResponseContent().getState() + "");
                startActivityForResult(intent6, 6);
                break;
            }
            // Saving is refused once the report has been generated (state -1). Otherwise it saves
            // with tag 1, which skips doGet's upload checks.
            case R.id.save:

                if (qcReportInfo.getResponseContent().getState() == -1) {
                    ToastUtils.showShort("已经生成报告,不可再次保存");
                    return;
                }
                saveOrSubmit(1);

                break;
            // Submitting first asks for confirmation, then sends tag 2, which runs doGet's checks
            // for uploads and the room remark.
            case R.id.submit: {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setIcon(android.R.drawable.ic_dialog_dialer);
                builder1.setTitle("确定提交上级审核？");
                builder1.setCancelable(false);
                builder1.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        saveOrSubmit(2);
                    }
                });
                builder1.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                builder1.show();
            }
            break;
            // The title also tells which mode the page is in. While it reads the page title, this
            // button hides the keyboard and finishes. Otherwise a fragment is on top, so it
            // restores the title and removes whichever of the two fragments is found.
            case R.id.leftBtn:
                if (titleTextView.getText().toString().equals("运营报告生成")) {
                    Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                    finish();
                } else {
                    titleTextView.setText("运营报告生成");
                    mSupportFragmentManager = getSupportFragmentManager();
                    // The removal is done by tag lookup, so only a fragment actually present in
                    // the manager is removed.
                    if (null != mSupportFragmentManager.findFragmentByTag("ProblemChangeFragment")) {
                        mSupportFragmentManager.beginTransaction().remove(mProblemChangeFragment).commit();
                    }
                    if (null != mSupportFragmentManager.findFragmentByTag("FgQcProblemItem")) {
                        mSupportFragmentManager.beginTransaction().remove(mFgQcProblemItem).commit();
                    }
                }
                break;
            // Generate path: a non-zero room difference needs a remark, then NoContentDialog asks
            // for confirmation. Export path: rebuilds shareUrl up to the isMore key and opens the
            // popup below rightText.
            case R.id.rightText:
                if (rightText.getText().toString().equals("生成报告")) {
                    if (Integer.parseInt(tv_change_room.getText().toString()) != 0 && et_change_room_tip.getText().toString().isEmpty()) {
                        ToastUtils.showShort("请输入房间差异说明");
                        return;
                    }
                    // The dialog text warns that after generating, only the pending uploads in the
                    // tracking section stay editable.
                    NoContentDialog noContentDialog = new NoContentDialog(QcReportActivity.this, "是否确认生成签字版运营报告，生成后除运营管理追踪模块中待上传的部分，其他模块无法修改", "点错了", "确认生成");
                    noContentDialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                        @Override
                        public void onSend(String content) {
                            // The answer "0" is the confirm button. saveOrSubmit(-1) stamps state
                            // -1 and sends the report; the following line keeps state -1 for the
                            // response handlers.
                            if (content.equals("0")) {
                                saveOrSubmit(-1);
                                qcReportInfo.getResponseContent().setState(-1);
                            }
                        }

                    });
                    noContentDialog.show();
                } else {
                    // Query layout is name, projectID, jsid, time, then isMore, with isMore's
                    // value left for the popup choice to append.
                    shareUrl = new StringBuilder(Constans.URL_LC_OPMS_REPORT + "report.html?name=");
                    String name = "";
                    try {
                        name = URLDecoder.decode(SLoginState.getName(QcReportActivity.this), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The login name is URL-decoded and then re-encoded with Uri.encode, so it
                    // appears exactly once-encoded in the query. If decoding fails, the name stays
                    // empty.
                    shareUrl.append(Uri.encode(name) + "&projectID=");
                    shareUrl.append(projectID + "&jsid=");
                    shareUrl.append(JsId + "&time=");
                    shareUrl.append(System.currentTimeMillis() + "&isMore=");
                    // Measuring with unspecified specs gives the popup's width before it is shown.
                    // x then aligns its right edge with rightText's right edge; for example,
                    // rightText 120 px wide and popup 200 px wide gives x = -80. The popup sits 30
                    // px below.
                    popupWindow.getContentView().measure(0, 0);
                    int x = rightText.getWidth() - popupWindow.getContentView().getMeasuredWidth();
                    popupWindow.showAsDropDown(rightText, x, 30);

                }
                break;
            // completed tells RecordDetailActivity whether sevenLine is hidden, which happens
            // after a submit or when a locked state other than -1 is loaded.
            case R.id.tv_record: {//跳转到巡检量表界面
                Intent intent1 = new Intent(this, RecordDetailActivity.class);
                if (sevenLine.getVisibility() == View.GONE) {
                    intent1.putExtra("completed", true);
                } else {
                    intent1.putExtra("completed", false);
                }

                intent1.putExtra("projectID", projectID);
                intent1.putExtra("hotelName", hotelName);
                intent1.putExtra("arrivetime", arrivetime);
                intent1.putExtra("leavetime", leavetime);
                startActivity(intent1);
                break;
            }
            // OTC range defaults: the end falls back to now, and the start to 90 days before the
            // end, both in sdf format. Both are stored in the fields, so later taps reuse them.
            case R.id.stv_otc: {
                if (StringUtils.isEmpty(mEndDateStr)) {
                    Date date = new Date(System.currentTimeMillis());
                    mEndDateStr = sdf.format(date);
                }
                if (StringUtils.isEmpty(mStartDateStr)) {
                    try {
                        Date parse = sdf.parse(mEndDateStr);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(parse);
                        calendar.add(Calendar.DATE, -90);
                        mStartDateStr = sdf.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Fetches a token for the logged-in user number from a separate service. The
                // ProgressSubscriber here is given false instead of true.
                String userNo = SLoginState.getUserNo(QcReportActivity.this);

                Map<String, String> params = new HashMap<>();
                params.put("jsid", userNo);
                params.put("appId", Constans.MIS_APP_ID);
                RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB).dpmsService.GetMisToken(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {
                            @Override
                            public void onNext(CommonBean commonBean) {
                                // In this response, code "0" means success. The token is put into
                                // an auth-login URL that redirects to the hotel's OTC report for
                                // the chosen range.
                                if ("0".equals(commonBean.getCode())) {
                                    String url = Constans.URL_LC_MIS_WEB + "account/authlogin?token=";
                                    String token = commonBean.getResult();
                                    // Only the redirect's tail after hotelCode= is encoded. Its &
                                    // and = characters then stay inside the single redirect value
                                    // instead of splitting the outer query.
                                    url = url + token + "&redirect=/BusinessData/OTCReport?hotelCode=" + Uri.encode(
                                            mHotelCode + "&start=" + DateUtils.getSimpleDate(mStartDateStr) + "&end=" + DateUtils.getSimpleDate(mEndDateStr) + "&isHotel=true");
                                    Intent intent2 = new Intent(QcReportActivity.this, AcBannerActivity.class);
                                    intent2.putExtra("url", url);
                                    intent2.putExtra("title", "OTC图表");
                                    intent2.putExtra("showBottom", false);
                                    startActivity(intent2);
                                } else {
                                    ToastUtils.showShort(commonBean.getMessage());
                                }

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());

                            }
                        }, this, params, false));
            }
            break;
            // Uses the same range defaults as stv_otc, then passes the ratings exactly as typed,
            // without parsing them.
            case R.id.stv_behavior: {
                //行为收益需要的参数
                if (StringUtils.isEmpty(mEndDateStr)) {
                    Date date = new Date(System.currentTimeMillis());
                    mEndDateStr = sdf.format(date);
                }
                if (StringUtils.isEmpty(mStartDateStr)) {
                    try {
                        Date parse = sdf.parse(mEndDateStr);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(parse);
                        calendar.add(Calendar.DATE, -90);
                        mStartDateStr = sdf.format(calendar.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The dates are shortened by DateUtils.getSimpleDate before being passed, as in
                // the OTC URL.
                Intent intent2 = new Intent(QcReportActivity.this, QcBehaviorEarningActivity.class);
                intent2.putExtra("hotelcode", mHotelCode);
                intent2.putExtra("StartDateStr", DateUtils.getSimpleDate(mStartDateStr));
                intent2.putExtra("EndDateStr", DateUtils.getSimpleDate(mEndDateStr));
                intent2.putExtra("meituan", tv_mt.getText().toString());
                intent2.putExtra("ali", tv_ali.getText().toString());
                intent2.putExtra("elong", tv_elong.getText().toString());
                intent2.putExtra("ctrip", tv_ct.getText().toString());
                intent2.putExtra("quna", tv_quna.getText().toString());
                startActivity(intent2);
            }
            break;
            // Opens this same activity for the previous project with islast set, so the chain of
            // previous reports stops after one step.
            case R.id.stv_last_report://查看上次巡店报告
                if (mIslast) {
                    ToastUtils.showShort("无法查看更早的巡店报告");
                    return;
                }
                // mLastProjectId is 0 when the report has no previous project.
                if (mLastProjectId == 0) {
                    ToastUtils.showShort("不存在上次巡店报告");
                    return;
                }
                // The hotel coordinates are forwarded as double extras.
                Intent intent1 = new Intent(this, QcReportActivity.class);
                intent1.putExtra("projectID", mLastProjectId + "");
                intent1.putExtra("JsId", JsId);
                intent1.putExtra("latitude", hotellat);
                intent1.putExtra("longtitude", hotellgt);
                intent1.putExtra("islast", true);
                startActivity(intent1);
                break;
            // Lays the correction report fragment over rl_fragment and changes the title, which
            // leftBtn reads to know it must remove the fragment.
            case R.id.stv_qpms_report:
                if (mLastQPMSProjectId == 0) {
                    ToastUtils.showShort("不存在整改报告");
                    return;
                }
                mProblemChangeFragment = new ProblemChangeFragment();
                mProblemChangeFragment.setTitle(titleTextView.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putString("ProjectID", mLastQPMSProjectId + "");
                mProblemChangeFragment.setArguments(bundle);
                titleTextView.setText("整改报告");
                mSupportFragmentManager = getSupportFragmentManager();
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mProblemChangeFragment, "ProblemChangeFragment").commit();
                break;
            // The previous problem loop also uses mLastProjectId, not the correction project id.
            case R.id.stv_last_problem: {
                if (mLastProjectId == 0) {
                    ToastUtils.showShort("不存在上次问题闭环");
                    return;
                }
                Intent intent2 = new Intent(this, QcProblemCircleActivity.class);
                intent2.putExtra("projectID", mLastProjectId + "");
                startActivity(intent2);
                break;
            }

            // Each tracking row opens the detail screen with its fixed type, the name from
            // trackingMap and the track id from its status tag, which is null if the row never got
            // a status. Results come back under TRACKING_REQUEST_CODE.
            case R.id.ll_manage:
                if (qcReportInfo == null) break;
                Intent intent2 = new Intent(this, QcTrackingDetailActivity.class);
                intent2.putExtra("JsId", JsId);
                intent2.putExtra("type", 1001);
                intent2.putExtra("typeName", trackingMap.get(1001));
                intent2.putExtra("projectID", projectID);
                // The tag is read as an Integer, so a row without a status passes a null trackId
                // extra.
                intent2.putExtra("trackId", (Integer) tv_manager_status.getTag());
                intent2.putExtra("hotelcode", mHotelCode);
                intent2.putExtra("hotelName", hotelName);
                intent2.putExtra("userName", userName);
                intent2.putExtra("state", qcReportInfo.getResponseContent().getState());
                startActivityForResult(intent2, TRACKING_REQUEST_CODE);
                break;
            case R.id.ll_gift:
                if (qcReportInfo == null) break;
                Intent intent3 = new Intent(this, QcTrackingDetailActivity.class);
                intent3.putExtra("JsId", JsId);
                intent3.putExtra("type", 1002);
                intent3.putExtra("typeName", trackingMap.get(1002));
                intent3.putExtra("projectID", projectID);
                intent3.putExtra("trackId", (Integer) tv_gift_status.getTag());
                intent3.putExtra("hotelcode", mHotelCode);
                intent3.putExtra("hotelName", hotelName);
                intent3.putExtra("userName", userName);
                intent3.putExtra("state", qcReportInfo.getResponseContent().getState());
                startActivityForResult(intent3, TRACKING_REQUEST_CODE);
                break;
            case R.id.ll_trader://加盟商合影
                if (qcReportInfo == null) break;
                Intent intent4 = new Intent(this, QcTrackingDetailActivity.class);
                intent4.putExtra("JsId", JsId);
                intent4.putExtra("type", 1003);
                intent4.putExtra("typeName", trackingMap.get(1003));
                intent4.putExtra("projectID", projectID);
                intent4.putExtra("trackId", (Integer) tv_trader_status.getTag());
                intent4.putExtra("hotelcode", mHotelCode);
                intent4.putExtra("hotelName", hotelName);
                intent4.putExtra("userName", userName);
                intent4.putExtra("state", qcReportInfo.getResponseContent().getState());
                startActivityForResult(intent4, TRACKING_REQUEST_CODE);
                break;
            case R.id.ll_visit:
                if (qcReportInfo == null) break;
                Intent intent5 = new Intent(this, QcTrackingDetailActivity.class);
                intent5.putExtra("JsId", JsId);
                intent5.putExtra("type", 1004);
                intent5.putExtra("typeName", trackingMap.get(1004));
                intent5.putExtra("projectID", projectID);
                intent5.putExtra("trackId", (Integer) tv_visit_status.getTag());
                intent5.putExtra("hotelcode", mHotelCode);
                intent5.putExtra("hotelName", hotelName);
                intent5.putExtra("userName", userName);
                intent5.putExtra("state", qcReportInfo.getResponseContent().getState());
                startActivityForResult(intent5, TRACKING_REQUEST_CODE);
                break;
            case R.id.ll_xundian_record://巡店记录表
                if (qcReportInfo == null) break;
                Intent intent6 = new Intent(this, QcTrackingDetailActivity.class);
                intent6.putExtra("JsId", JsId);
                intent6.putExtra("type", 1005);
                intent6.putExtra("typeName", trackingMap.get(1005));
                intent6.putExtra("projectID", projectID);
                intent6.putExtra("trackId", (Integer) tv_xundian_record_status.getTag());
                intent6.putExtra("hotelcode", mHotelCode);
                intent6.putExtra("hotelName", hotelName);
                intent6.putExtra("userName", userName);
                intent6.putExtra("state", qcReportInfo.getResponseContent().getState());
                startActivityForResult(intent6, TRACKING_REQUEST_CODE);
                break;
            // Both export entries share this branch. The popup is closed first, then the choice is
            // turned into the isMore value.
            case R.id.tv_out_origin:
            case R.id.tv_out_simple:
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // isMore is the inverse of isSimpleReport: the original entry appends true and the
                // simple entry appends false. Each rightText export tap rebuilds shareUrl ending
                // at isMore=, so one value is appended per opening.
                isSimpleReport = v.getId() == R.id.tv_out_simple;
                shareUrl.append(!isSimpleReport);//isMore参数

                Intent intent7 = new Intent(this, AcBannerActivity.class);
                intent7.putExtra("url", shareUrl.toString());
                intent7.putExtra("title", "运营报告");
                intent7.putExtra("showBottom", false);
                intent7.putExtra("shareCustomTitle", hotelName + (isSimpleReport ? "简洁" : "完整") + "版运营报告");
                intent7.putExtra("shareCustomMessage", shareMessage);
                intent7.putExtra("share", true);
                intent7.putExtra("isreport", true);
                startActivity(intent7);

                break;
            default:
                break;
        }
    }//end onclick

    /**
     * Tags: 1 is save, 2 submit, -1 generate. doGet checks the form and copies it into
     * qcReportInfo; if it returns null, nothing is sent.
     */
    private void saveOrSubmit(int tag) {
        String doget = doGet(tag);
        if (doget == null) {
            return;
        }
        // The tag becomes the report state before serialising, so the server receives the new
        // state together with the edits, and doReturn branches on it.
        qcReportInfo.getResponseContent().setState(tag);
        Gson gson = new Gson();
        String json = gson.toJson(qcReportInfo.getResponseContent());
        Map<String, String> map = new HashMap<>();
        map.put("ReportJson", json);
        // The whole content object is sent as JSON in the ReportJson field, and the answer is
        // parsed into ReturnQcReportInfo for doReturn.
        request = new VolleyRequestNethelper(QcReportActivity.this, OpmsConstans.URL + "SaveInspectionReport", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                Log.e("VolleyResponse", response);
                doReturn(Utils.jsonResolve(response, ReturnQcReportInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // A failed generate falls back to state 1, which lets the save button work again
                // and rightText keep offering to generate. Any other state stays as stamped.
                if (qcReportInfo.getResponseContent().getState() == -1) {
                    qcReportInfo.getResponseContent().setState(1);
                }
                Utils.showDialog(QcReportActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    /**
     * 校验并把页面输入写回报告，校验不通过返回null
     */
    private String doGet(int tag) {
        // Only submission (tag 2) requires the trader photo and the record sheet to be uploaded
        // and a remark for any room difference. Save and generate skip these checks.
        if (tag == 2) {
            // The tag is set only by setTvStatus, either from the trackings in the report response
            // or from a tracking result. A missing tag or a status of 0 means nothing has been
            // uploaded yet.
            if (tv_trader_status.getTag() == null || (int) tv_trader_status.getTag() == 0) {
                Toast.makeText(QcReportActivity.this, "请添加加盟商合影", 200).show();
                return null;
            }
            if (tv_xundian_record_status.getTag() == null || (int) tv_xundian_record_status.getTag() == 0) {
                Toast.makeText(QcReportActivity.this, "请添加城区督导巡店记录表", 200).show();
                return null;
            }
            if (Integer.parseInt(tv_change_room.getText().toString()) != 0 && et_change_room_tip.getText().toString().isEmpty()) {
                ToastUtils.showShort("请输入房间差异说明");
                return null;
            }
        }
        // From here on every editable field is copied into the report, whatever the tag.
        qcReportInfo.getResponseContent().setArriveTime(arriveTime.getText().toString());
        qcReportInfo.getResponseContent().setLeaveTime(leaveTime.getText().toString());
        // Each longitude goes to the Y axis field and each latitude to the X axis field. Without a
        // fix, both are sent as "0.0".
        qcReportInfo.getResponseContent().setArriveYaxis(alongitude + "");
        qcReportInfo.getResponseContent().setArriveXaxis(alatitude + "");
        qcReportInfo.getResponseContent().setLeaveYaxis(llongitude + "");
        qcReportInfo.getResponseContent().setLeaveXaxis(llatitude + "");
        qcReportInfo.getResponseContent().setInspectionTime(visitsNum.getText().toString());
        qcReportInfo.getResponseContent().setInspectionReason(visitsReason.getText().toString());
        qcReportInfo.getResponseContent().setAudioRemark(et_audio_remark.getText().toString());
        // An empty rating is sent as 0, and non-numeric text throws NumberFormatException.
        // setTextWatcher keeps at most two decimals.
        qcReportInfo.getResponseContent().setMeiTuanScore(StringUtils.isEmpty(tv_mt.getText().toString()) ? 0 : Float.parseFloat(tv_mt.getText().toString()));
        qcReportInfo.getResponseContent().setELONGScore(StringUtils.isEmpty(tv_elong.getText().toString()) ? 0 : Float.parseFloat(tv_elong.getText().toString()));
        qcReportInfo.getResponseContent().setCTRIPScore(StringUtils.isEmpty(tv_ct.getText().toString()) ? 0 : Float.parseFloat(tv_ct.getText().toString()));
        qcReportInfo.getResponseContent().setQUNAScore(StringUtils.isEmpty(tv_quna.getText().toString()) ? 0 : Float.parseFloat(tv_quna.getText().toString()));
        qcReportInfo.getResponseContent().setAliScore(StringUtils.isEmpty(tv_ali.getText().toString()) ? 0 : Float.parseFloat(tv_ali.getText().toString()));
        // Staff scores are taken from the adapter's current list, which holds what was edited in
        // the staff rows.
        qcReportInfo.getResponseContent().setHotelStaffs(mChannelScoreAdapter.getmDatas());
        // Empty room counts are sent as 0.
        qcReportInfo.getResponseContent().setActualRoomNum(StringUtils.isEmpty(et_real_room.getText().toString()) ? 0 : Integer.parseInt(et_real_room.getText().toString()));
        qcReportInfo.getResponseContent().setInspectRoomNum(StringUtils.isEmpty(et_check_room.getText().toString()) ? 0 : Integer.parseInt(et_check_room.getText().toString()));
        qcReportInfo.getResponseContent().setDifferenceRemark(et_change_room_tip.getText().toString());
        qcReportInfo.getResponseContent().setCommunicatee(et_visiter.getText().toString());
        qcReportInfo.getResponseContent().setCommunicationDetail(et_xundian_content.getText().toString());
        return "ok";
    }

    /**
     * Branches on the state stamped by saveOrSubmit. States 1 (save) and -1 (generate) share the
     * first branch; any other state, which here means 2 (submit), takes the second.
     */
    private void doReturn(ReturnQcReportInfo returnQcReportInfo) {
        if (qcReportInfo.getResponseContent().getState() == 1 || qcReportInfo.getResponseContent().getState() == -1) {//保存1提交2生成-1
            if (returnQcReportInfo.getResultCode().equals("1")) {
                // After a successful generate, rightText becomes export and the form is locked the
                // same way as when a locked report loads. The audio remark stays editable, just as
                // in a loaded state -1.
                if (qcReportInfo.getResponseContent().getState() == -1) {
                    rightText.setText("导出报告");
                    visitsNum.setEnabled(false);
                    visitsReason.setEnabled(false);
                    tv_ali.setEnabled(false);
                    tv_quna.setEnabled(false);
                    tv_ct.setEnabled(false);
                    tv_elong.setEnabled(false);
                    tv_mt.setEnabled(false);
                    et_check_room.setEnabled(false);
                    et_real_room.setEnabled(false);
                    tv_pms_room.setEnabled(false);
                    tv_change_room.setEnabled(false);
                    et_change_room_tip.setEnabled(false);
                    et_visiter.setEnabled(false);
                    visitsReason.setEnabled(false);
                    et_xundian_content.setEnabled(false);
                }
                Toast.makeText(QcReportActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                // A failed generate returns to state 1, the same as in the network error path.
                if (qcReportInfo.getResponseContent().getState() == -1) {
                    qcReportInfo.getResponseContent().setState(1);
                }
                Toast.makeText(QcReportActivity.this, returnQcReportInfo.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A successful submit hides sevenLine, clears the locally stored arrival and leave
            // data through deleteReport, and sets result code 2 with news=1 for the caller. The
            // activity stays open.
            if (returnQcReportInfo.getResultCode().equals("1")) {
                sevenLine.setVisibility(View.GONE);
                ReportStateUtil.deleteReport(QcReportActivity.this);
                Toast.makeText(QcReportActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(QcReportActivity.this, HotelCheckActivity.class);
                intent.putExtra("news", 1);
                setResult(2, intent);
            } else {
                // On a failed submit of a report that was already generated, the state goes back
                // to -1 instead of keeping the stamped 2.
                if (rightText.getText().toString().equals("导出报告")) {
                    qcReportInfo.getResponseContent().setState(-1);
                }
                Toast.makeText(QcReportActivity.this, returnQcReportInfo.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Result code 1 from a section screen replaces that section's report text in qcReportInfo. The
     * change reaches the server only on the next save, submit or generate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 to 6 map to hardware facilities, guest supplies, cleaning, service
        // quality and basic management, in that order.
        if (requestCode == 2 && resultCode == 1) {
            qcReportInfo.getResponseContent().setHardWareReport(data.getStringExtra("content"));
        }
        if (requestCode == 3 && resultCode == 1) {
            qcReportInfo.getResponseContent().setRoomItemsReport(data.getStringExtra("content"));
        }
        if (requestCode == 4 && resultCode == 1) {
            qcReportInfo.getResponseContent().setCleanReport(data.getStringExtra("content"));
        }
        if (requestCode == 5 && resultCode == 1) {
            qcReportInfo.getResponseContent().setServiceReport(data.getStringExtra("content"));
        }
        if (requestCode == 6 && resultCode == 1) {
            qcReportInfo.getResponseContent().setBasicManageReport(data.getStringExtra("content"));
        }
        // The track id comes back as a string and is
        // parsed. The type picks which row's status to refresh.
        if (requestCode == TRACKING_REQUEST_CODE && resultCode == 1) {
            int trackID = Integer.parseInt(data.getStringExtra("trackID"));
            // The type picks the row the same way successResponse does. A type outside 1001 to
            // 1005 refreshes no row.
            switch (data.getIntExtra("type", 0)) {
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
            }
        }
    }


    /**
     * Forward geocode results are not used.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {

    }

    //获取当前反地址信息
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A missing or failed result shows a toast and returns before the client is stopped. Only
        // a successful result stops mLocationClient.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 定位失败
            Toast.makeText(QcReportActivity.this, "定位失败", 2000).show();
            return;
        }
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    //百度获取当前位置
    private void getCurrentLocation() {
        // Each call creates a fresh client with GPS on, bd09ll coordinates and a 20 second
        // timeout, and starts it. The listener is registered after start.
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明定位参数
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // bd09ll asks the SDK for longitude and latitude in its bd09 coordinate system.
        option.setCoorType("bd09ll");
        option.setTimeOut(20000);
        //将option设置到mLocationClient
        mLocationClient.setLocOption(option);
        // 启动定位SDK
        mLocationClient.start();

        // The first fix fills the arrival fields, stops the client, and stores project id,
        // coordinates and time through ReportStateUtil so onResume and successResponse can restore
        // them.
        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix shows a retry toast and sets isfirstarrive, which lets the arrival
                // dialog open again.
                if (location == null) {
                    Toast.makeText(QcReportActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    isfirstarrive = true;
                    return;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                // The fix time is kept as text and becomes both the shown arrival time and the
                // stored one.
                baidutime = location.getTime() + "";
                arrivetime = baidutime;
                alongitude = longitude;
                alatitude = latitude;

                mLocationClient.stop();

                //计算与酒店的距离
                getShortestDistance(alongitude, alatitude, hotellgt, hotellat);

                // Storing the project id alongside the data lets onResume and successResponse
                // apply it only to this same report.
                ReportStateUtil.setPROJECT_AID(QcReportActivity.this, projectID);
                // ARRIVE_X receives the longitude and ARRIVE_Y the latitude; onResume reads them
                // back in the same order.
                ReportStateUtil.setARRIVE_X(QcReportActivity.this, alongitude + "");
                ReportStateUtil.setARRIVE_Y(QcReportActivity.this, alatitude + "");
                ReportStateUtil.setARRIVE_TIME(QcReportActivity.this, arrivetime);
                arriveTime.setText(arrivetime);
                isfirstarrive = false;
                isgetarrive = true;
                Toast.makeText(QcReportActivity.this, "到店时间设置成功，不可修改", Toast.LENGTH_SHORT).show();

            }
        });

    }

    //百度获取当前位置
    private void getCurrentLocation2() {
        // Same steps as getCurrentLocation, but it fills leavetime, the leave coordinates, the
        // leave store entries and isfirstleave/isgetleave.
        mLocationClient = new LocationClient(getApplicationContext());
        // 声明定位参数
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setTimeOut(20000);
        //将option设置到mLocationClient
        mLocationClient.setLocOption(option);
        // 启动定位SDK
        mLocationClient.start();

        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix sets isfirstleave, which reopens the leave dialog.
                if (location == null) {
                    Toast.makeText(QcReportActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    isfirstleave = true;
                    return;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                baidutime = location.getTime() + "";
                leavetime = baidutime;
                llongitude = longitude;
                llatitude = latitude;

                mLocationClient.stop();

                //计算与酒店的距离
                getShortestDistance(llongitude, llatitude, hotellgt, hotellat);

                // LEAVE_X receives the longitude and LEAVE_Y the latitude, matching how onResume
                // parses them.
                ReportStateUtil.setPROJECT_LID(QcReportActivity.this, projectID);
                ReportStateUtil.setLEAVE_TIME(QcReportActivity.this, leavetime);
                ReportStateUtil.setLEAVE_X(QcReportActivity.this, llongitude + "");
                ReportStateUtil.setLEAVE_Y(QcReportActivity.this, llatitude + "");
                leaveTime.setText(leavetime);
                isfirstleave = false;
                isgetleave = true;
                Toast.makeText(QcReportActivity.this, "离店时间设置成功，不可修改", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Hotel position from the intent extras, 0 when absent. Each location fix uses it as the far
     * end of the distance computation, and stv_last_report forwards it.
     */
    public double hotellgt;
    public double hotellat;

    /**
     * 根据经纬度，获取两点间距离，保留两位小数
     *
     * @param longitude1 起点经度
     * @param latitude1  起点纬度
     * @param longitude2 终点经度
     * @param latitude2  终点纬度
     * @return 距离：单位为米
     */
    public double getShortestDistance(double longitude1, double latitude1,
                                      double longitude2, double latitude2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle. For example, two points 0.01 degrees of latitude apart on one
        // meridian give a ≈ 0.00017453 and s ≈ 0.00017453, and times 6378137 m that is about
        // 1113.19 m.
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //经度之差
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        //弧长乘地球半径（千米），再换算为米
        s = s * EARTH_RADIUS * 1000;
        // Rounds to two decimals by formatting and then parsing back; for example, 1113.1949
        // becomes 1113.19.
        return Double.parseDouble(String.format("%.2f", s));//保留两位小数
    }

    /**
     * 转化为弧度(rad)
     */
    public double rad(double d) {
        // Degrees to radians; for example, 180 gives π and 90 gives π/2.
        return d * Math.PI / 180.0;
    }

    /**
     * Each time the page returns to the front, arrival and leave data stored for this project id
     * replace the shown times and the coordinates that doGet will send.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String project_AID = ReportStateUtil.getPROJECT_AID(this);
        String project_LID = ReportStateUtil.getPROJECT_LID(this);

        // projectID is compared with the stored arrival project id before the time and coordinates
        // are reused.
        if (projectID.equals(project_AID) && project_AID != null && !"".equals(project_AID)) {
            arriveTime.setFocusable(true);
            arrivetime = ReportStateUtil.getARRIVE_TIME(this);
            arriveTime.setText(arrivetime);
            // Coordinates are parsed from the stored text, so the X and Y entries must hold
            // numbers whenever the project id matches.
            alongitude = Double.parseDouble(ReportStateUtil.getARRIVE_X(this));
            alatitude = Double.parseDouble(ReportStateUtil.getARRIVE_Y(this));
        }

        // Leave data is restored the same way, keyed by the stored leave project id.
        if (projectID.equals(project_LID) && project_AID != null && !"".equals(project_LID)) {
            leaveTime.setFocusable(true);
            leavetime = ReportStateUtil.getLEAVE_TIME(this);
            leaveTime.setText(leavetime);
            llongitude = Double.parseDouble(ReportStateUtil.getLEAVE_X(this));
            llatitude = Double.parseDouble(ReportStateUtil.getLEAVE_Y(this));
        }
    }

    /**
     * Track id 0 shows "待上传" in red, and any other track id shows "已上传" in green. The id is kept as
     * the view's tag, and doGet and the tracking intents read it back from there.
     */
    private void setTvStatus(TextView tvStatus, int trackID) {
        if (0 == trackID) {
            tvStatus.setText("待上传");
            tvStatus.setTextColor(Color.parseColor("#FF4F3F"));
        } else {
            tvStatus.setText("已上传");
            tvStatus.setTextColor(Color.parseColor("#27BA69"));
        }
        tvStatus.setTag(trackID);
    }

    /**
     * The popup wraps its content and is focusable. A background drawable together with
     * outside-touchable lets a touch outside the popup close it.
     */
    private void initPopWindow() {
        mReportView = LayoutInflater.from(this).inflate(R.layout.layout_report_output, null);
        tv_out_origin = (TextView) mReportView.findViewById(R.id.tv_out_origin);
        tv_out_simple = (TextView) mReportView.findViewById(R.id.tv_out_simple);

        popupWindow = new PopupWindow(mReportView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A BitmapDrawable without a bitmap draws nothing; it only gives the popup a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * The watcher fixes the text inside onTextChanged by calling setText, which re-enters the
     * watcher with the corrected text. Each rule leaves text that the other rules accept, so the
     * re-entry stops after one more pass.
     */
    private void setTextWatcher(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {

                    // Digits after the dot equal the length minus 1 minus the index of the dot.
                    // For example, "4.567" gives 5 - 1 - 1 = 3, which is more than 2, so it is cut
                    // to "4.56" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        et.setText(s);
                        et.setSelection(s.length());
                    }

                }
                // A lone dot becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et.setText(s);
                    et.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "07" is cut back to "0", while
                // "0.7" is left as it is.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et.setText(s.subSequence(0, 1));
                        et.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }
}
