/*
 * Binds the icon, title and description views of a service-label row onto its view holder and
 * clears them again. The constructor finds img_label as a SimpleDraweeView and txt_label and
 * txt_desc as TextViews in the row. unbind nulls all three fields and may be called only once.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsServiceListAdapter$ServiceListViewHolder_ViewBinding implements Unbinder {
  private GoodsServiceListAdapter.ServiceListViewHolder target;

  @UiThread
  public GoodsServiceListAdapter$ServiceListViewHolder_ViewBinding(
      GoodsServiceListAdapter.ServiceListViewHolder target, View source) {
    this.target = target;

    // If an id is missing or holds a different view class, the lookup fails with the quoted field
    // name.
    target.icon = Utils.findRequiredViewAsType(source, R.id.img_label, "field 'icon'", SimpleDraweeView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsServiceListAdapter.ServiceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.icon = null;
    target.txtLabel = null;
    target.txtDesc = null;
  }
}
