/*
 * Builds AlertDialogs. One reacts to a failed server result by offering to log out and start again
 * at the login screen. The other lists whichever occupant fields a room has. Both return without
 * showing anything when their activity is already finishing, because a dialog cannot be attached
 * to an activity that is going away.
 */
package com.green.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.green.bean.FloorBean;
import com.green.main.LoginActivityNew;

/**
 * 接口返回结果的提示对话框, 以及房间住客信息对话框。
 */
public class DialogUtils {

    /** 登录页 */
    private static final Class<?> LOGIN_ACTIVITY = LoginActivityNew.class;

    /**
     * 接口返回 result 不是 "0" 时调用: 显示服务器的 message; 点 "重新登录" 清除本地保存的登录信息,
     * 回到登录页并关闭当前页面, 点 "取消" 只关闭对话框。result 为 "0"(成功)时不显示。
     */
    public static void showLoginAgainDialog(String result, String message, final Activity activity) {
        // Any result other than "0", null included, shows the dialog. A null activity leaves
        // nothing to show it on.
        if ("0".equals(result) || activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty server message falls back to a default prompt asking the user to log in
        // again.
        String text = StringUtils.isEmpty(message) ? "登录信息已失效，请重新登录" : message;
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(text)
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SLoginState.deleteUserId(activity);
                        Intent intent = new Intent();
                        intent.setClass(activity, LOGIN_ACTIVITY);
                        // 登录页成为新的任务栈底, 返回键不会回到已退出登录的页面
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * 房间住客信息: 房号、房型、客人、账号、抵离日期、房价、人数、备注。没有的项不显示。
     */
    public static void showRoomDetail(FloorBean.FloorInfo info, Context context) {
        if (info == null) {
            return;
        }
        // Only an Activity context can be checked for finishing. Any other context goes straight
        // to the builder.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        appendLine(sb, "房号", info.getRoomNo());
        appendLine(sb, "房型", info.getRoomType());
        appendLine(sb, "客人", info.getName());
        appendLine(sb, "账号", info.getAccountNo());
        appendLine(sb, "抵店日期", info.getArrivalDate());
        appendLine(sb, "离店日期", info.getDepartureDate());
        appendLine(sb, "房价", info.getPrice());
        appendLine(sb, "人数", info.getNumOfPeople());
        appendLine(sb, "备注", info.getNote());
        new AlertDialog.Builder(context)
                .setTitle("房间详情")
                .setMessage(sb.toString())
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Skips null or empty values and puts a newline only between entries, so the message never
     * starts with a blank line. If every field is empty, the dialog shows just its title and
     * button.
     */
    private static void appendLine(StringBuilder sb, String label, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("\n");
        }
        sb.append(label).append("：").append(value);
    }
}
