/*
 * Binds BuyVipCardActivity's views from its layout into the activity's fields and routes clicks on
 * the pay button, through a debouncing listener, to payCard. unbind clears the fields and the
 * listener, and it throws if it is called a second time.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class BuyVipCardActivity_ViewBinding implements Unbinder {
  private BuyVipCardActivity target;

  private View view2131296381;

  @UiThread
  public BuyVipCardActivity_ViewBinding(BuyVipCardActivity target) {
    // The decor view is the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipCardActivity_ViewBinding(final BuyVipCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCardTimeList = Utils.findRequiredViewAsType(source, R.id.list_card_time, "field 'mCardTimeList'", RecyclerView.class);
    target.mCardTypeList = Utils.findRequiredViewAsType(source, R.id.list_card_type, "field 'mCardTypeList'", RecyclerView.class);
    target.mPayTypeList = Utils.findRequiredViewAsType(source, R.id.list_pay_type, "field 'mPayTypeList'", RecyclerView.class);
    // The pay button is both a field and a click target, so it is looked up once, cast to Button,
    // and its view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'payCard'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payCard();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'llContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardTimeList = null;
    target.mCardTypeList = null;
    target.mPayTypeList = null;
    target.btnPay = null;
    target.llContent = null;

    // Removing the listener breaks the button's link to the anonymous listener, which holds the
    // activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
