package com.green.service;

import android.app.Activity;

import com.britenix.android.net.ConnectNetHelper;
import com.britenix.android.net.DataRequestTask;

/**
 * 页面自己的网络请求任务, 沿用 DataRequestTask 的处理。
 */
public class MyDataRequestTask extends DataRequestTask {

    public MyDataRequestTask(Activity activity, ConnectNetHelper netHelper) {
        super(activity, netHelper);
    }
}
