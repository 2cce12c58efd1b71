/*
 * Assigns ChooseTemplateActivity's two view fields from a source view, which defaults to the
 * window's decor view, and clears them again on unbind.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class ChooseTemplateActivity_ViewBinding implements Unbinder {
    private ChooseTemplateActivity target;

    @UiThread
    public ChooseTemplateActivity_ViewBinding(ChooseTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseTemplateActivity_ViewBinding(ChooseTemplateActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the view is missing or has the wrong type; the quoted
        // field name is used in that error.
        target.mListTemplate = Utils.findRequiredViewAsType(source, R.id.list_template, "field 'mListTemplate'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseTemplateActivity target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListTemplate = null;
        target.refreshLayout = null;
    }
}
