/*
 * Static helpers for activities. The login check sends the user to the login screen and ends the
 * current page. The other methods wrap FileUtils, TextView painting, date formatting and the soft
 * input mode.
 */
package com.green.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.view.WindowManager;
import android.widget.TextView;

import com.green.main.LoginActivityNew;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 零散的工具方法: 登录检查、拍照文件 Uri、文字加粗、当前时间、软键盘模式。
 */
public class UT {

    /** 登录页 */
    private static final Class<?> LOGIN_ACTIVITY = LoginActivityNew.class;

    /**
     * 已登录时返回 true; 未登录(本地没有保存的用户名)时打开登录页、关闭当前页面并返回 false。
     */
    public static boolean isLoginOrRelogin(Activity activity) {
        if (SLoginState.isLogin(activity)) {
            return true;
        }
        Intent intent = new Intent();
        intent.setClass(activity, LOGIN_ACTIVITY);
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so Back
        // from the login page cannot return to this screen. Callers should stop their setup when
        // false comes back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return false;
    }

    /**
     * 给相机写照片用的 Uri, 与 FileUtils.getFileUri 相同。
     */
    public static Uri getFileUri(File file, Activity activity) {
        return FileUtils.getFileUri(file, activity);
    }

    public static void setTvBold(TextView textView) {
        TextPaint paint = textView.getPaint();
        // Fake bold draws the regular typeface with a thicker stroke, so it also works for fonts
        // without a bold style. invalidate redraws the view with the changed paint.
        paint.setFakeBoldText(true);
        textView.invalidate();
    }

    /**
     * 当前时间, 格式 "yyyy-MM-dd HH:mm:ss"。
     */
    public static String getDate() {
        // A new formatter is created on each call, so no SimpleDateFormat is shared between
        // threads. The time is in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 软键盘弹出时平移窗口让输入框可见, 不重新调整布局; 进入页面时不自动弹出键盘。
     */
    public static void setSoftInputNotHideEt(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
