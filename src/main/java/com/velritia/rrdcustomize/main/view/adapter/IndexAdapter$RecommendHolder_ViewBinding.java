/*
 * Fills and clears IndexAdapter.RecommendHolder's title, icon and recommend list fields for
 * ButterKnife, looking up each view under the holder's item view and nulling them again in unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private IndexAdapter.RecommendHolder target;

  @UiThread
  public IndexAdapter$RecommendHolder_ViewBinding(IndexAdapter.RecommendHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The icon is bound as a SimpleDraweeView to match the holder's field type; a layout view of a
    // class that doesn't fit fails at this lookup.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imgIcon'", SimpleDraweeView.class);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'rvRecommendList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.RecommendHolder target = this.target;
    // A null target marks a binding that was already undone, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgIcon = null;
    target.rvRecommendList = null;
  }
}
