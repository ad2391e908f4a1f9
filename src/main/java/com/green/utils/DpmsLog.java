/*
 * Writes log lines under one fixed tag. Info, warning and error always print, while debug lines
 * are dropped unless debug mode has been switched on through the shared static flag.
 */
package com.green.utils;

import android.util.Log;

public class DpmsLog {

    /**
     * Off by default, so d() prints nothing until setDebugMode(true) is called.
     */
    private static boolean debugModel = false;
    private static final String TAG = "GreenSEstudio";

    public DpmsLog() {
    }

    /**
     * Debug模式是否开启
     */
    public static boolean getDebugMode() {
        return debugModel;
    }

    /**
     * 设置Debug模式
     */
    public static void setDebugMode(boolean debug) {
        debugModel = debug;
    }

    /**
     * INFO 信息
     *
     * @param msg 内容
     */
    public static void i(String msg) {

        // A blank message is logged as the placeholder "null." so the call still leaves a visible
        // line.
        if (StringUtils.isBlank(msg)) {
            Log.i(TAG, "null.");
        } else {
            Log.i(TAG, msg);
        }
    }

    /**
     * DEBUG 信息
     */
    public static void d(String msg) {

        if (debugModel) {
            if (StringUtils.isBlank(msg)) {
                Log.d(TAG, "null.");
            } else {
                Log.d(TAG, msg);
            }
        }
    }

    /**
     * WARNING 信息
     */
    public static void w(String msg) {

        if (StringUtils.isBlank(msg)) {
            Log.w(TAG, "null.");
        } else {
            Log.w(TAG, msg);
        }
    }

    /**
     * ERROR 信息
     */
    public static void e(String msg) {

        if (StringUtils.isBlank(msg)) {
            Log.e(TAG, "null.");
        } else {
            Log.e(TAG, msg);
        }
    }

}
