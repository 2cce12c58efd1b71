/*
 * Fills TypeSelectWindow's two view fields by looking up their ids in the source view, and fails
 * if either view is absent or of the wrong type. unbind nulls the fields again and may be called
 * only once.
 */
package com.velritia.rrdcommon.widget.window;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.flowlayout.TagFlowLayout;

public class TypeSelectWindow_ViewBinding implements Unbinder {
  private TypeSelectWindow target;

  @UiThread
  public TypeSelectWindow_ViewBinding(TypeSelectWindow target, View source) {
    this.target = target;

    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.mLLBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'mLLBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSelectWindow target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.mLLBackground = null;
  }
}
