/*
 * Looks up the postage text view by id in the source view and stores it in the
 * FeePostAdapter.ViewHolder. unbind clears it again.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class FeePostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeePostAdapter.ViewHolder target;

  @UiThread
  public FeePostAdapter$ViewHolder_ViewBinding(FeePostAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtP = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'txtP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeePostAdapter.ViewHolder target = this.target;
    // Nulling the target before clearing the field makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtP = null;
  }
}
