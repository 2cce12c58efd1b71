/*
 * Extends the shared search-goods binding to also fill the grid row's container view, the one
 * whose top margin the adapter adjusts. The parent binds the six common fields first, and unbind
 * clears the grid field before handing over to the parent's unbind.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SearchGoodsAdapter$SearchGoodsGridHolder_ViewBinding extends SearchGoodsAdapter$SearchGoodsHolder_ViewBinding {
  private SearchGoodsAdapter.SearchGoodsGridHolder target;

  @UiThread
  public SearchGoodsAdapter$SearchGoodsGridHolder_ViewBinding(SearchGoodsAdapter.SearchGoodsGridHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.gridContainer = Utils.findRequiredView(source, R.id.grid_container, "field 'gridContainer'");
  }

  @Override
  public void unbind() {
    SearchGoodsAdapter.SearchGoodsGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridContainer = null;

    super.unbind();
  }
}
