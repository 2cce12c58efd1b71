/*
 * Fills and clears IndexAdapter.ShopcaseHolder's three image views and their llParent container
 * for ButterKnife, looking them up under the holder's item view and nulling them in unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexAdapter$ShopcaseHolder_ViewBinding implements Unbinder {
  private IndexAdapter.ShopcaseHolder target;

  @UiThread
  public IndexAdapter$ShopcaseHolder_ViewBinding(IndexAdapter.ShopcaseHolder target, View source) {
    this.target = target;

    // The field names differ from the layout IDs: img_first feeds imgTop, img_second feeds imgLeft
    // and img_third feeds imgRight.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgTop'", SimpleDraweeView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_second, "field 'imgLeft'", SimpleDraweeView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_third, "field 'imgRight'", SimpleDraweeView.class);
    // llParent only has to exist; it is stored as a plain View with no type check.
    target.llParent = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.ShopcaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.llParent = null;
  }
}
