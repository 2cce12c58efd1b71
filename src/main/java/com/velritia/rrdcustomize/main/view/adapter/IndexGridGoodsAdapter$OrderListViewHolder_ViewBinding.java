/*
 * Copies the three view references of an IndexGridGoodsAdapter.OrderListViewHolder out of an
 * inflated item view by resource id, and sets them back to null on unbind. The constructor has to
 * fill the fields before any binding code reads them, and unbind may run only once after that.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexGridGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is how a
   * later call knows the bindings are already cleared.
   */
  private IndexGridGoodsAdapter.OrderListViewHolder target;

  @UiThread
  public IndexGridGoodsAdapter$OrderListViewHolder_ViewBinding(
      IndexGridGoodsAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source holds no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mGoodsImg'", SimpleDraweeView.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGridGoodsAdapter.OrderListViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mTxtGoodsName = null;
    target.mGoodsPrice = null;
  }
}
