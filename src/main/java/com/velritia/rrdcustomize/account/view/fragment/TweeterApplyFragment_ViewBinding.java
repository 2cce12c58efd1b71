/*
 * Connects TweeterApplyFragment's web view and refresh layout fields to its inflated layout and
 * disconnects them. The constructor looks each one up by id in the root view and fails if either
 * is missing or has another type. unbind nulls both fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TweeterApplyFragment_ViewBinding implements Unbinder {

    private TweeterApplyFragment target;

    @UiThread
    public TweeterApplyFragment_ViewBinding(TweeterApplyFragment target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TweeterApplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mSmartRefreshLayout = null;
    }
}
