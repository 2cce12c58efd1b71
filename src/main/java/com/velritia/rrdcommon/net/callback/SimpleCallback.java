/*
 * Base callback for page requests that ties request lifecycle to an IBaseView. onStart may show
 * the loading HUD, onSuccess hides the error view, onFail may toast the message and show the error
 * view, and onStop dismisses the HUD. Each step then calls its matching EnsureView hook for
 * subclass work. onStop clears the view reference, so any later call skips every view step and
 * hook.
 */
package com.velritia.rrdcommon.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.BaseToast;

/**
 * 页面请求的回调: 可自动显示加载框和错误视图, 失败时提示错误信息。
 * 页面还在(IBaseView不为空)时才调用各个EnsureView方法。
 */
public abstract class SimpleCallback implements Callback {

    /**
     * Cleared in onStop; all view work is guarded by a null check on it.
     */
    private IBaseView iBaseView;
    /**
     * Defaults to false, unlike the other two flags, which default to true.
     */
    private boolean autoShowProgressHUD;
    private boolean autoShowErrorHint = true;
    private boolean autoShowToast = true;

    public SimpleCallback(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    /**
     * 请求时是否显示加载框, 默认不显示
     */
    public SimpleCallback setAutoShowProgressHUD(boolean autoShowProgressHUD) {
        this.autoShowProgressHUD = autoShowProgressHUD;
        return this;
    }

    /**
     * 失败时是否显示错误视图, 默认显示
     */
    public SimpleCallback setAutoShowErrorHint(boolean autoShowErrorHint) {
        this.autoShowErrorHint = autoShowErrorHint;
        return this;
    }

    /**
     * 失败时是否提示错误信息, 默认提示
     */
    public SimpleCallback setAutoShowToast(boolean autoShowToast) {
        this.autoShowToast = autoShowToast;
        return this;
    }

    @Override
    public void onStart() {
        if (iBaseView == null) {
            return;
        }
        // Shows the HUD only when requested and the view actually provides one.
        if (autoShowProgressHUD && iBaseView.getProgressHUD() != null) {
            iBaseView.getProgressHUD().showLoadingProgressHUD();
        }
        // Runs after the HUD step, and only while the view is still attached.
        onStartEnsureView();
    }

    protected void onStartEnsureView() {
    }

    @Override
    public void onSuccess(JSONObject jsonBean) {
        if (iBaseView == null) {
            return;
        }
        // Hides a previous error view on any success, whatever autoShowErrorHint is set to.
        if (iBaseView.getErrorHintView() != null) {
            iBaseView.getErrorHintView().hiddenErrorHintView();
        }
        onSuccessEnsureView(jsonBean);
    }

    protected void onSuccessEnsureView(JSONObject jsonBean) {
    }

    @Override
    public void onFail(int code, String msg) {
        // Runs before the view check, so the toast still appears after onStop or when no view was
        // given. With defaults, onFail(500, "timeout") toasts "timeout" and then shows the error
        // view for code 500.
        if (autoShowToast && !TextUtils.isEmpty(msg)) {
            BaseToast.showShort(msg);
        }
        if (iBaseView == null) {
            return;
        }
        // Passes the code to the view, which chooses what error to display.
        if (autoShowErrorHint && iBaseView.getErrorHintView() != null) {
            iBaseView.showErrorHintView(code);
        }
        onFailEnsureView(code, msg);
    }

    protected void onFailEnsureView(int code, String msg) {
    }

    @Override
    public void onStop() {
        if (iBaseView == null) {
            return;
        }
        // Mirrors onStart: the HUD is dismissed only when the same flag had it shown.
        if (autoShowProgressHUD && iBaseView.getProgressHUD() != null) {
            iBaseView.getProgressHUD().dismiss();
        }
        onStopEnsureView();
        // Dropped last, after the hook, so onStopEnsureView can still use the view.
        iBaseView = null;
    }

    public void onStopEnsureView() {
    }
}
