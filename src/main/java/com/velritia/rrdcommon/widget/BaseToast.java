package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.widget.Toast;

import com.velritia.rrdcommon.base.app.App;

/**
 * 全局 Toast 提示
 */
public class BaseToast {

    private BaseToast() {
    }

    /**
     * 短时间显示提示(使用 Application 的 Context)
     *
     * @param msg 提示文字
     */
    public static void showShort(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示提示
     *
     * @param context 当前页面
     * @param msg     提示文字
     */
    public static void showLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
