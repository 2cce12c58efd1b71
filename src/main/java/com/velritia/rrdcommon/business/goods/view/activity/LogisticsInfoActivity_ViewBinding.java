/*
 * Binds LogisticsInfoActivity's annotated fields to views found by id and wires btn_copy to
 * copy(), then clears both in unbind. Each lookup throws when the id is missing or the view has
 * the wrong type. unbind may run only once.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  /**
   * btn_copy has no activity field, so this reference is kept only so unbind can remove its
   * listener.
   */
  private View btnCopyView;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'viewErrParent'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvLogistic = Utils.findRequiredViewAsType(source, R.id.list_logistic, "field 'rvLogistic'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llNum = Utils.findRequiredView(source, R.id.ll_num, "field 'llNum'");
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'copy'");
    btnCopyView = view;
    // Debounced, so a second tap is ignored until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrParent = null;
    target.refreshLayout = null;
    target.rvGoods = null;
    target.rvLogistic = null;
    target.tvOrderNum = null;
    target.llNum = null;

    // Without removing the listener, a tap after unbind would call copy on an activity whose
    // fields are null.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
  }
}
