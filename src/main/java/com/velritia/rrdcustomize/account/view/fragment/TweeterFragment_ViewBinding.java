/*
 * Binds the fl_fragment FrameLayout from the inflated view into TweeterFragment and clears it
 * again on unbind. findRequiredViewAsType throws if the view is absent or is not a FrameLayout.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterFragment_ViewBinding implements Unbinder {
  private TweeterFragment target;

  @UiThread
  public TweeterFragment_ViewBinding(TweeterFragment target, View source) {
    this.target = target;

    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFragment = null;
  }
}
