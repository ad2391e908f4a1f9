/*
 * Runs one-shot location requests. Each public method wraps a private Callback and passes it to
 * locate. locate can show a progress dialog, configures and starts a new LocationClient, and stops
 * it on the first result. That result is posted to the main thread, the dialog is dismissed, and
 * the callback runs only if the owner activity is still open. The public methods differ in what
 * they return and in whether a failure reaches the caller or only shows a toast.
 */
package com.green.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位: 每次调用启动一个百度定位客户端, 收到第一个结果后停止并回调。
 */
public class LocationUtil {

    /** 定位超时(毫秒) */
    private static final int TIME_OUT = 10000;

    public interface OnGetLocationListener {
        void onGetLocation(String locationAddress);
    }

    public interface OnGetLocationLatLongListener {
        void onGetLocationLatLong(double longitude, double latitude, String address);
    }

    public interface OnGetLatLongListener {
        void onGetLatLong(double longitude, double latitude, boolean isSuccess);
    }

    /**
     * 定位当前地址。成功时回调地址, 失败时只提示 "定位失败"。
     *
     * @param isShowDialog 定位期间是否显示 "正在定位..." 对话框
     */
    public static void setOnGetLocationListener(final OnGetLocationListener listener, final Activity activity,
                                                boolean isShowDialog) {
        // The same activity both hosts the dialog and decides whether the result is still wanted.
        locate(activity, activity, isShowDialog, true, new Callback() {
            @Override
            public void onResult(BDLocation location, boolean isSuccess) {
                // On failure only a toast appears and the listener is never called, so callers get
                // no failure signal.
                if (isSuccess) {
                    listener.onGetLocation(StringUtils.replaceEmpty(location.getAddrStr()));
                } else {
                    Toast.makeText(activity, "定位失败，请检查定位服务和权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 定位当前经纬度和地址。成功时回调, 失败时只提示 "定位失败"。
     */
    public static void setOnGetLocationLatLongListener(final OnGetLocationLatLongListener listener,
                                                       final Activity activity, boolean isShowDialog) {
        locate(activity, activity, isShowDialog, true, new Callback() {
            @Override
            public void onResult(BDLocation location, boolean isSuccess) {
                if (isSuccess) {
                    listener.onGetLocationLatLong(location.getLongitude(), location.getLatitude(),
                            StringUtils.replaceEmpty(location.getAddrStr()));
                } else {
                    Toast.makeText(activity, "定位失败，请检查定位服务和权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 定位当前经纬度, 成功与否都回调(失败时经纬度为 0)。
     *
     * @param isShowDialog  定位期间是否显示 "正在定位..." 对话框
     * @param isNeedAddress 是否同时解析地址
     * @param owner         接收结果的页面, 结果到达前它已关闭时不回调
     */
    public static void setOnGetLatLongListener(final OnGetLatLongListener listener, Activity activity,
                                               boolean isShowDialog, boolean isNeedAddress, final Activity owner) {
        // activity hosts the dialog while owner gates the callback, so the two can be different
        // pages.
        locate(activity, owner, isShowDialog, isNeedAddress, new Callback() {
            @Override
            public void onResult(BDLocation location, boolean isSuccess) {
                if (isSuccess) {
                    listener.onGetLatLong(location.getLongitude(), location.getLatitude(), true);
                } else {
                    // The 0, 0 coordinates are placeholders and are only meaningful when isSuccess
                    // is true.
                    listener.onGetLatLong(0, 0, false);
                }
            }
        });
    }

    private interface Callback {
        void onResult(BDLocation location, boolean isSuccess);
    }

    private static void locate(Activity activity, final Activity owner, boolean isShowDialog, boolean isNeedAddress,
                               final Callback callback) {
        final ProgressDialog dialog;
        // No dialog is created for an activity that is already finishing, and dialog stays null so
        // the posted runnable skips dismissing it.
        if (isShowDialog && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("正在定位...");
            dialog.show();
        } else {
            dialog = null;
        }
        // Building the client on the application context keeps the activity out of the client, and
        // a fresh client is made for every request.
        final LocationClient client = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(isNeedAddress);
        option.setTimeOut(TIME_OUT);
        client.setLocOption(option);
        // Results may arrive off the UI thread, so dismissing the dialog and calling back are
        // posted to the main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.registerLocationListener(new BDAbstractLocationListener() {
            // Ignores any delivery after the first one, so each locate call produces at most one
            // callback.
            private boolean done = false;

            @Override
            public void onReceiveLocation(final BDLocation location) {
                if (done) {
                    return;
                }
                done = true;
                // The client is stopped before the result is handled, so no further updates are
                // requested.
                client.stop();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The dialog is dismissed even when the owner is finishing, but in that
                        // case the callback is skipped.
                        if (owner.isFinishing()) {
                            return;
                        }
                        callback.onResult(location, isSuccess(location));
                    }
                });
            }
        });
        client.start();
        // Asks the client that was just started for a location right away.
        client.requestLocation();
    }

    /**
     * GPS 定位或网络定位成功才算成功, 其余类型(失败、无权限、超时)都算失败。
     */
    private static boolean isSuccess(BDLocation location) {
        if (location == null) {
            return false;
        }
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation;
    }
}
