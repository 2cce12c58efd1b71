/*
 * Fills the four view fields of a BalanceListViewHolder from a balance row and clears them again.
 * ButterKnife.bind in the holder's constructor creates this binding. Its constructor looks up each
 * id under the source view. unbind nulls those fields and its own target, and it can run only
 * once.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class BalanceListAdapter$BalanceListViewHolder_ViewBinding implements Unbinder {
  private BalanceListAdapter.BalanceListViewHolder target;

  @UiThread
  public BalanceListAdapter$BalanceListViewHolder_ViewBinding(
      BalanceListAdapter.BalanceListViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'imgBalance'", ImageView.class);
    target.txtBalanceName = Utils.findRequiredViewAsType(source, R.id.txt_balance_name, "field 'txtBalanceName'", TextView.class);
    target.txtBalanceAmount = Utils.findRequiredViewAsType(source, R.id.txt_balance_amount, "field 'txtBalanceAmount'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListAdapter.BalanceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call fails the check above.
    this.target = null;

    target.imgBalance = null;
    target.txtBalanceName = null;
    target.txtBalanceAmount = null;
    target.txtTime = null;
  }
}
