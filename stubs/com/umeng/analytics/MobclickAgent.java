// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). Plain stand-in: the served SDK (analytics 8.0.0 /
// common 2.0.0) fails the JVM's bytecode verifier under Robolectric and reports to Umeng's servers, so page visits and
// events are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }
}
