/*
 * Binds the eight views of the stair-buy layout into StairBuyActivity's fields and clears them
 * again on unbind. No click handlers are attached, so binding and unbinding touch only fields.
 * unbind may run once; a second call throws.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class StairBuyActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null after unbind.
     */
    private StairBuyActivity target;

    @UiThread
    public StairBuyActivity_ViewBinding(StairBuyActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StairBuyActivity_ViewBinding(StairBuyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type; the quoted text
        // names the field in that error.
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
        // srlRefresh and rvStairBuy are the views the activity pages through; they must exist
        // before its initView runs.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
        target.rvStairBuy = Utils.findRequiredViewAsType(source, R.id.rv_stair_buy, "field 'rvStairBuy'", EZRecyclerView.class);
        target.flErrorHint = Utils.findRequiredViewAsType(source, R.id.fl_error_hint, "field 'flErrorHint'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StairBuyActivity target = this.target;
        // Guards against a double unbind, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references so it no longer holds the layout.
        target.leftIcon = null;
        target.rightIcon = null;
        target.rightText = null;
        target.title = null;
        target.divider = null;
        target.srlRefresh = null;
        target.rvStairBuy = null;
        target.flErrorHint = null;
    }
}
