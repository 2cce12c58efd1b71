/*
 * Connects the date, status and refund TextViews of a deposit row to the fields of
 * MyAuctionDepositHolder. The constructor fails if any id is missing or is of another type, and
 * unbind sets the fields back to null. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class MyAuctionDepositAdapter$MyAuctionDepositHolder_ViewBinding implements Unbinder {
  private MyAuctionDepositAdapter.MyAuctionDepositHolder target;

  @UiThread
  public MyAuctionDepositAdapter$MyAuctionDepositHolder_ViewBinding(MyAuctionDepositAdapter.MyAuctionDepositHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionDepositAdapter.MyAuctionDepositHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks the binding as spent for the check above.
    this.target = null;

    target.tvDate = null;
    target.tvStatus = null;
    target.tvRefund = null;
  }
}
