package com.milevex.QPMS.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * QPMS登陆状态. The quality system has its own login, kept apart from the operations one
 * (com.milevex.OPMS.util.LoginState): logged in means a saved user name. Only the user id is kept
 * in the operations store, where the self-check screens read it (OPMS LoginState.getUSER_UserId).
 */
public class LoginState {
    private static final String USER_STATE = "qpms_user_state";
    private static final String OPMS_USER_STATE = "user_state";
    private static final String USER_ID = "UserId";
    private static final String USER_NAME = "UserName";
    private static final String USER_TRUENAME = "TrueName";
    private static final String USER_ISHOTEL = "IsHotel";
    private static final String USER_ISQUADPT = "IsQualityDepartment";
    private static final String USER_ISMANAGER = "IsManager";
    private static final String USER_ISSPERION = "IsSearchPermission";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(USER_STATE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    /**
     * 是否登录
     */
    public static boolean isLogin(Context context) {
        return !"".equals(getUSER_NAME(context));
    }

    /**
     * 注销: forgets everything the login saved.
     */
    public static void quitLogin(Context context) {
        preferences(context).edit().clear().commit();
    }

    public static String getUSER_NAME(Context context) {
        String name = preferences(context).getString(USER_NAME, "");
        return name == null ? "" : name;
    }

    public static void setUSER_NAME(Context context, String value) {
        put(context, USER_NAME, value);
    }

    public static void setUSER_ID(Context context, String value) {
        context.getSharedPreferences(OPMS_USER_STATE, Context.MODE_PRIVATE).edit().putString(USER_ID, value).commit();
    }

    public static void setUSER_TRUENAME(Context context, String value) {
        put(context, USER_TRUENAME, value);
    }

    // 是否酒店人员
    public static void setUSER_ISHOTEL(Context context, String value) {
        put(context, USER_ISHOTEL, value);
    }

    // 是否质检部
    public static void setUSER_ISQUADPT(Context context, String value) {
        put(context, USER_ISQUADPT, value);
    }

    // 是否经理
    public static void setUSER_ISMANAGER(Context context, String value) {
        put(context, USER_ISMANAGER, value);
    }

    // 是否有查询权限
    public static void setUSER_ISSPERION(Context context, String value) {
        put(context, USER_ISSPERION, value);
    }
}
