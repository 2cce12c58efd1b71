/*
 * Binds a sub-ad row holder's content text and photo fields to views with matching ids in the row
 * view, and nulls both on unbind. A missing id or a mismatched view type makes the lookup throw.
 * Because the target is cleared first, a second call to unbind throws IllegalStateException.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubAdMessageAdapter$SubAdMessageHolder_ViewBinding implements Unbinder {
  private SubAdMessageAdapter.SubAdMessageHolder target;

  @UiThread
  public SubAdMessageAdapter$SubAdMessageHolder_ViewBinding(
      SubAdMessageAdapter.SubAdMessageHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAdMessageAdapter.SubAdMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.sdvPhoto = null;
  }
}
