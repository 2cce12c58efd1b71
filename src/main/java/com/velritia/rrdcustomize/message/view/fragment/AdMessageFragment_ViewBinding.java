/*
 * Binds the four views of AdMessageFragment's layout to its fields and clears them again on
 * unbind. The constructor has to run before unbind, and unbind can run only once per binding.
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

public class AdMessageFragment_ViewBinding implements Unbinder {
  private AdMessageFragment target;

  @UiThread
  public AdMessageFragment_ViewBinding(AdMessageFragment target, View source) {
    this.target = target;

    // Every lookup here is required, so an id missing from the layout fails at bind time with a
    // message that names the field. The typed lookups also check the view's class.
    target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvAdMessage = Utils.findRequiredViewAsType(source, R.id.rv_ad_message, "field 'rvAdMessage'", EZRecyclerView.class);
    target.flAdMessage = Utils.findRequiredViewAsType(source, R.id.fl_ad_message, "field 'flAdMessage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of clearing the
    // fields again.
    this.target = null;

    target.flErrorHint = null;
    target.flRefresh = null;
    target.rvAdMessage = null;
    target.flAdMessage = null;
  }
}
