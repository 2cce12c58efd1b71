/*
 * Logs a caught throwable as a warning under a fixed tag, passing it along for its stack trace;
 * null is ignored.
 */
package com.velritia.rrdcommon.utils;

/**
 * 被捕获的异常统一在这里输出
 */
public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    public static void showException(Throwable e) {
        if (e == null) {
            return;
        }
        LogUtils.w(TAG, e.toString(), e);
    }
}
