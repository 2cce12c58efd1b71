/*
 * Binds TeamOrderDetailActivity's four text views, goods list, refresh layout, wrapper view and
 * error container to views found in a layout, and nulls them all on unbind. Each lookup puts the
 * field name in its failure message, so a missing id or a wrong view type points at that field.
 * The one-argument form searches the activity window's decor view.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class TeamOrderDetailActivity_ViewBinding implements Unbinder {
  private TeamOrderDetailActivity target;

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(TeamOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(TeamOrderDetailActivity target, View source) {
    this.target = target;

    target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'mTxtIncome'", TextView.class);
    target.mTxtFrom = Utils.findRequiredViewAsType(source, R.id.txt_from, "field 'mTxtFrom'", TextView.class);
    target.mTxtSN = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'mTxtSN'", TextView.class);
    target.mTxtTm = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'mTxtTm'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    // llWrapper is used only as a plain View, so it is found without a type check.
    target.llWrapper = Utils.findRequiredView(source, R.id.ll_wrapper, "field 'llWrapper'");
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderDetailActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtIncome = null;
    target.mTxtFrom = null;
    target.mTxtSN = null;
    target.mTxtTm = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.llWrapper = null;
    target.viewErrParent = null;
  }
}
