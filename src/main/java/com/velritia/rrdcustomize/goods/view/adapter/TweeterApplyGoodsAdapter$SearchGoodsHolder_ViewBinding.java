/*
 * Binds the fields every goods row holder shares: photo, name and price views are found by id in
 * the item view, each checked against its expected class, and stored on the holder. The grid and
 * list bindings extend this class. They call its constructor first and its unbind last, so these
 * three fields are set before and cleared after their own.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsAdapter$SearchGoodsHolder_ViewBinding implements Unbinder {
  private TweeterApplyGoodsAdapter.SearchGoodsHolder target;

  @UiThread
  public TweeterApplyGoodsAdapter$SearchGoodsHolder_ViewBinding(
      TweeterApplyGoodsAdapter.SearchGoodsHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterApplyGoodsAdapter.SearchGoodsHolder target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
  }
}
