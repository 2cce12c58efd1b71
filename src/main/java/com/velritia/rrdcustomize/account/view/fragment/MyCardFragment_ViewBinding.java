/*
 * Fills MyCardFragment's refresh layout, error-hint frame and recycler view from the inflated
 * layout, and nulls them all on unbind so the fragment keeps no view references.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyCardFragment_ViewBinding implements Unbinder {
  private MyCardFragment target;

  @UiThread
  public MyCardFragment_ViewBinding(MyCardFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not
    // of the requested class.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.flErrorHint = Utils.findRequiredViewAsType(source, R.id.fl_error_hint, "field 'flErrorHint'", FrameLayout.class);
    target.rvMyCard = Utils.findRequiredViewAsType(source, R.id.rv_my_card, "field 'rvMyCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardFragment target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.flErrorHint = null;
    target.rvMyCard = null;
  }
}
