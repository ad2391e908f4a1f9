/*
 * Shows the quality-check home screen for a hotel known only by its code, loading the hotel record
 * from the QPMS service. process starts a Baidu LocationClient, then sends the code with qcType
 * "2" to GetHotelListDZSelfCheck. A result code of "1" with content stores the hotel and fills the
 * name, address and last-score views. Until that response arrives, or when it fails, hotel is
 * null, so the map and history click branches check it before use. onDestroy unregisters the
 * listener and stops the client.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 质检主界面
 */
public class AtyHotelSelfCheckMainDD extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView tv_hotel_name;
    private TextView address_content_view;
    private TextView title;
    private TextView tv_hotel_last_score;
    private ImageView iv_history_qc;
    private ImageView iv_hotel_pic;
    private RelativeLayout rvAddress;
    /**
     * Created and started in process and released in onDestroy; it is null before process runs.
     */
    private LocationClient mLocationClient = null;
    /**
     * The same instance is registered in process and unregistered in onDestroy.
     */
    private MyLocationListener myListener = new MyLocationListener();
    private String hotelInfo;
    public static int JMS_NO = 2;
    public static int JMS_PHONE = 1;
    public static int HOTEL_OWNER = 3;//门店管家
    public static int LEADER = 4;//领队
    private int role;
    /**
     * Null until a successful response arrives in process. Both hotel-dependent click branches
     * guard against that.
     */
    private DZSelfCheckGetHotelListResponseModel.ResponseContentBean hotel;
    private String hotelCode;
    private String projectID;
    private String userType;


    /**
     * 启动Activity
     */
    public static void actionStart(Context context, String hotelCode, int role) {
        Intent starter = new Intent(context, AtyHotelSelfCheckMainDD.class);
        starter.putExtra("hotelCode", hotelCode);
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
        // Defaults to 0 when the position extra is absent.
        role = getIntent().getIntExtra("position", 0);
        final Map params = new LinkedHashMap();
        // A missing hotelCode extra puts null into the map, because getStringExtra returns null
        // for an absent key.
        params.put("hotelCode", getIntent().getStringExtra("hotelCode"));
        // The lookup uses qcType "2", while the history screen opened from here is given qcType
        // "1".
        params.put("qcType","2");
        // Subscribes on the io scheduler and observes on the main thread, so onNext can set the
        // views directly.
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.GetHotelListDZSelfCheck(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<DZSelfCheckGetHotelListResponseModel>() {
            @Override
            public void onNext(DZSelfCheckGetHotelListResponseModel o) {
                // Only result code "1" counts as success. A success without content shows the
                // data-error toast and leaves hotel null.
                if ("1".equals(o.getResultCode())) {
                    if (o.getResponseContent() != null) {
                        hotel = o.getResponseContent();
                        tv_hotel_name.setText(hotel.getHotelName());
                        address_content_view.setText(hotel.getHotelAddress());
                        // Without a last score the view is cleared, so the label never ends in
                        // "null".
                        if (hotel.getLastqcscore() != null) {
                            tv_hotel_last_score.setText("上次质检分数:" + hotel.getLastqcscore());
                        } else {
                            tv_hotel_last_score.setText("");
                        }
                    } else {
                        ToastUtils.showShort("酒店数据异常");
                    }
                } else {
                    // For other result codes the server message is shown only when it is
                    // non-empty; a blank message gives no feedback.
                    String resultMessage = o.getResultMessage();
                    if (!StringUtils.isEmpty(resultMessage)) {
                        ToastUtils.showShort(resultMessage);
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Any request failure is reported as the hotel not existing and leaves hotel null.
                ToastUtils.showShort("没有该酒店");
            }
        }, this, params));
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initPageView() {
        // onNext writes to these views, so they must be bound before the response comes back.
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        address_content_view = (TextView) findViewById(R.id.address_content_view);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        tv_hotel_last_score = (TextView) findViewById(R.id.tv_hotel_last_score);
        iv_history_qc = (ImageView) findViewById(R.id.iv_history_qc);
        iv_hotel_pic = (ImageView) findViewById(R.id.iv_hotel_pic);
        title = (TextView) findViewById(R.id.title);
        rvAddress = (RelativeLayout) findViewById(R.id.address_layout);
        title.setText("酒店质检");
    }

    /**
     * 设置Listener
     */
    @Override
    protected void initPageViewListener() {
        // Only back, address and history take clicks here; this layout binds no score or report
        // buttons.
        leftBtn.setOnClickListener(this);
        rvAddress.setOnClickListener(this);
        iv_history_qc.setOnClickListener(this);
    }

    /**
     * 加载布局
     */
    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_hotel_self_check_main_dd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.address_layout:
                // When the hotel has not loaded, break leaves the switch without opening the map.
                if (hotel == null) {
                    ToastUtils.showShort("酒店数据异常");
                    break;
                }
                Intent intent = new Intent(this, TaskMapActivity.class);
                intent.putExtra("hotelName", hotel.getHotelName());
                intent.putExtra("hotelAddress", hotel.getHotelAddress());
                intent.putExtra("latitude", hotel.getLatitude());
                intent.putExtra("longtitude", hotel.getLongtitude());
                startActivity(intent);
                break;
            case R.id.iv_history_qc:
                // The same null guard as the address branch, so history opens only once the hotel
                // has loaded.
                if (hotel == null) {
                    ToastUtils.showShort("酒店数据异常");
                }else {
                    Intent intent2 = new Intent(this, HistoryQcActivity.class);
                    intent2.putExtra("hotelName",hotel.getHotelName());
                    intent2.putExtra("hotelCode",hotel.getHotelCode());
                    intent2.putExtra("qcType","1");
                    startActivity(intent2);
                }
                break;
        }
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
