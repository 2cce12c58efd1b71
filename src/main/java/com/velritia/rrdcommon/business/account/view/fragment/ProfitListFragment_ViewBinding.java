/*
 * Connects the ProfitListFragment fields mOrderList and refreshLayout to the views under source
 * with the ids order_list and refresh_layout, and unbind sets both fields back to null.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class ProfitListFragment_ViewBinding implements Unbinder {
  private ProfitListFragment target;

  @UiThread
  public ProfitListFragment_ViewBinding(ProfitListFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, so the layout must contain both ids.
    target.mOrderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderList = null;
    target.refreshLayout = null;
  }
}
