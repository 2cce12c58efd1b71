/*
 * Null-safe string checks and number parsing that return 0 or "0.00" instead of throwing, plus
 * two-decimal amount formatting.
 */
package com.velritia.rrdcommon.utils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 字符串工具：判空、数字解析、金额格式化
 */
public class StringUtil {

    /**
     * 字符串为null、空串或只有空白时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 解析整数，不能解析时返回0
     */
    public static int parseInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" does not parse and
            // gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 解析浮点数，不能解析时返回0
     */
    public static float parseFloat(String str) {
        if (isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 金额字符串格式化为两位小数，如 "12.5" -> "12.50"，不能解析时为 "0.00"
     */
    public static String parseAmountToStr(String amount) {
        if (isEmpty(amount)) {
            return "0.00";
        }
        try {
            // Rounds half up, so "12.345" gives "12.35". toPlainString avoids exponent form, so
            // "1E+3" gives "1000.00".
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * 金额格式化为两位小数
     */
    public static String formatAmount(float amount) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.2f", amount);
    }
}
