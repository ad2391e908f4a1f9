/*
 * Shows the quality-check home screen for one hotel whose data arrives as a JSON extra, and asks
 * the QPMS service to start a self-check for it. process parses the extra into the hotel bean and
 * fills the name, address and last-score views. It then maps the role extra to a user type and
 * posts the InitialSelfCheck request, whose response stores the project id. onClick reads that
 * shared state: the report button needs a non-null project id, and the score screen gets the raw
 * JSON plus the user type. A Baidu LocationClient is started in process and released in onDestroy.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.Utils;
import com.milevex.QPMS.bean.CheckItemResponseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 质检主界面
 */
public class AtyHotelSelfCheckMain extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView tv_hotel_name;
    private TextView address_content_view;
    private TextView title;
    private TextView tv_hotel_last_score;
    private ImageView iv_history_qc;
    private ImageView iv_hotel_pic;
    private ImageView iv_create_qr;
    private ImageView iv_self_check_score;
    private RelativeLayout rvAddress;
    /**
     * Created and started in process and released in onDestroy; it is null before process runs,
     * which is why onDestroy checks it.
     */
    private LocationClient mLocationClient = null;
    /**
     * The same instance is registered with the location client in process and unregistered in
     * onDestroy.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Raw hotel JSON from the starting intent, kept so it can be forwarded unchanged to the score
     * screen.
     */
    private String hotelInfo;
    /**
     * These role codes are the values callers pass as role to actionStart.
     */
    public static int JMS_NO = 2;
    public static int JMS_PHONE = 1;
    public static int HOTEL_OWNER = 3;//门店管家
    public static int LEADER = 4;//领队
    /**
     * Read from the position extra. Its default of 0 matches none of the role codes, so a start
     * without that extra takes the no-permission branch in process.
     */
    private int role;
    private DZSelfCheckGetHotelListResponseModel.ResponseContentBean hotel;
    private String hotelCode;
    /**
     * Set only by a successful InitialSelfCheck response. While it is null, the report button
     * shows a dialog instead of opening the report.
     */
    private String projectID;
    /**
     * Mapped from role in process: codes 1 and 2 give "2", 3 gives "1" and 4 gives "3". It stays
     * "2" for an unknown role because it is assigned before the role check.
     */
    private String userType;

    /**
     * 启动Activity
     */
    public static void actionStart(Context context, String hotelInfo, int role) {
        Intent starter = new Intent(context, AtyHotelSelfCheckMain.class);
        starter.putExtra("hotel", hotelInfo);
        starter.putExtra("position", role);
        context.startActivity(starter);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // -----------location config ------------
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        //调用LocationClient的start()方法，便可发起定位请求
        mLocationClient.start();
        // The extras are read only after the location client has started, so positioning runs even
        // when the role check below ends process early.
        role = getIntent().getIntExtra("position", 0);
        hotelInfo = getIntent().getStringExtra("hotel");
        // Parses the same extra that is stored in hotelInfo, so the bean and the raw JSON describe
        // the same hotel.
        hotel = new Gson().fromJson(getIntent().getStringExtra("hotel"), DZSelfCheckGetHotelListResponseModel.ResponseContentBean.class);
        tv_hotel_name.setText(hotel.getHotelName());
        address_content_view.setText(hotel.getHotelAddress());
        // A null last score clears the view instead of showing the label with "null" appended.
        if (hotel.getLastqcscore() != null) {
            tv_hotel_last_score.setText("上次质检分数:" + hotel.getLastqcscore());
        } else {
            tv_hotel_last_score.setText("");
        }

        // A LinkedHashMap keeps the request parameters in the order they are put below.
        final Map params = new LinkedHashMap();
        String phone = SLoginState.getUserPhone(this);
        String name = SLoginState.getName(this);
        userType = "2";
        hotelCode = hotel.getHotelCode();
        // Example: role 3 sets userType to "1" and takes the user number. Role 0 or 5 shows the
        // no-permission toast and returns, so no request is sent and projectID stays null.
        if (role == JMS_NO) {
            userType = "2";
            phone = SLoginState.getUserNo(this);
        } else if (role == JMS_PHONE) {
            userType = "2";
            phone = SLoginState.getUserPhone(this);
        } else if (role == HOTEL_OWNER) {
            userType = "1";
            phone = SLoginState.getUserNo(this);
        } else if (role == LEADER) {
            userType = "3";
            phone = SLoginState.getUserNo(this);
        } else {
            ToastUtils.showShort("没有权限");
            return;
        }
        params.put("UserId", LoginState.getUSER_UserId(this));
        params.put("TrueName", name);
        params.put("UserType", userType);
        params.put("HotelCode", hotelCode);
        // Page index 0 with a page size of 9999 asks for all items on one page.
        params.put("PageIndex", "0");
        params.put("PageSize", "9999");
        // Runs the request on the io scheduler and delivers the result on the main thread, so the
        // callbacks can touch fields and views directly. ProgressSubscriber also receives this
        // activity and the params.
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.InitialSelfCheck(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CheckItemResponseModel>() {
            @Override
            public void onNext(CheckItemResponseModel checkItem) {
                // This is the only assignment of projectID, and it unlocks the report button in
                // onClick.
                projectID = checkItem.getProjectId();
                Log.d("qcdebug", "projectID: " + projectID);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure projectID stays null, so the report button keeps showing the
                // not-finished dialog.
                LogUtils.e("InitialSelfCheck failed", responeThrowable);
                ToastUtils.showShort("获取质检信息失败");
            }
        }, this, params));
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initPageView() {
        // process writes to these views, so they have to be bound before it runs.
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        address_content_view = (TextView) findViewById(R.id.address_content_view);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        rvAddress = (RelativeLayout) findViewById(R.id.address_layout);
        tv_hotel_last_score = (TextView) findViewById(R.id.tv_hotel_last_score);
        iv_history_qc = (ImageView) findViewById(R.id.iv_history_qc);
        iv_hotel_pic = (ImageView) findViewById(R.id.iv_hotel_pic);
        iv_create_qr = (ImageView) findViewById(R.id.iv_create_qr);
        iv_self_check_score = (ImageView) findViewById(R.id.iv_self_check_score);
        title = (TextView) findViewById(R.id.title);
        title.setText("酒店质检");
    }

    /**
     * 设置Listener
     */
    @Override
    protected void initPageViewListener() {
        // Only these five views take clicks, and onClick switches on their ids.
        leftBtn.setOnClickListener(this);
        rvAddress.setOnClickListener(this);
        iv_self_check_score.setOnClickListener(this);
        iv_create_qr.setOnClickListener(this);
        iv_history_qc.setOnClickListener(this);
    }

    /**
     * 加载布局
     */
    @Override
    protected void loadLayout() {
        // Sets the layout whose ids initPageView looks up.
        setContentView(R.layout.aty_hotel_self_check_main);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before the base teardown, so no further
        // location callbacks are delivered to this listener.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                AtyHotelSelfCheckMain.this.finish();
                break;
            case R.id.address_layout:
                // Hands over the hotel name, address and coordinates under fixed extra keys that
                // the map screen must read with the same spelling.
                Intent intent = new Intent(this, TaskMapActivity.class);
                intent.putExtra("hotelName", hotel.getHotelName());
                intent.putExtra("hotelAddress", hotel.getHotelAddress());
                intent.putExtra("latitude", hotel.getLatitude());
                intent.putExtra("longtitude", hotel.getLongtitude());
                startActivity(intent);
                break;
            case R.id.iv_self_check_score:
                // Passes the raw hotel JSON rather than the parsed bean, together with the user
                // type chosen in process.
                AtySelfCheckScore.actionStart(this, hotelInfo,userType);
                break;
            case R.id.iv_create_qr:
                // projectID is null until InitialSelfCheck succeeds, and it is always null when
                // the role was rejected.
                if (projectID == null) {
                    Utils.showDialog(this, "还未完成质检！");
                } else {
                    Intent intent3 = new Intent(this, QcReportActivity.class);
                    intent3.putExtra("projectID", projectID);
                    intent3.putExtra("userType", userType);
                    intent3.putExtra("hotelCode", hotelCode);
                    intent3.putExtra("projectStatus", 1);
                    // Started for a result with request code 1, and projectStatus is sent as the
                    // int 1.
                    startActivityForResult(intent3, 1);
                }
                break;
            case R.id.iv_history_qc:
                Intent intent2 = new Intent(this, HistoryQcActivity.class);
                intent2.putExtra("hotelName", hotel.getHotelName());
                intent2.putExtra("hotelCode", hotel.getHotelCode());
                intent2.putExtra("qcType", "1");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Receives the fixes requested by the client started in process.
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //获取详细地址信息
            String addr = bdLocation.getAddrStr();
            //获取国家
            String country = bdLocation.getCountry();
            //获取省份
            String province = bdLocation.getProvince();
            //获取城市
            String city = bdLocation.getCity();
            //获取区县
            String district = bdLocation.getDistrict();
            //获取街道信息
            String street = bdLocation.getStreet();
            // Of the values read from the fix, only the location description is used, and only for
            // logging.
            String locationDescribe = bdLocation.getLocationDescribe();
            LogUtils.e("locationDescribe == " + locationDescribe);

        }
    }
}
