package com.milevex.OPMS.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.green.utils.MyApplication;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * True while the phone has a connected network.
     */
    public static boolean isNetworkAvailable() {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
