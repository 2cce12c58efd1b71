/*
 * Looks up the single discount text view by id in the source view and stores it in the
 * DiscountInfoAdapter.ViewHolder. unbind clears it again.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscountInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountInfoAdapter.ViewHolder target;

  @UiThread
  public DiscountInfoAdapter$ViewHolder_ViewBinding(DiscountInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtDisc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'txtDisc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountInfoAdapter.ViewHolder target = this.target;
    // Nulling the target before clearing the field makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDisc = null;
  }
}
