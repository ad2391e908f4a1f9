package com.milevex.QPMS.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 公共工具 of the quality screens: the operations ones plus the save and find-password dialogs.
 */
public class Utils extends com.milevex.OPMS.util.Utils {

    /**
     * The 提示 dialog for callers holding a Context (a fragment's getContext(), which is its
     * activity); a context that is no activity can't show one.
     */
    public static void showDialog(Context context, String message) {
        if (context instanceof Activity) {
            showDialog((Activity) context, message);
        }
    }

    /**
     * Tells the user a save went through; 确定 closes the screen that saved.
     */
    public static void submitDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * 找回密码: says to call tel, and 拨打 opens the dialer with it.
     */
    public static void showFindPwtDialog(final Activity activity, final String tel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("找回密码")
                .setMessage("请拨打客服电话找回密码：" + tel)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
