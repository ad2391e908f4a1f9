package com.milevex.OPMS.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营系统的行走路线: 首页开着时定时定位, 已登录运营系统的用户把每次的坐标上传 (AddCoordinate),
 * 路线图 (RouteMapActivity, GetCoordinateInfoList) 按用户和日期取回这些点。Xaxis 是纬度, Yaxis 是经度。
 */
public class BDLocationService extends Service {

    /**
     * 两次定位之间的毫秒数。
     */
    public static final long INTERVAL = 5 * 60 * 1000;

    private LocationClient mLocationClient;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable requestTask = new Runnable() {
        @Override
        public void run() {
            mLocationClient.requestLocation();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    addCoordinate(location);
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // start() 给出第一次定位, 之后每 INTERVAL 再定位一次
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
            handler.postDelayed(requestTask, INTERVAL);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(requestTask);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 没登录运营系统时没有运营系统的用户, 不上传。
     */
    private void addCoordinate(BDLocation location) {
        if (!LoginState.isLogin(this)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userID", LoginState.getUSER_UserId(this));
        map.put("Xaxis", String.valueOf(location.getLatitude()));
        map.put("Yaxis", String.valueOf(location.getLongitude()));
        map.put("address", location.getAddrStr() == null ? "" : location.getAddrStr());
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.AddCoordinate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean commonBean) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }));
    }
}
