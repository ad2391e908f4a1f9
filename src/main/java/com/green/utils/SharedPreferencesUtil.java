/*
 * Reads and writes single typed values in the app's default SharedPreferences, with one static
 * call per value type, plus a check for whether a key exists and a way to clear any given
 * preferences instance. Setters use apply, so the in-memory value changes at once and the disk
 * write happens in the background. Reading a key with a getter of a different type than it was
 * stored with throws ClassCastException.
 */
package com.green.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    public static String getString(Context context, String key, String defValue) {
        // defValue is returned only when the key is absent, not when the stored string is empty.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key,defValue);
    }

    public static void setString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key,value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key,defValue);
    }

    public static boolean hasKey(Context context, String key) {
        // Lets callers tell a stored value equal to the default apart from a missing key, which
        // the getters alone cannot do.
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key,value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key,value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key,defValue);
    }

    public static void setFloat(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key,value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key,defValue);
    }

    public static void setLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key,value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key,defValue);
    }

    public static void clear(Context context, SharedPreferences sharedPreferences) {
        // Clears the instance passed in rather than the default preferences, so it also works on
        // named files such as those opened by SLoginState.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
