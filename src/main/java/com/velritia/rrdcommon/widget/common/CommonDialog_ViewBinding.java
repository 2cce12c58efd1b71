/*
 * Binds the four view fields of a CommonDialog by looking up their ids in the given root view, and
 * clears them on unbind. The constructor fills the fields right away, so a missing view fails at
 * bind time rather than at first use.
 */
package com.velritia.rrdcommon.widget.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.DrawCrossView;
import com.velritia.rrdcommon.widget.DrawHookView;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_dd, "field 'ivIcon'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.drawHookView = Utils.findRequiredViewAsType(source, R.id.draw_hook, "field 'drawHookView'", DrawHookView.class);
    target.drawCrossView = Utils.findRequiredViewAsType(source, R.id.draw_cross, "field 'drawCrossView'", DrawCrossView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // Bindings can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvText = null;
    target.drawHookView = null;
    target.drawCrossView = null;
  }
}
