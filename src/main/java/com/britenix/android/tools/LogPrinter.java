/*
 * Writes error-level Logcat messages, tagged britenix unless a tag is given. isDebug is read on
 * every call, so switching it takes effect at once.
 */
package com.britenix.android.tools;

import android.util.Log;

import com.britenix.android.base.AbsInitApplication;

/**
 * 日志输出，只在调试模式下输出
 */
public class LogPrinter {

	private static final String TAG = "britenix";

	public static void debugError(String msg) {
		debugError(TAG, msg);
	}

	public static void debugError(String tag, String msg) {
		if (AbsInitApplication.isDebug) {
			Log.e(tag, msg);
		}
	}
}
