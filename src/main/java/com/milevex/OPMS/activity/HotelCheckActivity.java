/*
 * Screen for one hotel in an inspection plan, fed by intent extras. On open it loads the saved
 * plan points, and the save button writes them back. Arrival and departure each take one location
 * fix and send it, with its distance to the hotel, to SaveAttendanceRecord. Only after a success
 * are the project id, time and coordinates stored through ReportStateUtil and the state reported
 * with SetAttendanceState. The stored project ids gate the buttons: arrival once, and departure
 * only after arrival and only once. The report button opens QcReportActivity, whose result can
 * move the shown status to pending review.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.GetSignInOrOffStateResponseData;
import com.milevex.OPMS.bean.SaveAttendanceRecordResponseModel;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.ReportStateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡店计划中的一家酒店：到店、离店时取当前位置记下考勤(时间和坐标存进 ReportStateUtil，运营报告从那里读)，
 * 填写并保存巡店计划要点，打开运营报告。
 */
public class HotelCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 考勤类型：到店 1，离店 2
     */
    private static final String TYPE_ARRIVE = "1";
    private static final String TYPE_LEAVE = "2";

    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private TextView qchotelname;
    private TextView address_content_view;
    private TextView grade_content_view;
    private TextView task_statue;
    private TextView tv_arrive_time;
    private TextView tv_arrive_place;
    private TextView tv_leave_time;
    private TextView tv_leave_place;
    private Button btn_arrive;
    private Button btn_leave;
    private EditText et_plan;
    private Button btn_save_plan;
    private Button qc_get_btn;

    /**
     * Filled from the launching intent in initPageView. latitude and longtitude are the hotel's
     * own position as strings; distance uses them, and they are passed on to the report screen.
     */
    private String JsId;
    private String projectId;
    private String hotelName;
    private String hotelAddress;
    private String latitude;
    private String longtitude;
    private String grade;
    /**
     * Task status code shown by setStatue; defaults to 1 when the extra is missing.
     */
    private int statue;
    /**
     * Client from the latest locate call, kept so the callback and onDestroy can stop it.
     */
    private LocationClient mLocationClient;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_hotel_check_layout);
    }

    @Override
    protected void initPageView() {
        // Extras are read before any view is filled; every request below sends projectId and JsId.
        JsId = getIntent().getStringExtra("JsId");
        projectId = getIntent().getStringExtra("projectId");
        hotelName = getIntent().getStringExtra("hotelName");
        hotelAddress = getIntent().getStringExtra("hotelAddress");
        latitude = getIntent().getStringExtra("latitude");
        longtitude = getIntent().getStringExtra("longtitude");
        grade = getIntent().getStringExtra("grade");
        statue = getIntent().getIntExtra("statue", 1);

        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        qchotelname = (TextView) findViewById(R.id.qchotelname);
        address_content_view = (TextView) findViewById(R.id.address_content_view);
        grade_content_view = (TextView) findViewById(R.id.grade_content_view);
        task_statue = (TextView) findViewById(R.id.task_statue);
        tv_arrive_time = (TextView) findViewById(R.id.tv_arrive_time);
        tv_arrive_place = (TextView) findViewById(R.id.tv_arrive_place);
        tv_leave_time = (TextView) findViewById(R.id.tv_leave_time);
        tv_leave_place = (TextView) findViewById(R.id.tv_leave_place);
        btn_arrive = (Button) findViewById(R.id.btn_arrive);
        btn_leave = (Button) findViewById(R.id.btn_leave);
        et_plan = (EditText) findViewById(R.id.et_plan);
        btn_save_plan = (Button) findViewById(R.id.btn_save_plan);
        qc_get_btn = (Button) findViewById(R.id.qc_get_btn);

        titleTextView.setText("酒店巡店");
        qchotelname.setText(hotelName);
        address_content_view.setText(hotelAddress);
        // A missing grade shows as 0.0 in red rather than as an empty label.
        if (StringUtils.isEmpty(grade)) {
            grade_content_view.setText("0.0分");
            grade_content_view.setTextColor(Color.RED);
        } else {
            grade_content_view.setText(grade + "分");
        }
        setStatue(statue);
        // 本项目已记下的到店、离店时间
        if (projectId != null && projectId.equals(ReportStateUtil.getPROJECT_AID(this))) {
            tv_arrive_time.setText(ReportStateUtil.getARRIVE_TIME(this));
        }
        if (projectId != null && projectId.equals(ReportStateUtil.getPROJECT_LID(this))) {
            tv_leave_time.setText(ReportStateUtil.getLEAVE_TIME(this));
        }
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        btn_arrive.setOnClickListener(this);
        btn_leave.setOnClickListener(this);
        btn_save_plan.setOnClickListener(this);
        qc_get_btn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Fetches the saved plan points once per open. On code "1" they fill the editor; any other
        // code shows the server message instead.
        Map<String, String> params = new HashMap<>();
        params.put("ProjectID", projectId);
        params.put("JsId", JsId);
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetPlanMainProint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        if ("1".equals(commonBean.getResultCode())) {
                            et_plan.setText(commonBean.getResponseContent());
                        } else {
                            ToastUtils.showShort(commonBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, params, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.btn_arrive:
                // Refused once a stored arrival exists for this project, so arrival can be taken
                // only once.
                if (projectId.equals(ReportStateUtil.getPROJECT_AID(this))) {
                    Toast.makeText(this, "已经获取，不能修改到店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                locate(TYPE_ARRIVE);
                break;
            case R.id.btn_leave:
                // Departure needs this project's arrival first, and can then be taken only once.
                if (!projectId.equals(ReportStateUtil.getPROJECT_AID(this))) {
                    Toast.makeText(this, "请先获取到店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (projectId.equals(ReportStateUtil.getPROJECT_LID(this))) {
                    Toast.makeText(this, "已经获取，不能修改离店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                locate(TYPE_LEAVE);
                break;
            case R.id.btn_save_plan:
                savePlan();
                break;
            case R.id.qc_get_btn:
                Intent intent = new Intent(this, QcReportActivity.class);
                intent.putExtra("projectID", projectId);
                intent.putExtra("JsId", JsId);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longtitude", longtitude);
                // Request code 1 is matched in onActivityResult; the hotel coordinates go along as
                // extras.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 取一次当前位置，再把到店/离店记录交给服务器。
     */
    private void locate(final String type) {
        // A new client is created on each tap, and the field points to the newest one.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // Address lookup is on, so getAddrStr has a value for the request and the labels. The
        // time-out option is 20000 ms.
        option.setTimeOut(20000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stops the client held in the field at the first result, so one tap yields one
                // fix.
                mLocationClient.stop();
                // Only GPS, network and offline fixes count. A null location or any other type
                // gets a retry prompt, and nothing is sent.
                if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation
                        && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                    Toast.makeText(HotelCheckActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveAttendance(type, location);
            }
        });
        mLocationClient.start();
    }

    private void saveAttendance(final String type, final BDLocation location) {
        // The attendance time is the fix's own time string, not the device clock. The same string
        // is stored and shown after a success.
        final String time = location.getTime();
        Map<String, String> params = new HashMap<>();
        params.put("ProjectID", projectId);
        params.put("JsId", JsId);
        params.put("AttendanceType", type);
        params.put("AttendanceTime", time);
        // 与运营报告一致：纬度为 X 轴，经度为 Y 轴
        params.put("Xaxis", location.getLatitude() + "");
        params.put("Yaxis", location.getLongitude() + "");
        params.put("Address", location.getAddrStr());
        // Distance in whole metres from distance(), or 0 when the hotel has no coordinates.
        params.put("Distance", distance(location) + "");
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.SaveAttendanceRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SaveAttendanceRecordResponseModel>(new SubscriberOnNextListener<SaveAttendanceRecordResponseModel>() {
                    @Override
                    public void onNext(SaveAttendanceRecordResponseModel model) {
                        // For any code other than "1", nothing is stored, so the button stays
                        // available for another try.
                        if (!"1".equals(model.getResultCode())) {
                            ToastUtils.showShort(model.getResultMessage());
                            return;
                        }
                        if (TYPE_ARRIVE.equals(type)) {
                            // Stored only after the server accepts the record. This project id is
                            // what onClick and initPageView compare against.
                            ReportStateUtil.setPROJECT_AID(HotelCheckActivity.this, projectId);
                            ReportStateUtil.setARRIVE_TIME(HotelCheckActivity.this, time);
                            ReportStateUtil.setARRIVE_X(HotelCheckActivity.this, location.getLongitude() + "");
                            ReportStateUtil.setARRIVE_Y(HotelCheckActivity.this, location.getLatitude() + "");
                            tv_arrive_time.setText(time);
                            tv_arrive_place.setText(location.getAddrStr());
                        } else {
                            ReportStateUtil.setPROJECT_LID(HotelCheckActivity.this, projectId);
                            ReportStateUtil.setLEAVE_TIME(HotelCheckActivity.this, time);
                            ReportStateUtil.setLEAVE_X(HotelCheckActivity.this, location.getLongitude() + "");
                            ReportStateUtil.setLEAVE_Y(HotelCheckActivity.this, location.getLatitude() + "");
                            tv_leave_time.setText(time);
                            tv_leave_place.setText(location.getAddrStr());
                        }
                        // The state report runs only after a successful save, with the same type.
                        setAttendanceState(type);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, params, true));
    }

    /**
     * 记下到店/离店后，把项目的签到状态告诉服务器，显示它的答复。
     */
    private void setAttendanceState(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("ProjectID", projectId);
        params.put("JsId", JsId);
        params.put("AttendanceType", type);
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.SetAttendanceState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<GetSignInOrOffStateResponseData>(new SubscriberOnNextListener<GetSignInOrOffStateResponseData>() {
                    @Override
                    public void onNext(GetSignInOrOffStateResponseData data) {
                        // A success with a response body shows its attendance message; otherwise
                        // the server's result message is shown.
                        if ("1".equals(data.getResultCode()) && data.getResponseData() != null) {
                            ToastUtils.showShort(data.getResponseData().getAttendanceMsg());
                        } else {
                            ToastUtils.showShort(data.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, params, true));
    }

    private void savePlan() {
        // Trimmed first, so a plan of only spaces counts as empty and is not sent.
        String plan = et_plan.getText().toString().trim();
        if (StringUtils.isEmpty(plan)) {
            Toast.makeText(this, "请填写巡店计划要点", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ProjectID", projectId);
        params.put("JsId", JsId);
        params.put("PlanMainProint", plan);
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.SavePlanMainProint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // Only code "1" counts as saved; otherwise the server's message is shown
                        // and the text stays in the editor.
                        if ("1".equals(commonBean.getResultCode())) {
                            ToastUtils.showShort("保存成功");
                        } else {
                            ToastUtils.showShort(commonBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, params, true));
    }

    /**
     * 当前位置到酒店的距离(米)；酒店没有坐标时为 0。
     */
    private long distance(BDLocation location) {
        // An empty hotel coordinate gives 0 instead of a calculation.
        if (StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longtitude)) {
            return 0;
        }
        double lat1 = Math.toRadians(location.getLatitude());
        double lat2 = Math.toRadians(Double.parseDouble(latitude));
        double a = lat1 - lat2;
        double b = Math.toRadians(location.getLongitude()) - Math.toRadians(Double.parseDouble(longtitude));
        // Haversine formula: s is the central angle in radians between the fix and the hotel, and
        // multiplying by 6378137 m turns it into metres. Example: a fix 0.001 degree of latitude
        // north of the hotel, at the same longitude, gives s ≈ 1.745e-5; times 6378137 that is
        // about 111.3, rounded to 111.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * 6378137.0);
    }

    /**
     * 状态文字与任务列表一致。
     */
    private void setStatue(int statue) {
        // Both 2 and -1 show in progress; any code not listed leaves the label as it was.
        if (statue == 1) {
            task_statue.setText("待检查");
            task_statue.setTextColor(Color.RED);
        } else if (statue == 2 || statue == -1) {
            task_statue.setText("进行中");
            task_statue.setTextColor(Color.BLUE);
        } else if (statue == 3) {
            task_statue.setText("待审核");
            task_statue.setTextColor(Color.GRAY);
        } else if (statue == 4) {
            task_statue.setText("已完成");
            task_statue.setTextColor(Color.GREEN);
        } else if (statue == 5) {
            task_statue.setText("审核不通过");
            task_statue.setTextColor(Color.RED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 运营报告提交成功时返回 2：报告待上级审核
        if (requestCode == 1 && resultCode == 2) {
            // The status changes both here and in the shared static OpmsConstans.state; other
            // request or result codes leave it untouched.
            statue = 3;
            OpmsConstans.state = 3;
            setStatue(statue);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client in the field in case the screen closes before a fix arrives.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
