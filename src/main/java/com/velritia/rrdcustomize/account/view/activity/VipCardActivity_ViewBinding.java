/*
 * Binds VipCardActivity's ten views and routes clicks on the buy-card button to its buyCard
 * method. The button is first found as a plain view, then cast to Button for the btnVip field. The
 * same view is kept in view2131296365 so unbind can remove its click listener. unbind clears the
 * activity's fields and that listener, and may run only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VipCardActivity_ViewBinding implements Unbinder {
  private VipCardActivity target;

  /**
   * Holds the buy-card button for the life of the binding; set in the constructor and released in
   * unbind.
   */
  private View view2131296365;

  @UiThread
  public VipCardActivity_ViewBinding(VipCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final so the anonymous click listener below can call its buyCard method.
   */
  @UiThread
  public VipCardActivity_ViewBinding(final VipCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtCardTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtCardTime'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'mImgHead'", SimpleDraweeView.class);
    target.mTxtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'mTxtCardName'", TextView.class);
    target.mTxtCardType = Utils.findRequiredViewAsType(source, R.id.txt_card_type, "field 'mTxtCardType'", TextView.class);
    target.mTxtCardDiscount = Utils.findRequiredViewAsType(source, R.id.txt_card_discount, "field 'mTxtCardDiscount'", TextView.class);
    target.txtDescLabel = Utils.findRequiredViewAsType(source, R.id.txt_desc_label, "field 'txtDescLabel'", TextView.class);
    target.txtCardDesc = Utils.findRequiredViewAsType(source, R.id.txt_card_desc, "field 'txtCardDesc'", TextView.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.cardBg = Utils.findRequiredView(source, R.id.view_card_bg, "field 'cardBg'");
    view = Utils.findRequiredView(source, R.id.btn_buy_card, "field 'btnVip' and method 'buyCard'");
    target.btnVip = Utils.castView(view, R.id.btn_buy_card, "field 'btnVip'", Button.class);
    view2131296365 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap opens
    // BuyVipCardActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buyCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCardTime = null;
    target.mImgHead = null;
    target.mTxtCardName = null;
    target.mTxtCardType = null;
    target.mTxtCardDiscount = null;
    target.txtDescLabel = null;
    target.txtCardDesc = null;
    target.txtTips = null;
    target.cardBg = null;
    target.btnVip = null;

    // Removing the listener stops a later click from calling buyCard on an activity this binding
    // has already let go.
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
