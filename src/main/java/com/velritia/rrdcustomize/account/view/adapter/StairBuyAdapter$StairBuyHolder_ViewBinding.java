/*
 * Looks up the five views of a stair-buy row (photo, name, price, status text and order button)
 * and stores them in StairBuyAdapter.StairBuyHolder, then sets them to null on unbind. The
 * constructor must run before unbind, and a second unbind throws IllegalStateException because the
 * target reference is gone. Each required lookup uses the quoted field name when its view cannot
 * be found.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StairBuyAdapter$StairBuyHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private StairBuyAdapter.StairBuyHolder target;

  @UiThread
  public StairBuyAdapter$StairBuyHolder_ViewBinding(StairBuyAdapter.StairBuyHolder target,
      View source) {
    this.target = target;

    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.bSeeOrder = Utils.findRequiredViewAsType(source, R.id.b_see_order, "field 'bSeeOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StairBuyAdapter.StairBuyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.bSeeOrder = null;
  }
}
