/*
 * Gives shared UI helpers to callers: a Handler, an error hint view with two ways to fill it, a
 * progress dialog and an action bar.
 */
package com.velritia.rrdcommon.base.view.intf;

import android.os.Handler;

import com.velritia.rrdcommon.widget.DefaultProgressDialog;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

public interface IBaseView {

    Handler getHandler();

    void showErrorHintView(int errorCode);

    void showErrorHintView(int imgRes, String msg);

    ErrorHintView getErrorHintView();

    DefaultProgressDialog getProgressHUD();

    BaseActionBar getBaseActionBar();

}
