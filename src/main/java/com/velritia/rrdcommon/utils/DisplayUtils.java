/*
 * Screen size and unit conversion helpers based on the application context's display metrics, plus
 * measuring the height a view needs before it has been laid out.
 */
package com.velritia.rrdcommon.utils;

import android.util.DisplayMetrics;
import android.view.View;

import com.velritia.rrdcommon.base.app.App;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 5 dp is 7.5
        // plus 0.5 and becomes 8; at density 3.0, 10 dp becomes 30.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * 测量view(还未布局时)所需的高度
     */
    public static int getViewMeasuredHeight(View view) {
        // AT_MOST the screen width lets the view wrap its content but never measure wider than the
        // screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST);
        // UNSPECIFIED height lets the view report its full content height with no limit.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // measure is called only for its side effect of setting the measured size read on the next
        // line.
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
