/*
 * Binds the list holder. After the parent binds the shared photo, name and price fields, vDivider
 * is found by id as a plain View. unbind clears vDivider and its own target, then lets the parent
 * clear the shared fields, and throws if repeated.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter$SearchGoodsListHolder_ViewBinding extends TweeterApplyGoodsAdapter$SearchGoodsHolder_ViewBinding {
  private TweeterApplyGoodsAdapter.SearchGoodsListHolder target;

  @UiThread
  public TweeterApplyGoodsAdapter$SearchGoodsListHolder_ViewBinding(
      TweeterApplyGoodsAdapter.SearchGoodsListHolder target, View source) {
    super(target, source);

    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter.SearchGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;

    super.unbind();
  }
}
