/*
 * Remembers login form values as strings in the login preferences file: user name, password and a
 * checked flag. Each setter commits synchronously, each getter returns an empty string when
 * nothing is stored, and deleteUser removes the name and password but keeps the checked flag.
 */
package com.milevex.OPMS.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登陆记住密码
 *
 */
public class RemmberLoginUtil {
    /**
     * This file is separate from the user_state file used by LoginState, so clearing one leaves
     * the other untouched.
     */
    private static final String LOGIN = "login";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String ISCHECKED = "ischeck";


    public static void setPASSWORD(Activity context, String password) {
        SharedPreferences preferences =context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        preferences.edit().putString(PASSWORD, password).commit();
    }
    public static String getPASSWORD(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(LOGIN , Context.MODE_PRIVATE);
        String password = preferences.getString(PASSWORD, "");
        // A missing key and a stored empty string both come back as an empty string, never null.
        if (!"".equals(password) && password != null) {
            return password;
        } else {
            return "";
        }
    }
    public static void setUSERNAME(Activity context, String username) {
        SharedPreferences preferences =context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        preferences.edit().putString(USERNAME, username).commit();
    }
    public static String getUSERNAME(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(LOGIN , Context.MODE_PRIVATE);
        String name = preferences.getString(USERNAME, "");
        if (!"".equals(name) && name != null) {
            return name;
        } else {
            return "";
        }
    }
    public static void setISCHECKED(Activity context, String ischecked) {
        SharedPreferences preferences =context.getSharedPreferences(LOGIN, Context.MODE_PRIVATE);
        // The flag is stored as a string, so callers compare text rather than booleans.
        preferences.edit().putString(ISCHECKED, ischecked).commit();
    }
    public static String getISCHECKED(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(LOGIN , Context.MODE_PRIVATE);
        String ischecked = preferences.getString(ISCHECKED, "");
        if (!"".equals(ischecked) && ischecked != null) {
            return ischecked;
        } else {
            return "";
        }
    }
    /**
     * 删除本地某些数据
     */
    public static void deleteUser(Activity context) {
        SharedPreferences preferences = context.getSharedPreferences(LOGIN , Context.MODE_PRIVATE);
        preferences.edit().clear();
        // ischeck is not removed, so a stored checked state survives deleteUser.
        preferences.edit().remove(USERNAME).commit();
        preferences.edit().remove(PASSWORD).commit();
    }

}
