/*
 * Connects MyProfitActivity's annotated fields and its back() handler to views in the inflated
 * layout, and undoes this in unbind. The single-argument constructor searches the window's decor
 * view. Each lookup throws an exception naming the field or method if the id is missing or the
 * view has the wrong type.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  private View view2131427707;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(final MyProfitActivity target, View source) {
    this.target = target;

    View view;
    target.tabsPagerOrder = Utils.findRequiredViewAsType(source, R.id.tabs_pager_profit, "field 'tabsPagerOrder'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total_profit, "field 'txtTotal'", TextView.class);
    target.txtSet = Utils.findRequiredViewAsType(source, R.id.txt_set, "field 'txtSet'", TextView.class);
    target.txtUnset = Utils.findRequiredViewAsType(source, R.id.txt_unset, "field 'txtUnset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'back'");
    view2131427707 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    // A second unbind throws instead of passing silently. Clearing target first is what marks the
    // bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsPagerOrder = null;
    target.viewPager = null;
    target.txtTotal = null;
    target.txtSet = null;
    target.txtUnset = null;

    // The stored view reference lets the listener be detached, so the view no longer holds the
    // activity.
    view2131427707.setOnClickListener(null);
    view2131427707 = null;
  }
}
