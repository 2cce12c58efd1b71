/*
 * Static wrapper over android.util.Log that writes only while the public flag isDebug is true;
 * callers must set it. Messages that are null are dropped. Most methods prefix the message with
 * the calling file, line and method taken from the stack by getStackTraceMsg. The overloads that
 * take a Throwable hand it to Log without that prefix. Methods without a tag argument use the
 * fixed tag "o2o", and d splits long messages into pieces.
 */
package com.velritia.rrdcommon.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Upper size of each piece d writes, in characters.
     */
    private static final int MAX_LOG_LENGTH = 3000;
    private static final String TAG = "o2o";
    /**
     * Starts false, so nothing is logged until a caller turns it on.
     */
    public static boolean isDebug;

    public static void i(String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.i(TAG, getStackTraceMsg() + info);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            if (msg == null) {
                return;
            }
            // 循环分段打印日志
            for (int i = 0; i <= msg.length() / MAX_LOG_LENGTH; i++) {
                int start = i * MAX_LOG_LENGTH;
                int end = (i + 1) * MAX_LOG_LENGTH;
                if (msg.length() <= end) {
                    end = msg.length();
                }
                Log.d(tag, getStackTraceMsg() + msg.substring(start, end));
            }
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.e(TAG, getStackTraceMsg() + info);
        }
    }

    public static void v(String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.v(TAG, getStackTraceMsg() + info);
        }
    }

    public static void i(String tag, String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.i(tag, getStackTraceMsg() + info);
        }
    }

    public static void e(String tag, String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.i(tag, getStackTraceMsg() + info);
        }
    }

    public static void e(String tag, String info, Throwable throwable) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            // The Throwable's stack trace is logged in place of the location prefix.
            Log.i(tag, info, throwable);
        }
    }

    public static void v(String tag, String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.i(tag, getStackTraceMsg() + info);
        }
    }

    public static void w(String tag, String info) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.w(tag, getStackTraceMsg() + info);
        }
    }

    public static void w(String tag, String info, Throwable throwable) {
        if (isDebug) {
            if (info == null) {
                return;
            }
            Log.w(tag, info, throwable);
        }
    }

    private static String getStackTraceMsg() {
        // Reads stack frame 4, so the result depends on how many frames lie between this helper
        // and the code that logged. The frame is formatted as "File.java(42) method: " to go
        // before the message.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        StringBuffer msgBuffer = new StringBuffer();
        msgBuffer.append(stackTraceElement.getFileName());
        msgBuffer.append("(");
        msgBuffer.append(stackTraceElement.getLineNumber());
        msgBuffer.append(")");
        msgBuffer.append(" ");
        msgBuffer.append(stackTraceElement.getMethodName());
        msgBuffer.append(": ");
        return msgBuffer.toString();
    }
}
