/*
 * Process-wide entry point that checks connectivity, then picks a network wrapper through
 * NetworkWrapperFactory and delegates the request to it. The most recently created wrapper is kept
 * so that disconnect can target it.
 */
package com.britenix.android.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.britenix.android.exception.NetworkUnavailableException;
import com.britenix.android.exception.UndefinedCommandException;

import java.io.IOException;
import java.util.HashMap;

public class HttpConnector {

	private ConnectivityManager mConnectManager = null;
	private AbstractNetworkWrapper mNetworkWrapper = null;
	private Context mContext = null;

	/**
	 * A single shared instance, so mNetworkWrapper is overwritten by each sendRequest, and
	 * disconnect affects only the latest request.
	 */
	private static HttpConnector mHttpConnector = null;

	private HttpConnector(Context context) {
		mContext = context;
	}

	/**
	 * Only the context from the first call is stored; later calls return the same instance and
	 * ignore their argument.
	 */
	public synchronized static HttpConnector getHttpConnector(Context context) {
		if (mHttpConnector == null) {
			mHttpConnector = new HttpConnector(context);
		}
		return mHttpConnector;
	}

	/**
	 * 发送请求
	 * 
	 * @param netType
	 *            请求的网络类型
	 * @param type
	 *            请求方式
	 * @param hashMap
	 *            请求的参数
	 * @param path
	 *            请求的URL地址
	 * @param act
	 *            当前的activity
	 * @param netHelper
	 *            请求的帮助类
	 * @return 返回的json string
	 */
	public String sendRequest(int netType, int type, HashMap<String, String> hashMap, String path, Activity act, ConnectNetHelper netHelper) throws NetworkUnavailableException, UndefinedCommandException, IOException {

		// This check runs before any wrapper is built, so an offline request throws here, and
		// DataRequestTask turns that into ERROR_CODE_NET.
		if (!isNetworkAvailable()) { // 检测网络是否可用
			throw new NetworkUnavailableException("There is no available network !");
		}

		mNetworkWrapper = new NetworkWrapperFactory(type,act,netHelper).createNetworkWrapper(netType);
		return mNetworkWrapper.requestData(path, hashMap);
	}

	public void disconnect() {
		if (mNetworkWrapper != null) {
			mNetworkWrapper.disconnect();
		}
	}

	/***
	 * 检查网络是否可用
	 */
	private boolean isNetworkAvailable() {
		if (mConnectManager == null) {
			// The ConnectivityManager is looked up lazily on first use and reused afterwards.
			mConnectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		// A network counts only if an active NetworkInfo exists and reports isAvailable.
		return (mConnectManager.getActiveNetworkInfo() != null && mConnectManager.getActiveNetworkInfo().isAvailable());
	}

}
