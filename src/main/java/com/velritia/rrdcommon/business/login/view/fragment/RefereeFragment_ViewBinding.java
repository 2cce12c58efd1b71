/*
 * Binds the referee dialog's name text and avatar into RefereeFragment and routes the cancel and
 * confirm buttons to its cancel() and confirm(). Unlike the activity bindings, there is only a
 * constructor that takes the root view, so the caller supplies the view to search. unbind clears
 * the fields and listeners and throws on a second call.
 */
package com.velritia.rrdcommon.business.login.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

public class RefereeFragment_ViewBinding implements Unbinder {
  private RefereeFragment target;

  /**
   * Held here, not on the fragment, only so unbind can detach the cancel listener.
   */
  private View btnCancelView;

  private View btnConfirmView;

  @UiThread
  public RefereeFragment_ViewBinding(final RefereeFragment target, View source) {
    this.target = target;

    View view;
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", RrdAvatarDraweeView.class);
    // No field receives this view, so the description mentions only the method that its click
    // calls.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    // The confirm click goes through the fragment's confirm(), which dismisses the dialog before
    // it notifies the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefereeFragment target = this.target;
    // The first unbind nulls target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNickName = null;
    target.imgAccountHead = null;

    // Both listeners capture the fragment, so they are removed to stop the views from keeping it
    // reachable.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
