/*
 * Attaches a SpecItemHolder to its single checkbox. The constructor finds tv_name, requires it to
 * be a CheckBox and stores it in tvName; unbind clears that field and the target, and a second
 * call throws.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class SpecItemAdapter$SpecItemHolder_ViewBinding implements Unbinder {
  private SpecItemAdapter.SpecItemHolder target;

  @UiThread
  public SpecItemAdapter$SpecItemHolder_ViewBinding(SpecItemAdapter.SpecItemHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecItemAdapter.SpecItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
