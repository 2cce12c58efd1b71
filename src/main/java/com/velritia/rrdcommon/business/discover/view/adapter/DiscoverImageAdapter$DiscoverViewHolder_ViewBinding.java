/*
 * Finds the image view in an item layout and stores it on the holder when constructed, then clears
 * that field on unbind. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException instead of silently doing nothing.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscoverImageAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private DiscoverImageAdapter.DiscoverViewHolder target;

  @UiThread
  public DiscoverImageAdapter$DiscoverViewHolder_ViewBinding(
      DiscoverImageAdapter.DiscoverViewHolder target, View source) {
    this.target = target;

    // The lookup is required, so a missing id or a view of another type fails here, and the field
    // name string appears in the error.
    target.imgRes = Utils.findRequiredViewAsType(source, R.id.img_source, "field 'imgRes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverImageAdapter.DiscoverViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRes = null;
  }
}
