/*
 * Looks up rl_content, cl_content and the rv_methods RecyclerView in the dialog's view and assigns
 * them to WithdrawMethodFragment's fields, which initView then wires up. Each lookup throws if its
 * id is missing, and rv_methods also throws if it is not a RecyclerView. unbind nulls the three
 * fields.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class WithdrawMethodFragment_ViewBinding implements Unbinder {
  private WithdrawMethodFragment target;

  @UiThread
  public WithdrawMethodFragment_ViewBinding(WithdrawMethodFragment target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.clContent = Utils.findRequiredView(source, R.id.cl_content, "field 'clContent'");
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_methods, "field 'rvSpec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawMethodFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.clContent = null;
    target.rvSpec = null;
  }
}
