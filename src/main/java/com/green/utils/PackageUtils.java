/*
 * Looks up this app's own PackageInfo through PackageManager, with no extra flags, and returns its
 * versionCode.
 */
package com.green.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包信息。
 */
public class PackageUtils {

    /**
     * 当前安装的 versionCode, 查不到时为 0。
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
