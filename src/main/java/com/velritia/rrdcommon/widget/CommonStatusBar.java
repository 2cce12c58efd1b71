/*
 * Makes the status bar transparent and lets the activity's content draw under it, choosing the
 * bar's text color where the platform allows.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式(透明)状态栏
 */
public class CommonStatusBar {

    private CommonStatusBar() {
    }

    /**
     * 透明状态栏,白色状态栏文字,页面内容延伸到状态栏下面
     */
    public static void setStatusBarByTransparent(Activity activity) {
        setStatusBarByTransparent(activity, true);
    }

    /**
     * 透明状态栏,页面内容延伸到状态栏下面
     *
     * @param activity  当前页面
     * @param whiteText true:白色状态栏文字; false:黑色状态栏文字(6.0 及以上)
     */
    public static void setStatusBarByTransparent(Activity activity, boolean whiteText) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent mode would add a tint on top, so it is cleared before the window paints
            // the bar itself as transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // These layout flags extend content under the status bar while keeping the insets
            // stable.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (!whiteText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Light status bar means dark icons and text, which is available only from API 23.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 only the translucent flag is set, and whiteText has no effect;
            // older versions are left unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
