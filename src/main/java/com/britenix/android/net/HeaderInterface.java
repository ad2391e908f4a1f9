package com.britenix.android.net;

import android.app.Activity;

import java.util.HashMap;

/**
 * 请求头信息，ConnectNetHelper构造时调用
 */
public interface HeaderInterface {

	/**
	 * 
	 * 根据当前activity生成请求头
	 * 
	 */
	public HashMap<String, String> initHeader(Activity activity);
}
