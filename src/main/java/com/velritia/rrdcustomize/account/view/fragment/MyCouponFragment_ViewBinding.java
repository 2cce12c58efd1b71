/*
 * Fills MyCouponFragment's refresh layout, error-hint frame and recycler view from the inflated
 * layout, and nulls them all on unbind.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    // The refresh layout comes from the view with id fl_refresh and must be a
    // SmartRefreshLayoutWrapper, or the lookup throws with the field named.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.flErrorHint = Utils.findRequiredViewAsType(source, R.id.fl_error_hint, "field 'flErrorHint'", FrameLayout.class);
    target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon, "field 'rvMyCoupon'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    // A repeated unbind throws: target is cleared before the views, so the null check catches the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.flErrorHint = null;
    target.rvMyCoupon = null;
  }
}
