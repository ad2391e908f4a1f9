/*
 * Paints the status bar with the bluetitle color resource on Android 5.0 and later by switching
 * the window from a translucent status bar to one whose background the window draws itself.
 */
package com.green.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.jalriro.secretary.R;

/**
 * 状态栏颜色。
 */
public class StatusBarUtil {

    /**
     * 状态栏使用标题栏的颜色(5.0 以下系统不支持设置颜色, 保持不变)。
     */
    public static void setTitleStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, which is why the two flag calls come first.
            window.setStatusBarColor(activity.getResources().getColor(R.color.bluetitle));
        }
    }
}
