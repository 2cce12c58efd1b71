/*
 * Connects DownloadProgressDialog's progress image and text fields to views in its layout and
 * wires the cancel button to cancel, failing if a required id is absent. unbind clears the fields
 * and the button's listener, and throws if called a second time.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DownloadProgressDialog_ViewBinding implements Unbinder {
  private DownloadProgressDialog target;

  private View btnCancelView;

  @UiThread
  public DownloadProgressDialog_ViewBinding(final DownloadProgressDialog target, View source) {
    this.target = target;

    View view;
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    // The cancel button has no field on the dialog, so its view is kept here only so that unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProgress = null;
    target.txtProgress = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
