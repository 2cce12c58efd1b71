/*
 * Wires the register screen's views into the activity's fields and sends clicks on the send-code
 * text and the binding button to the activity's onViewClicked, then undoes all of it in unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one does the
 * lookups. That constructor also keeps the two clickable views here so that unbind can detach
 * their listeners. unbind may run only once, because the cleared target makes a second call throw.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

import io.alterac.blurkit.BlurLayout;

public class BaseRegisterActivity_ViewBinding implements Unbinder {
  private BaseRegisterActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's own field has been
   * nulled.
   */
  private View tvSendCodeView;

  private View bBindingView;

  @UiThread
  public BaseRegisterActivity_ViewBinding(BaseRegisterActivity target) {
    // Lookups start at the decor view, so the content view must already be set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRegisterActivity_ViewBinding(final BaseRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // This one view feeds both the tvSendCode field and the click handler; the description string
    // only shows up in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener collapses rapid repeated taps into one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views call the same handler and pass the clicked view, so onViewClicked
        // must tell them apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.blInput = Utils.findRequiredViewAsType(source, R.id.bl_input, "field 'blInput'", BlurLayout.class);
    target.pblLogin = Utils.findRequiredViewAsType(source, R.id.pbl_login, "field 'pblLogin'", ProgressButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.b_binding, "field 'bBinding' and method 'onViewClicked'");
    target.bBinding = Utils.castView(view, R.id.b_binding, "field 'bBinding'", Button.class);
    bBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.blLogin = Utils.findRequiredViewAsType(source, R.id.bl_login, "field 'blLogin'", BlurLayout.class);
    // The imgBg field is bound to the id bg_login, whose name does not match the field name.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg_login, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRegisterActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.clInput = null;
    target.blInput = null;
    target.pblLogin = null;
    target.bBinding = null;
    target.blLogin = null;
    target.imgBg = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    bBindingView.setOnClickListener(null);
    bBindingView = null;
  }
}
