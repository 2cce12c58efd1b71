/*
 * Connects BalanceActivity to its layout. The constructor looks up each bound view in the source
 * view, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. unbind reverses all of this and can succeed only once per binding.
 * The view-holding fields of this class exist so that unbind can detach those listeners.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View view2131297199;

  private View view2131296713;

  private View view2131296391;

  private View view2131296390;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // With no source view given, the activity's decor view is searched, so the whole window
    // content is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type, and the description string names the field or method in the error.
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    // The balance type label is both a field and a click target, so it is found once, cast to
    // TextView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_balance_type, "field 'mTxtBalanceType' and method 'selectBalanceType'");
    target.mTxtBalanceType = Utils.castView(view, R.id.txt_balance_type, "field 'mTxtBalanceType'", TextView.class);
    view2131297199 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap runs selectBalanceType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBalanceType();
      }
    });
    target.mBalanceList = Utils.findRequiredViewAsType(source, R.id.list_balance, "field 'mBalanceList'", RecyclerView.class);
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImageType'", ImageView.class);
    target.mLLBalanceType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLLBalanceType'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    // Views bound only for clicks, such as the back icon and the two withdraw buttons, are not
    // stored on the activity; only this binding keeps a reference so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_record, "method 'toWithdrawRecord'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdrawRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'toWithdraw'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mTxtBalance = null;
    target.mTxtBalanceType = null;
    target.mBalanceList = null;
    target.mImageType = null;
    target.mLLBalanceType = null;
    target.refreshLayout = null;
    target.viewErrParent = null;

    // Clearing each listener breaks the view's link to its anonymous listener, which holds the
    // activity.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
