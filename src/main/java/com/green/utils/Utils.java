/*
 * Static helpers used across screens. They include AlertDialog wrappers that skip null or
 * finishing activities, Gson parsing that turns failures into null, regex checks for phones and
 * email, dp conversion, location-provider status, comma joining, a batch runtime-permission
 * request and clipboard copy. The confirm dialog reads its callback from one static field, so
 * whichever listener any caller set last is the one that runs.
 */
package com.green.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用对话框、JSON 解析与输入校验。
 */
public class Utils {

    /** 11 位手机号, 第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Permission results come back to the activity's onRequestPermissionsResult with this request
     * code.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;

    /**
     * One listener is shared by every showIrregularDialog call and stays set until it is replaced.
     */
    private static OnAlertDialogOkListener onAlertDialogOkListener;

    /**
     * 确认对话框(showIrregularDialog)按 "确定" 时回调。
     */
    public interface OnAlertDialogOkListener {
        void onAlertDialogOk();
    }

    /**
     * 设置确认对话框的回调。对话框在按下 "确定" 时才读取它, 所以可以在 showIrregularDialog 之后设置。
     */
    public static void setOnAlertDialogOkListener(OnAlertDialogOkListener listener) {
        onAlertDialogOkListener = listener;
    }

    /**
     * 提示对话框, 只有 "确定" 按钮。
     */
    public static void showDialog(Activity activity, String message) {
        // A finishing activity's window cannot host a new dialog, so the call does nothing then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null click listener on the button just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 只有一个按钮且不能取消的提示, 必须点按钮关闭。
     */
    public static void showOneButtonDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("我知道了", null)
                .show();
    }

    /**
     * 确认对话框: "确定" 调用 setOnAlertDialogOkListener 设置的回调, "取消" 只关闭。
     */
    public static void showIrregularDialog(Activity activity, String message) {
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
                        // The dialog is dismissed first so it is gone even if the callback opens
                        // another page or dialog.
                        dialog.dismiss();
                        if (onAlertDialogOkListener != null) {
                            onAlertDialogOkListener.onAlertDialogOk();
                        }
                    }
                })
                .show();
    }

    /**
     * 询问是否拨打 tel, 确定后打开拨号界面并填好号码。
     */
    public static void showCallTelDialog(final Activity activity, final String tel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("拨打电话")
                .setMessage(tel)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialer with the number filled in and the user
                        // still presses call, so CALL_PHONE is not needed for this step.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 用 Gson 把 JSON 解析成 clazz; 字符串为空或格式不对时返回 null。
     */
    public static <T> T jsonResolve(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            // Gson's syntax errors extend JsonParseException. Both caught types become null, so
            // callers only need a null check.
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isMobilePhone(String phone) {
        // The input is trimmed first, so surrounding spaces are ignored. It must be 1, then a
        // digit from 3 to 9, then nine more digits, 11 in all.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isTrueEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 注意返回值: 字符串有内容(不为 null、不为空、不是 "null")时为 true。
     */
    public static boolean isNull(String str) {
        // Returns true for "abc". It returns false for null, "", "   " and "null" in any letter
        // case after trimming.
        return str != null && str.trim().length() > 0 && !"null".equalsIgnoreCase(str.trim());
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * GPS 或网络定位至少开启一个时为 true。
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being on is enough; both must be off for false.
        return gps || network;
    }

    /**
     * 用英文逗号连接, 例如 [a.jpg, b.jpg] 得到 "a.jpg,b.jpg", 空列表得到 ""。
     */
    public static String strSplit(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    // The comma goes before every item except the first, so there is no trailing
                    // comma. A null item is appended as "null".
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 申请定位、相机、存储、电话权限中还没有授予的那些。
     */
    public static void checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE};
        List<String> denied = new ArrayList<>();
        // Only permissions that are not yet granted are requested. When all are granted, no
        // request is made and the activity gets no result callback.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.size() > 0) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * 复制到剪贴板并提示。
     */
    public static void copyString(Activity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // "text" is the clip's label and is not part of the copied content.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
