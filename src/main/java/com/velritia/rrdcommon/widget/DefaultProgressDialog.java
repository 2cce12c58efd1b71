/*
 * A loading dialog with a fixed style and layout that a touch outside cannot close.
 * showLoadingProgressHUD shows it only when it is not already showing, so repeated calls are
 * harmless.
 */
package com.velritia.rrdcommon.widget;

import android.app.Dialog;
import android.content.Context;

import com.velritia.rrdcommon.R;

/**
 * 默认的加载中弹窗(菊花 + "加载中...")
 */
public class DefaultProgressDialog extends Dialog {

    public DefaultProgressDialog(Context context) {
        super(context, R.style.DefaultProgressDialog);
        setContentView(R.layout.default_progress_dialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示加载中
     */
    public void showLoadingProgressHUD() {
        if (!isShowing()) {
            show();
        }
    }
}
