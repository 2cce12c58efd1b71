/*
 * Finds the icon and label views of a share item and stores them on the holder, then clears both
 * fields on unbind. The target is nulled on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscoverShareAdapter$DiscoverShareHolder_ViewBinding implements Unbinder {
  private DiscoverShareAdapter.DiscoverShareHolder target;

  @UiThread
  public DiscoverShareAdapter$DiscoverShareHolder_ViewBinding(
      DiscoverShareAdapter.DiscoverShareHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong class fails here, and the
    // field name string appears in the error.
    target.imgRes = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgRes'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverShareAdapter.DiscoverShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRes = null;
    target.txt = null;
  }
}
