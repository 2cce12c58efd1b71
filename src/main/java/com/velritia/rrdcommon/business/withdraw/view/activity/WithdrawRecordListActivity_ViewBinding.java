/*
 * Connects WithdrawRecordListActivity's record list and refresh layout fields to the views in its
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one searches a given view. Each binding can be cleared once.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class WithdrawRecordListActivity_ViewBinding implements Unbinder {
  private WithdrawRecordListActivity target;

  @UiThread
  public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target, View source) {
    this.target = target;

    // Fails when the id is missing from the source view or has another type, so the layout must
    // contain both ids.
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_withdraw_record, "field 'listComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listComment = null;
    target.refreshLayout = null;
  }
}
