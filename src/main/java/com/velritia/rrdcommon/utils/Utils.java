/*
 * Sizes a view to the status bar height, which is read through reflection on the platform's
 * internal dimension resources.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

public class Utils {

    /**
     * @param needFitsSystemWindow 如果为true，则view的高度设置成statusbar的高度
     * @param view                 设置fitsSystemWindow属性
     */
    public static void fitsSystemWindows(boolean needFitsSystemWindow, View view) {
        if (needFitsSystemWindow) {
            // The view must already have layout params, or this line throws; the new height is
            // applied at the view's next layout pass.
            view.getLayoutParams().height = calcStatusBarHeight(view.getContext());
        }
    }

    public static int calcStatusBarHeight(Context context) {
        // 获得状态栏高度, 获取失败时返回 -1
        int statusBarHeight = -1;

        try {
            // 使用反射机制获取该值
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // The resource id is read from the status_bar_height field on a new instance and
            // turned into an int by parsing its string form.
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");

            int resId = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
