/*
 * Connects ApplyConfirmWindow's annotated fields and handlers to its inflated view. btn_confirm,
 * rootview and ll_apply become fields, clicks on btn_confirm call confirm through a debouncing
 * listener, and changes to chb_apply call onCheckedChanged. The two views that carry listeners are
 * kept so that unbind can detach them.
 */
package com.velritia.rrdcustomize.account.view.window;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class ApplyConfirmWindow_ViewBinding implements Unbinder {
  private ApplyConfirmWindow target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131296371;

  /**
   * Holds the checkbox so unbind can remove its change listener.
   */
  private View view2131296405;

  @UiThread
  public ApplyConfirmWindow_ViewBinding(final ApplyConfirmWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296371 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // cannot fire confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
    target.mRlApply = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRlApply'", RelativeLayout.class);
    target.mLLApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLLApply'", LinearLayout.class);
    // This view must be a CompoundButton, or the cast that follows throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.chb_apply, "method 'onCheckedChanged'");
    view2131296405 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyConfirmWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    this.target = null;

    target.btnConfirm = null;
    target.mRlApply = null;
    target.mLLApply = null;

    // Detaching the listeners keeps later clicks and checks from calling into the window after
    // unbind.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    ((CompoundButton) view2131296405).setOnCheckedChangeListener(null);
    view2131296405 = null;
  }
}
