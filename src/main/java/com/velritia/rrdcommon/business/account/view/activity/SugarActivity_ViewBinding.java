/*
 * Binds SugarActivity's seven annotated view fields and three click handlers to views in the
 * activity's layout, and releases them in unbind. When only the activity is given, lookups run
 * against the window's decor view. A missing id or a wrong view type fails at once with an
 * exception naming the field or method. The three clicked views are kept so their listeners can be
 * removed later.
 */
package com.velritia.rrdcommon.business.account.view.activity;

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

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class SugarActivity_ViewBinding implements Unbinder {
  private SugarActivity target;

  private View llTypeView;

  private View leftIconView;

  private View tvRrvView;

  @UiThread
  public SugarActivity_ViewBinding(SugarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugarActivity_ViewBinding(final SugarActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mTxtBalanceType = Utils.findRequiredViewAsType(source, R.id.txt_balance_type, "field 'mTxtBalanceType'", TextView.class);
    target.mBalanceList = Utils.findRequiredViewAsType(source, R.id.list_balance, "field 'mBalanceList'", RecyclerView.class);
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImageType'", ImageView.class);
    // ll_type serves both as the mLLBalanceType field and as the click target for
    // selectBalanceType, so it is found once and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLLBalanceType' and method 'selectBalanceType'");
    target.mLLBalanceType = Utils.castView(view, R.id.ll_type, "field 'mLLBalanceType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBalanceType();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onLeftClick'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rrv, "method 'downloadRrv'");
    tvRrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadRrv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SugarActivity target = this.target;
    // Calling unbind twice throws. target is cleared before the fields so that a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtBalance = null;
    target.mTxtBalanceType = null;
    target.mBalanceList = null;
    target.mImageType = null;
    target.mLLBalanceType = null;
    target.refreshLayout = null;
    target.viewErrParent = null;

    // Detaching each listener drops the reference to the activity that its anonymous class holds.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    tvRrvView.setOnClickListener(null);
    tvRrvView = null;
  }
}
