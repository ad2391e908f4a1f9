/*
 * Extends the self-inspection report page for an inspector. It shows the two sections the base
 * hides, records arrival and departure with a one-shot Baidu location fix, and opens nine section
 * pages. Arrival must be taken before departure, and each only once, because a non-empty time
 * label blocks another fix. Times, coordinates and the extra fields go into the report through the
 * overridden fillReport. The overridden checkInput requires them before the base checks run.
 */
package com.milevex.QPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.QcReportInfo;

/**
 * 质检员的质检报告: 在自查报告的基础上, 记录到店、离店时间和位置(与酒店的距离),
 * 核对实际业主/店长/房数, 并从这里进入质检的各个分项(评分、小卡片、工服、仪容仪表等)。
 * 提交成功后返回2给HotelCheckActivity。
 */
public class QcZJReportActivity extends QcReportActivity {

    /** 地球半径（千米） */
    private static final double EARTH_RADIUS = 6378.137;

    private String projectStatusDesc;
    private String hotelAddress;
    /**
     * Hotel coordinates from the intent. They stay 0 when the extras are empty, and 0/0 is treated
     * as unknown, so no distance is shown.
     */
    private double hotellat;
    private double hotellgt;
    private TextView tv_task_statue;
    private TextView tv_hotel_address;
    private TextView arriveTime;
    private TextView leaveTime;
    private TextView tv_distance;
    private EditText checkroomnum;
    private EditText isacceptdinner;
    private EditText et_real_name;
    private EditText et_real_manager;
    private EditText et_real_room_num;
    /**
     * One client is used per fix. It is stopped after its first result and again in onDestroy.
     */
    private LocationClient mLocationClient;
    /** 到店、离店坐标(纬度, 经度), 取到之前为null */
    private double[] arrivePoint;
    private double[] leavePoint;
    /**
     * Address text of the arrival fix, written into the report together with the arrival
     * coordinates.
     */
    private String arriveAddress;

    /** 分项入口及打开的页面 */
    private static final int[] SECTION_IDS = {R.id.tv_section_grade, R.id.tv_section_summary,
            R.id.tv_section_daily, R.id.tv_section_appearance, R.id.tv_section_staffing, R.id.tv_section_card,
            R.id.tv_section_clothes, R.id.tv_section_tongchou, R.id.tv_section_shopkeeper};
    /**
     * Same order as SECTION_IDS: the view at SECTION_IDS[i] opens SECTIONS[i].
     */
    private static final Class<?>[] SECTIONS = {QcGradeActivity.class, CheckHotelActivity.class,
            CheckHotelDailyActivity.class, StaffAppearanceActivity.class, StaffOrganizeCheckActivity.class,
            SmallCardActivity.class, WorkClothesActivity.class, QcTongchouActivity.class, ShopkeeperActivity.class};

    @Override
    protected void initPageView() {
        // The base setup hides ll_zj and ll_real; this override shows them again afterwards.
        super.initPageView();
        projectStatusDesc = getIntent().getStringExtra("projectStatusDesc");
        hotelAddress = getIntent().getStringExtra("hotelAddress");
        // 酒店坐标可能为空, 为空时不计算距离
        if (!StringUtils.isEmpty(getIntent().getStringExtra("latitude"))) {
            hotellat = Double.parseDouble(getIntent().getStringExtra("latitude"));
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("longtitude"))) {
            hotellgt = Double.parseDouble(getIntent().getStringExtra("longtitude"));
        }
        tv_task_statue = (TextView) findViewById(R.id.task_statue);
        tv_hotel_address = (TextView) findViewById(R.id.tv_hotel_address);
        arriveTime = (TextView) findViewById(R.id.arriveTime);
        leaveTime = (TextView) findViewById(R.id.leaveTime);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        checkroomnum = (EditText) findViewById(R.id.checkroomnum);
        isacceptdinner = (EditText) findViewById(R.id.isacceptdinner);
        et_real_name = (EditText) findViewById(R.id.et_real_name);
        et_real_manager = (EditText) findViewById(R.id.et_real_manager);
        et_real_room_num = (EditText) findViewById(R.id.et_real_room_num);
        ll_zj.setVisibility(View.VISIBLE);
        ll_real.setVisibility(View.VISIBLE);
        tv_task_statue.setText(projectStatusDesc);
        tv_hotel_address.setText(hotelAddress);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Tapping either time label starts the location flow for that time.
        arriveTime.setOnClickListener(this);
        leaveTime.setOnClickListener(this);
        // Each section entry shares this activity as its click listener and is matched in the
        // default branch of onClick.
        for (int id : SECTION_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void showReport(QcReportInfo.ResponseContent content) {
        // The base fills the common fields first, then this adds the times and inspector fields. A
        // previously saved arrival time therefore reappears and blocks a new arrival fix.
        super.showReport(content);
        arriveTime.setText(content.getArriveTime());
        leaveTime.setText(content.getLeaveTime());
        checkroomnum.setText(content.getCheckRoomNum());
        isacceptdinner.setText(content.getAcceptFete());
        et_real_name.setText(content.getActualOwnerName());
        et_real_manager.setText(content.getActualManagerName());
        et_real_room_num.setText(content.getActualRoomNum());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arriveTime:
                // Arrival is recorded only once. Any text already shown, whether loaded or
                // fetched, refuses a new fix.
                if (!StringUtils.isEmpty(arriveTime.getText().toString())) {
                    Toast.makeText(this, "已经获取，不能修改到店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                confirmLocation("确定获取到店时间，选后不可更改", true);
                break;
            case R.id.leaveTime:
                // Departure needs an arrival time already present and no earlier departure time.
                if (StringUtils.isEmpty(arriveTime.getText().toString())) {
                    Toast.makeText(this, "请先获取到店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!StringUtils.isEmpty(leaveTime.getText().toString())) {
                    Toast.makeText(this, "已经获取，不能修改离店时间", Toast.LENGTH_SHORT).show();
                    break;
                }
                confirmLocation("确定获取离店时间，选后不可更改", false);
                break;
            default:
                // Section entries are checked before the base handler, and a match returns so
                // super never sees it. All other views fall through to back, save, submit and the
                // category rows.
                for (int i = 0; i < SECTION_IDS.length; i++) {
                    if (v.getId() == SECTION_IDS[i]) {
                        toSection(i);
                        return;
                    }
                }
                super.onClick(v);
                break;
        }
    }

    /**
     * 打开第index个分项, 带上项目、状态和酒店
     */
    private void toSection(int index) {
        // Sections need the hotel name and code from the loaded report, so they are refused until
        // it has arrived.
        if (qcReportInfo == null) {
            Toast.makeText(this, "报告还未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SECTIONS[index]);
        intent.putExtra("projectId", projectID);
        intent.putExtra("projectStatus", projectStatus);
        intent.putExtra("hotelName", qcReportInfo.getResponseContent().getHotelName());
        intent.putExtra("hotelCode", qcReportInfo.getResponseContent().getHotelCode());
        startActivity(intent);
    }

    /**
     * The location is requested only after the user confirms; cancelling leaves both times
     * unchanged.
     */
    private void confirmLocation(String message, final boolean arrive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                getCurrentLocation(arrive);
            }
        });
        builder.show();
    }

    /**
     * 百度定位一次, 用定位时间作为到店(离店)时间, 并显示与酒店的距离
     */
    private void getCurrentLocation(final boolean arrive) {
        // Any earlier client is stopped first, so two fixes never run at once.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll coordinates with an address, GPS allowed, and a 20000 ms timeout.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setTimeOut(20000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped on the first callback, success or not, so each
                // confirmation yields at most one result.
                mLocationClient.stop();
                // Only GPS, network and offline fix types are accepted. A missing location or any
                // other type leaves the times unchanged and asks for a retry.
                if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation
                        && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                    Toast.makeText(QcZJReportActivity.this, "获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                double[] point = {location.getLatitude(), location.getLongitude()};
                String distance = "";
                // getShortestDistance takes longitude before latitude, so point[1] is passed ahead
                // of point[0].
                if (hotellat != 0 || hotellgt != 0) {
                    distance = "距酒店" + getShortestDistance(point[1], point[0], hotellgt, hotellat) + "米";
                }
                if (arrive) {
                    arrivePoint = point;
                    arriveAddress = location.getAddrStr();
                    // The fix's own time string from BDLocation is shown as the arrival time and
                    // later saved as it appears.
                    arriveTime.setText(location.getTime());
                    tv_distance.setText("到店" + distance);
                    Toast.makeText(QcZJReportActivity.this, "到店时间设置成功，不可修改", Toast.LENGTH_SHORT).show();
                } else {
                    leavePoint = point;
                    leaveTime.setText(location.getTime());
                    tv_distance.setText("离店" + distance);
                    Toast.makeText(QcZJReportActivity.this, "离店时间设置成功，不可修改", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * 根据经纬度，获取两点间距离，保留两位小数，单位为米
     */
    public double getShortestDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Haversine formula: s is the central angle between the two points, and multiplying by the
        // radius in metres gives the distance. For example, two points 0.001 degrees of latitude
        // apart on one meridian give s ≈ 1.745e-5 rad, about 111.32 m.
        double lat1 = rad(latitude1);
        double lat2 = rad(latitude2);
        double a = lat1 - lat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS * 1000;
        // Rounded to two decimals through a US-locale string, so the decimal point is always '.',
        // which Double.parseDouble expects.
        return Double.parseDouble(String.format(Locale.US, "%.2f", s));
    }

    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

    @Override
    protected boolean checkInput() {
        // The inspector fields are checked before the base fields, so a missing arrival time is
        // reported before a missing owner name.
        String[][] required = {
                {arriveTime.getText().toString(), "请获取到店时间"},
                {leaveTime.getText().toString(), "请获取离店时间"},
                {checkroomnum.getText().toString(), "请输入查房总数"},
                {isacceptdinner.getText().toString(), "请输入是否接受宴请"}};
        for (String[] item : required) {
            if (StringUtils.isEmpty(item[0])) {
                Toast.makeText(this, item[1], Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Only when all four inspector fields are filled do the base checks run.
        return super.checkInput();
    }

    @Override
    protected void fillReport(QcReportInfo.ResponseContent content) {
        super.fillReport(content);
        // Times are written as displayed, whether fetched in this visit or loaded from the server.
        content.setArriveTime(arriveTime.getText().toString());
        content.setLeaveTime(leaveTime.getText().toString());
        // 纬度记为X轴, 经度记为Y轴; 已有的坐标(之前保存过)不覆盖
        if (arrivePoint != null) {
            content.setArriveXaxis(arrivePoint[0] + "");
            content.setArriveYaxis(arrivePoint[1] + "");
            content.setAddress(arriveAddress);
        }
        if (leavePoint != null) {
            content.setLeaveYaxis(leavePoint[1] + "");
        }
        // The inspector's check fields are written as plain text, with no parsing.
        content.setCheckRoomNum(checkroomnum.getText().toString());
        content.setAcceptFete(isacceptdinner.getText().toString());
        content.setActualOwnerName(et_real_name.getText().toString());
        content.setActualManagerName(et_real_manager.getText().toString());
        content.setActualRoomNum(et_real_room_num.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any location request still running when the page closes.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
