package com.green.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络连接变化（ConnectivityManager.CONNECTIVITY_ACTION），把当前是否有可用网络告诉监听者。
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private OnGetNetStatusListener mOnGetNetStatusListener;

    public void setmOnGetNetStatusListener(OnGetNetStatusListener mOnGetNetStatusListener) {
        this.mOnGetNetStatusListener = mOnGetNetStatusListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean isNetConnected = info != null && info.isConnected();
        if (mOnGetNetStatusListener != null) {
            mOnGetNetStatusListener.onGetNetStatus(isNetConnected);
        }
    }

    public interface OnGetNetStatusListener {
        void onGetNetStatus(boolean isNetConnected);
    }
}
