/*
 * Fills the icon and label fields of a MineFuncAdapter.MineFuncViewHolder from its item view by
 * resource id, and sets both back to null on unbind. Filling must happen before any binding code
 * reads the fields, and unbind can run only once.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;

public class MineFuncAdapter$MineFuncViewHolder_ViewBinding implements Unbinder {
  private MineFuncAdapter.MineFuncViewHolder target;

  @UiThread
  public MineFuncAdapter$MineFuncViewHolder_ViewBinding(MineFuncAdapter.MineFuncViewHolder target,
      View source) {
    this.target = target;

    // This throws when source lacks the id or the view is not of the requested class; the quoted
    // name identifies the field.
    target.imgFunc = Utils.findRequiredViewAsType(source, R.id.img_func, "field 'imgFunc'", RrdDraweeView.class);
    target.txtFunc = Utils.findRequiredViewAsType(source, R.id.txt_func, "field 'txtFunc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFuncAdapter.MineFuncViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFunc = null;
    target.txtFunc = null;
  }
}
