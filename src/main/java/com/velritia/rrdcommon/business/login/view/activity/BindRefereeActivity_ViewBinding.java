/*
 * Binds the account input and skip row into BindRefereeActivity and routes the skip and bind
 * buttons to jump() and bind(), each behind a debouncing listener. The buttons live only in this
 * object, not on the activity, so unbind can detach their listeners. unbind throws if it is called
 * twice.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;

public class BindRefereeActivity_ViewBinding implements Unbinder {
  private BindRefereeActivity target;

  /**
   * Holds the skip button only so its listener can be removed in unbind.
   */
  private View btnJumpView;

  private View btnBindView;

  @UiThread
  public BindRefereeActivity_ViewBinding(BindRefereeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRefereeActivity_ViewBinding(final BindRefereeActivity target, View source) {
    this.target = target;

    View view;
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ClearEditText.class);
    target.llJump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'llJump'", LinearLayout.class);
    // The message names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'jump'");
    btnJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRefereeActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.llJump = null;

    // Removing the listeners drops their captured reference to the activity.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
