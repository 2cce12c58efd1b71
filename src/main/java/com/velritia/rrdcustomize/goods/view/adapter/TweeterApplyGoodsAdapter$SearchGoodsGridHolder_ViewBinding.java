/*
 * Extends the shared goods-holder binding for the grid holder. The parent constructor binds photo,
 * name and price first, then gridContainer is found as a plain View. unbind clears gridContainer
 * and this class's target before delegating, so the parent clears its own fields afterwards; a
 * second call throws.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter$SearchGoodsGridHolder_ViewBinding extends TweeterApplyGoodsAdapter$SearchGoodsHolder_ViewBinding {
  private TweeterApplyGoodsAdapter.SearchGoodsGridHolder target;

  @UiThread
  public TweeterApplyGoodsAdapter$SearchGoodsGridHolder_ViewBinding(
      TweeterApplyGoodsAdapter.SearchGoodsGridHolder target, View source) {
    super(target, source);

    this.target = target;

    target.gridContainer = Utils.findRequiredView(source, R.id.grid_container, "field 'gridContainer'");
  }

  @Override
  public void unbind() {
    TweeterApplyGoodsAdapter.SearchGoodsGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridContainer = null;

    super.unbind();
  }
}
