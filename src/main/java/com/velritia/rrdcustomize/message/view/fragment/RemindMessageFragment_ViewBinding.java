/*
 * Binds the refresh layout, the list and the FrameLayout of RemindMessageFragment to its fields,
 * and unbind clears them. A binding can be unbound only once.
 */
package com.velritia.rrdcustomize.message.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class RemindMessageFragment_ViewBinding implements Unbinder {
  private RemindMessageFragment target;

  @UiThread
  public RemindMessageFragment_ViewBinding(RemindMessageFragment target, View source) {
    this.target = target;

    // Each typed, required lookup fails at bind time if the id is missing from the layout or the
    // view has a different class. The error message names the field.
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvRemindMessage = Utils.findRequiredViewAsType(source, R.id.rv_remind_message, "field 'rvRemindMessage'", EZRecyclerView.class);
    target.flRemindMessage = Utils.findRequiredViewAsType(source, R.id.fl_remind_message, "field 'flRemindMessage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw "Bindings
    // already cleared."
    this.target = null;

    target.flRefresh = null;
    target.rvRemindMessage = null;
    target.flRemindMessage = null;
  }
}
