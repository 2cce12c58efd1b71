/*
 * Connects WithdrawActivity's annotated fields and click methods to views in the layout, and later
 * undoes it. The constructor looks up each id under a root view and stores the views in the
 * activity's fields. It also attaches a DebouncingOnClickListener to four clickable views, each
 * calling withdraw, setTvSendCode, onClickCard or onClickAgreement. unbind may be called once: it
 * nulls the fields, removes the listeners and clears the stored target.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private WithdrawActivity target;

  /**
   * Kept so unbind can detach the listeners, including those on ll_current_card and tv_agreement,
   * which have no field on the activity.
   */
  private View viewBtnWithdraw;
  private View viewTvSendCode;
  private View viewLlCurrentCard;
  private View viewTvAgreement;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", SimpleDraweeView.class);
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // btn_withdraw is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    viewBtnWithdraw = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled. The activity methods add their own isFastDoubleClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'setTvSendCode'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvSendCode();
      }
    });
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.viewVerifyCode = Utils.findRequiredView(source, R.id.ll_verify_code, "field 'viewVerifyCode'");
    target.tvFeeTaxInfo = Utils.findRequiredViewAsType(source, R.id.txt_fee_tax_info, "field 'tvFeeTaxInfo'", TextView.class);
    target.tvWithdrawMinMoney = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_min_amount, "field 'tvWithdrawMinMoney'", TextView.class);
    target.viewAgreement = Utils.findRequiredView(source, R.id.ll_hemo_agreement, "field 'viewAgreement'");
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
    // Click-only bindings: these views are kept only in this class, never on the activity.
    view = Utils.findRequiredView(source, R.id.ll_current_card, "method 'onClickCard'");
    viewLlCurrentCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClickAgreement'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets WithdrawActivity's countdown runnable see tvSendCode as null and
    // stop.
    target.imgCard = null;
    target.txtCardName = null;
    target.edtAmount = null;
    target.llContent = null;
    target.btnWithdraw = null;
    target.tvSendCode = null;
    target.tvBindPhone = null;
    target.etCode = null;
    target.viewVerifyCode = null;
    target.tvFeeTaxInfo = null;
    target.tvWithdrawMinMoney = null;
    target.viewAgreement = null;
    target.checkAgreement = null;

    // Listeners are removed so the views no longer call back into the released activity.
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewLlCurrentCard.setOnClickListener(null);
    viewLlCurrentCard = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
