/*
 * Reads the current Wi-Fi connection from WifiManager and logs its details. It then reports name,
 * link speed, RSSI and a 0–99 signal level through an OnCheckCallback, or calls onFailed when no
 * access point is associated.
 */
package com.green.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.LogUtils;

public class WifiCheck {
    /**
     * Replaced by the callback passed to check, so a value set through setOnCheckCallback is
     * overwritten on the next check.
     */
    private OnCheckCallback mOnCheckCallback;
    private int linkSpeed;
    private String wifiName;
    private int dBm;
    private int signalLevel;

    public void check(Context context, OnCheckCallback callback) {
        mOnCheckCallback = callback;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();


        // A null BSSID is taken to mean no access point is associated, which routes to onFailed.
        if (wifiInfo != null && wifiInfo.getBSSID() != null) {
            // Asking for 100 levels yields results from 0 to 99.
            signalLevel = calculateSignalLevel(wifiInfo.getRssi(), 100);
            linkSpeed = wifiInfo.getLinkSpeed();
            wifiName = wifiInfo.getSSID();
            String bssid = wifiInfo.getBSSID();
            String mPhoneMac = wifiInfo.getMacAddress();
            dBm = wifiInfo.getRssi();

            LogUtils.e("connect speed == " + linkSpeed
                    + "Mbps, wifi name == " + wifiName
                    + ", phone mac地址 == " + mPhoneMac
                    + ", wifi mac address == " + bssid
                    + ", dbm == " + dBm);

            //把测试结果通过接口回调出去
            if (mOnCheckCallback != null) {
                mOnCheckCallback.onSuccess(wifiName, linkSpeed, dBm, signalLevel);
            }
        } else {
            //手机连接wifi无效时也通过接口回调返回
            if (mOnCheckCallback != null) {
                mOnCheckCallback.onFailed();
            }
        }

    }

    public void setOnCheckCallback(OnCheckCallback checkCallback) {
        mOnCheckCallback = checkCallback;
    }

    /**
     * Maps RSSI linearly from the -100..-55 dBm range onto 0..numLevels-1, truncating toward zero;
     * rssi -70 with 100 levels gives 30 * 99 / 45 = 66.
     */
    private static int calculateSignalLevel(int rssi, int numLevels) {
        if (rssi <= -100) {
            return 0;
        } else if (rssi >= -55) {
            // Anything at or above -55 dBm counts as full strength.
            return  numLevels - 1;
        } else {
            float inputRange = (-55) - (-100);
            float outputRange = numLevels - 1;
            return (int)((float)(rssi - -100) * outputRange / inputRange);
        }
    }


    //定义一个接口，通过接口回调的形式，把测试的结果返回出来

    public interface OnCheckCallback {
        void onSuccess(String wifiName, int linkSpeed, int dBm, int signalLevel);

        void onFailed();
    }
}
