/*
 * Fills the photo, title, price and count views of a GoodsListViewHolder from a goods row and
 * clears them in unbind, which may run once per binding.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class GoodsListAdapter$GoodsListViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.GoodsListViewHolder target;

  @UiThread
  public GoodsListAdapter$GoodsListViewHolder_ViewBinding(GoodsListAdapter.GoodsListViewHolder target,
      View source) {
    this.target = target;

    // The photo is bound as an RrdDraweeView. Like the other views, it throws if the id is missing
    // or the type differs, naming the field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RrdDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAdapter.GoodsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so calling unbind again throws above.
    this.target = null;

    target.ivPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
