/*
 * Connects TeamOrderActivity's divider image, tab strip and view pager fields to the views in a
 * layout, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view. Each lookup fails when the id is absent or the view has another type.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class TeamOrderActivity_ViewBinding implements Unbinder {
  private TeamOrderActivity target;

  @UiThread
  public TeamOrderActivity_ViewBinding(TeamOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderActivity_ViewBinding(TeamOrderActivity target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.tabsPagerOrder = Utils.findRequiredViewAsType(source, R.id.tabs_pager_order, "field 'tabsPagerOrder'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields that no longer belong to
    // this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.tabsPagerOrder = null;
    target.viewPager = null;
  }
}
