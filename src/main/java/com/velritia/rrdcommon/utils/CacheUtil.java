/*
 * Simple string key-value cache stored in one private SharedPreferences file, opened from the
 * application context on each call.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velritia.rrdcommon.base.app.App;

/**
 * 键值缓存(用户、帐号信息、首页数据等)，保存在SharedPreferences中
 */
public class CacheUtil {

    private static final String CACHE_NAME = "rrd_cache";

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存缓存，value为null时删除该项
     */
    public static void putCache(String key, String value) {
        if (value == null) {
            // Removing rather than storing null means a later getCache for this key returns its
            // default value.
            getPreferences().edit().remove(key).apply();
        } else {
            // apply updates the in-memory copy at once and writes to disk in the background.
            getPreferences().edit().putString(key, value).apply();
        }
    }

    /**
     * 读取缓存，没有时返回defaultValue
     */
    public static String getCache(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
