/*
 * Binds the grid row holder's extra container view on top of the photo, name and price bindings
 * done by the parent binding, and clears it again on unbind.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter2$SearchGoodsGridHolder_ViewBinding extends TweeterApplyGoodsAdapter2$SearchGoodsHolder_ViewBinding {
  private TweeterApplyGoodsAdapter2.SearchGoodsGridHolder target;

  @UiThread
  public TweeterApplyGoodsAdapter2$SearchGoodsGridHolder_ViewBinding(
      TweeterApplyGoodsAdapter2.SearchGoodsGridHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the inflated layout has no grid_container, so every layout put into this holder
    // type needs that id.
    target.gridContainer = Utils.findRequiredView(source, R.id.grid_container, "field 'gridContainer'");
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter2.SearchGoodsGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridContainer = null;

    super.unbind();
  }
}
