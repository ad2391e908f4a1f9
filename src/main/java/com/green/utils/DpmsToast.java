/*
 * Shows short text messages as toasts, mostly through one shared static Toast that is created on
 * first use and then reused. Each later call only swaps its text and duration and shows it again,
 * so a new message replaces the one on screen instead of queueing behind it. Resource ids are
 * either resolved through the Context or handed to the Toast directly.
 * showWithCustomDuration(String) passes the text to ToastUtils and showCustomToast builds its own
 * Toast, so these two skip the shared one.
 */
package com.green.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.jalriro.secretary.R;

public class DpmsToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private final static int durationDefault = Toast.LENGTH_SHORT;
    /**
     * Created with the Context of whichever shared-toast method runs first; centre-vertical
     * gravity is set only at that creation and kept for every later reuse.
     */
    private static Toast toast = null;


    /**
     * 输出提示消息
     */
    public static void show(Context context, int resId) {
        String strRes;
        try {
            // An unknown resource id prints the stack trace and returns without showing anything.
            strRes = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (null != toast) {
            toast.setText(strRes);
            // Duration is reset on every reuse because an earlier showWithCustomDuration call may
            // have left the shared toast set to long.
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, strRes, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }


    /**
     * 输出提示消息
     */
    public static void show(Context context, String msg) {
        // A null message shows nothing and leaves the current toast as it is.
        if (null == msg) {
            return;
        }
        if (null != toast) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }

    /**
     * 输出提示消息（自定义显示时间）
     */
    public static void showWithCustomDuration(Context context, int resId, int duration) {
        String strRes;
        try {
            strRes = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (null != toast) {
            toast.setText(strRes);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(context, strRes, duration);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }

    /**
     * 输出提示消息（自定义显示时间）
     */
    public static void showWithCustomDuration(Context context, String msg, int duration) {
        if (null == msg) {
            return;
        }

        // Only LENGTH_LONG gives a long toast; any other value, LENGTH_SHORT included, gives a
        // short one.
        if (duration == Toast.LENGTH_LONG) {
            ToastUtils.showLong(msg);
        } else {
            ToastUtils.showShort(msg);
        }
    }


    /**
     * 输出：网络不可用
     */
    public static void showWhenNetworkUnavailable(Context context) {
        if (null != toast) {
            // setText with an id resolves the string through the Context the shared toast was
            // first created with.
            toast.setText(R.string.msg_error_network_unavailable);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, R.string.msg_error_network_unavailable, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }


    /**
     * 输出：网络请求超时
     */
    public static void showWhenHttpTimeout(Context context) {
        if (null != toast) {
            toast.setText(R.string.msg_error_http_timeout);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, R.string.msg_error_http_timeout, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }


    /**
     * 输出：ListView 加载到底
     */
    public static void showListViewLoadOver(Context context) {
        if (null != toast) {
            toast.setText(R.string.msg_list_show_end);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, R.string.msg_list_show_end, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }


    /**
     * 输出：ListView 加载到底
     */
    public static void showListViewLoadOver(Context context, String msg) {
        if (null != toast) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }


    /**
     * 输出：ListView 加载失败
     */
    public static void showListViewLoadFailed(Context context) {
        if (null != toast) {
            toast.setText(R.string.msg_list_load_failed);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, R.string.msg_list_load_failed, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }


    /**
     * 输出：未登录
     */
    public static void showNotLogin(Context context) {
        if (null != toast) {
            toast.setText(R.string.msg_not_login);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, R.string.msg_not_login, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        }
        toast.show();
    }

    /**
     * 输出提示：message不为空优先显示，为空则显示res中的文本
     */
    public static void showMsg(Context context, String msg, String res) {
        // show(Context, String) returns silently on null, so a null res with an empty msg shows
        // nothing.
        if (!StringUtils.isEmpty(msg)) {
            DpmsToast.show(context, msg);
        } else {
            DpmsToast.show(context, res);
        }
    }


    /**
     * 输出提示：message不为空优先显示，为空则显示resId中的文本
     */
    public static void showMsg(Context context, String msg, int resId) {
        if (!StringUtils.isEmpty(msg)) {
            DpmsToast.show(context, msg);
        } else {
            // Looks up resId here and passes the text on to show(Context, String).
            DpmsToast.show(context, context.getResources().getString(resId));
        }
    }


    /**
     * 显示自定义视图的长时提示
     */
    public static void showCustomToast(Context context, View view) {
        // This local Toast hides the shared field, so a custom-view toast neither replaces nor is
        // replaced by the shared toast.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(view);
        toast.show();

    }

}
