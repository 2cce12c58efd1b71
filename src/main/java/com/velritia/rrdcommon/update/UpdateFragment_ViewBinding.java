/*
 * Connects UpdateFragment's views and clicks. The constructor finds tv_content and tv_cancel and
 * stores them in the fragment's fields. It also wires debounced clicks from tv_cancel to cancel()
 * and from tv_get_it to onViewClicked(). unbind reverses this once, clearing the fields and
 * listeners, and throws if called again.
 */
package com.velritia.rrdcommon.update;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class UpdateFragment_ViewBinding implements Unbinder {
    private UpdateFragment target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View view7f0b0298;
    private View view7f0b02a7;

    @UiThread
    public UpdateFragment_ViewBinding(final UpdateFragment target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0b0298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        // tv_get_it gets only a click listener; no fragment field holds it.
        view = Utils.findRequiredView(source, R.id.tv_get_it, "method 'onViewClicked'");
        view7f0b02a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvCancel = null;

        // Removing the listeners stops clicks from reaching the fragment after unbind.
        view7f0b0298.setOnClickListener(null);
        view7f0b0298 = null;
        view7f0b02a7.setOnClickListener(null);
        view7f0b02a7 = null;
    }
}
