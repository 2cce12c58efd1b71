/*
 * Fills and clears IndexAdapter.GoodsHolder's title, icon and goods list fields for ButterKnife;
 * the constructor looks up each ID under the holder's item view and unbind nulls the same fields.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class IndexAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private IndexAdapter.GoodsHolder target;

  @UiThread
  public IndexAdapter$GoodsHolder_ViewBinding(IndexAdapter.GoodsHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing ID or a view of another class fails here, with
    // the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imgIcon'", RrdDraweeView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.GoodsHolder target = this.target;
    // A null target means the fields were already cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgIcon = null;
    target.rvGoodsList = null;
  }
}
