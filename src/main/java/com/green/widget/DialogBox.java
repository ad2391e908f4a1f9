/*
 * Shows a two-button alert on the given activity. The positive button closes the dialog and
 * finishes the activity; the negative button has no listener and only closes the dialog.
 */
package com.green.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 退出确认框: 内容未提交时离开页面前询问, "确定" 关闭页面, "取消" 留在页面。
 */
public class DialogBox {

    public static void showDialogBox(final Activity activity, String message) {
        // Nothing is shown for a null or finishing activity, since there is no screen left to
        // leave.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
