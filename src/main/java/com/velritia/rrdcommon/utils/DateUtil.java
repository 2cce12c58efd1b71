/*
 * Formats a countdown in seconds as HH:mm:ss, adding a day count when at least one full day
 * remains.
 */
package com.velritia.rrdcommon.utils;

import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    /**
     * 秒数转成倒计时文字：HH:mm:ss，超过一天时为 "N天HH:mm:ss"
     */
    public static String secondToTime(long second) {
        if (second < 0) {
            // Negative input is clamped, so an expired countdown shows "00:00:00".
            second = 0;
        }
        long days = second / (24 * 3600);
        // Hours are taken from the remainder after whole days, so they stay within 0 to 23.
        long hours = second % (24 * 3600) / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        // Example: 90061 seconds is 1 day, 1 hour, 1 minute and 1 second, giving "1天01:01:01".
        return days > 0 ? days + "天" + time : time;
    }
}
