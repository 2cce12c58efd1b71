package com.velritia.rrdcommon.utils;

import android.util.Log;

/**
 * 被捕获的异常统一在这里输出
 */
public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    public static void showException(Throwable e) {
        if (e == null) {
            return;
        }
        Log.w(TAG, e.toString(), e);
    }
}
