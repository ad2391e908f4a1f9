/*
 * Keeps two strings in the judge_state preferences file: a map refresh value under getLatLng and a
 * first-login flag. Setters write with commit, getters return an empty string when the key is
 * absent, and quitLogin removes both keys.
 */
package com.milevex.OPMS.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * OPMS登陆状态及刷新地图时间
 * 
 */
public class IsFirstLogin {
	private static final String JUDGE_STATE = "judge_state";
	private static final String ISFIRST_LOGIN = "isfirst_login";
	private static final String GETLATLNG = "getLatLng";// 记录刷新地图的时间

	// 记录刷新地图的时间
	public static void setIsGetLatLng(Context context, String latlng) {
		SharedPreferences preferences = context.getSharedPreferences(JUDGE_STATE , Context.MODE_PRIVATE);
		preferences.edit().clear();
		// commit writes synchronously on the calling thread, and the other key in the file keeps
		// its value.
		preferences.edit().putString(GETLATLNG, latlng).commit();
	}

	
	// 得到刷新地图的时间
	public static String getIsGetLatLng(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(JUDGE_STATE , Context.MODE_PRIVATE);
		return preferences.getString(GETLATLNG, "");
	}
	
	/**
	 * 是否第一次登陆
	 * @param context
	 * @param isfirst
	 */
	public static void setIsFirstLogin(Context context, String isfirst) {
		SharedPreferences preferences = context.getSharedPreferences(JUDGE_STATE , Context.MODE_PRIVATE);
		preferences.edit().clear();
		preferences.edit().putString(ISFIRST_LOGIN, isfirst).commit();
	}
	
	/**
	 * Callers get an empty string both before any setIsFirstLogin call and after quitLogin.
	 */
	public static String getIsFirstLogin(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(JUDGE_STATE , Context.MODE_PRIVATE);
		return preferences.getString(ISFIRST_LOGIN, "");
	}
	/**
	 * 清除和位置定位服务相关的记录
	 */
	public static void quitLogin(Activity context){
		SharedPreferences preferences = context.getSharedPreferences(JUDGE_STATE , Context.MODE_PRIVATE);
		preferences.edit().clear();
		preferences.edit().remove(GETLATLNG).commit();
		preferences.edit().remove(ISFIRST_LOGIN).commit();
	}
}
