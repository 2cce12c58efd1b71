/*
 * Assigns InviteQrCodeActivity's image and container fields by view id, wires the save button to
 * its save method, and undoes all of it in unbind. The button is kept in btnSaveView, so unbind
 * can detach the listener as well as clearing the fields.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.RrdDraweeView;

public class InviteQrCodeActivity_ViewBinding implements Unbinder {
  private InviteQrCodeActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View btnSaveView;

  @UiThread
  public InviteQrCodeActivity_ViewBinding(InviteQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteQrCodeActivity_ViewBinding(InviteQrCodeActivity target, View source) {
    this.target = target;

    target.rrdDraweeView = Utils.findRequiredViewAsType(source, R.id.rrd_img, "field 'rrdDraweeView'", RrdDraweeView.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSaveView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next frame, so a quick double tap calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteQrCodeActivity target = this.target;
    // A second unbind throws rather than repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrdDraweeView = null;
    target.ll_save = null;

    // Removing the listener drops the button's reference to the anonymous listener, which captures
    // target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
