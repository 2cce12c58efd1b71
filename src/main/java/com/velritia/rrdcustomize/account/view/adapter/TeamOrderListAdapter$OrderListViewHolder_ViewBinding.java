/*
 * Binds the four text views of a team-order row holder to views in one inflated row, and nulls
 * them on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or wrong
 * view type fails at construction rather than later.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TeamOrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private TeamOrderListAdapter.OrderListViewHolder target;

  @UiThread
  public TeamOrderListAdapter$OrderListViewHolder_ViewBinding(
      TeamOrderListAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderListAdapter.OrderListViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderNum = null;
    target.txtOrderState = null;
    target.mOrderAmount = null;
    target.mOrderTime = null;
  }
}
