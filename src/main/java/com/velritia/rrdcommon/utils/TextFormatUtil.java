/*
 * Builds SpannableStrings for prices by putting the currency unit string from resources in front
 * of the amount and setting text sizes or a strikethrough on parts of it. formatPrice sizes the
 * first character and the decimal part, and formatOldPrice strikes the whole string through.
 */
package com.velritia.rrdcommon.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;

import com.velritia.rrdcommon.R;

import java.text.MessageFormat;

public class TextFormatUtil {
    /**
     * 格式化价格,应接受如 12.00
     *
     * @param price 金额
     * @return 格式化后的金额
     */
    public static SpannableString formatPrice(String price) {
        // The small size comes from the super_small_font_size dimension, in pixels.
        int firstFontSize = AppTools.getDimensionPixelSize(R.dimen.super_small_font_size);
        return formatPrice(price, firstFontSize);
    }

    public static SpannableString formatPrice(String price, int firstFontSize) {
        SpannableString spannableString = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), price));
        // The span covers the first character only, which is the whole currency unit when that
        // string is one character long.
        spannableString.setSpan(new AbsoluteSizeSpan(firstFontSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannableString.toString().contains(".")) {
            // With a one-character unit and "12.00", the text "¥12.00" has its dot at index 3, so
            // span [3,6) shrinks ".00" while "12" keeps the view's size.
            spannableString.setSpan(new AbsoluteSizeSpan(firstFontSize), spannableString.toString().indexOf("."), spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    public static SpannableString formatOldPrice(String oldPrice) {
        SpannableString spannableString = new SpannableString(MessageFormat.format("{0}{1}", AppTools.getString(R.string.unit_money), oldPrice));
        spannableString.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The strikethrough covers the currency unit as well as the amount.
        StrikethroughSpan span = new StrikethroughSpan();
        //设置样式
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

}
