/*
 * Reads and writes string and boolean values in one private SharedPreferences file, always opened
 * through the application context.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项(开关、个推clientId等)，保存在SharedPreferences中
 */
public class PreferencesUtils {

    private static final String PREFERENCES_NAME = "rrd_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putSharePre(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存过时返回false
     */
    public static boolean getSharePreBoolean(Context context, String key) {
        // A key stored as a string must not be read here, because SharedPreferences throws
        // ClassCastException on a type mismatch.
        return getPreferences(context).getBoolean(key, false);
    }

    /**
     * 没有保存过时返回空串
     */
    public static String getSharePreStr(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }
}
