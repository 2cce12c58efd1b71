/*
 * Adds the divider view that only list rows have. The superclass binds the six shared views first,
 * then this constructor binds v_divider.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class AddGoodsAdapter$AddGoodsListHolder_ViewBinding extends AddGoodsAdapter$AddGoodsHolder_ViewBinding {
  private AddGoodsAdapter.AddGoodsListHolder target;

  @UiThread
  public AddGoodsAdapter$AddGoodsListHolder_ViewBinding(AddGoodsAdapter.AddGoodsListHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    AddGoodsAdapter.AddGoodsListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDivider = null;

    // The own field is cleared before delegating, and the base class checks its separate target
    // reference.
    super.unbind();
  }
}
