/*
 * Fills the six views shared by the grid and list search-result rows, looking each up by id in the
 * inflated row, and clears them on unbind. The grid and list bindings extend this class and call
 * its constructor and unbind, so both row layouts must contain all six ids. Each required lookup
 * throws if an id is absent or its view has another type.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class SearchGoodsAdapter$SearchGoodsHolder_ViewBinding implements Unbinder {
  private SearchGoodsAdapter.SearchGoodsHolder target;

  @UiThread
  public SearchGoodsAdapter$SearchGoodsHolder_ViewBinding(SearchGoodsAdapter.SearchGoodsHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsAdapter.SearchGoodsHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call; subclasses reach
    // this only after clearing their own field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSoldCount = null;
    target.ivShoppingCart = null;
  }
}
