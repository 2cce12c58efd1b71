/*
 * Connects an order goods row's holder to its views. The constructor finds five required views by
 * id in the row and stores them in the holder's fields. unbind sets those fields back to null, so
 * the holder no longer references the row's views.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.OrderListViewHolder target;

  @UiThread
  public OrderGoodsAdapter$OrderListViewHolder_ViewBinding(
      OrderGoodsAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the inflated item_order_goods layout with a compatible view type;
    // otherwise the lookup throws while the holder is built.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mGoodsImg'", SimpleDraweeView.class);
    target.mGoodsRemarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'mGoodsRemarks'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mTxtGoodNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'mTxtGoodNum'", TextView.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.OrderListViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsRemarks = null;
    target.mGoodsPrice = null;
    target.mTxtGoodNum = null;
    target.mTxtGoodsName = null;
  }
}
