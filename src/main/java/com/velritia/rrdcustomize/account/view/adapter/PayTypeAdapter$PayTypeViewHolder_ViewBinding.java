/*
 * Finds the three views of a pay type row (icon, name label and check box) in a root view, stores
 * them in PayTypeAdapter.PayTypeViewHolder, and clears them again on unbind. A second unbind
 * throws because the target reference is already null.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PayTypeAdapter$PayTypeViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.PayTypeViewHolder target;

  @UiThread
  public PayTypeAdapter$PayTypeViewHolder_ViewBinding(PayTypeAdapter.PayTypeViewHolder target,
      View source) {
    this.target = target;

    target.imgPayType = Utils.findRequiredViewAsType(source, R.id.img_pay_type, "field 'imgPayType'", SimpleDraweeView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    // The check box is the row's only interactive view. The adapter drives both its checked and
    // its enabled state.
    target.checkPayType = Utils.findRequiredViewAsType(source, R.id.check_pay_type, "field 'checkPayType'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.PayTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPayType = null;
    target.txtPayType = null;
    target.checkPayType = null;
  }
}
