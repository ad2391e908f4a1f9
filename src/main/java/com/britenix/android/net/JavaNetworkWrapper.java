/*
 * Network wrapper chosen by NetworkWrapperFactory for API_TYPE_JAVA, keeping the request method in
 * its superclass and an activity that may be null.
 */
package com.britenix.android.net;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;

public class JavaNetworkWrapper extends AbstractNetworkWrapper {

	Activity mActivity;

	/**
	 * @param method
	 *            GET、POST请求方式
	 * @param activity
	 */
	public JavaNetworkWrapper(int method, Activity activity) {
		super(method);
		mActivity = activity;
	}

	public JavaNetworkWrapper(int method) {
		super(method);
	}

	@Override
	public String requestData(String path, HashMap<String, String> hashMap) throws IOException {
		return null;
	}

	@Override
	public void disconnect() {

	}
}
