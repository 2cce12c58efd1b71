/*
 * Binds the three TextViews of an integral row to the holder's fields by resource id, and clears
 * them again on unbind. The constructor must run before unbind. unbind may run only once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class IntegralListAdapter$IntegralListViewHolder_ViewBinding implements Unbinder {
  private IntegralListAdapter.IntegralListViewHolder target;

  @UiThread
  public IntegralListAdapter$IntegralListViewHolder_ViewBinding(IntegralListAdapter.IntegralListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so the row layout must contain all three ids.
    target.txtIntegralName = Utils.findRequiredViewAsType(source, R.id.txt_integral_name, "field 'txtIntegralName'", TextView.class);
    target.txtIntegralTime = Utils.findRequiredViewAsType(source, R.id.txt_integral_time, "field 'txtIntegralTime'", TextView.class);
    target.txtIntegralNum = Utils.findRequiredViewAsType(source, R.id.txt_integral_num, "field 'txtIntegralNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListAdapter.IntegralListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntegralName = null;
    target.txtIntegralTime = null;
    target.txtIntegralNum = null;
  }
}
