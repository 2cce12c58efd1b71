/*
 * Connects the three text views and four marker views of a logistics row to
 * LogisticsAdapter.ViewHolder. Text views are cast to TextView, while the line and circle markers
 * are taken as plain View, since the adapter only changes their visibility.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.ViewHolder target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtContext = Utils.findRequiredViewAsType(source, R.id.txt_context, "field 'txtContext'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.lineNormal = Utils.findRequiredView(source, R.id.line_normal, "field 'lineNormal'");
    target.lineStart = Utils.findRequiredView(source, R.id.line_start, "field 'lineStart'");
    target.circleNormal = Utils.findRequiredView(source, R.id.circle_normal, "field 'circleNormal'");
    target.circleStart = Utils.findRequiredView(source, R.id.circle_start, "field 'circleStart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled below and throws, so the binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its references to the row's seven views.
    target.txtContext = null;
    target.txtTime = null;
    target.txtStatus = null;
    target.lineNormal = null;
    target.lineStart = null;
    target.circleNormal = null;
    target.circleStart = null;
  }
}
