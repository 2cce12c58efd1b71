/*
 * Fills MyTweetFragment's six view fields from the inflated layout and routes clicks on the
 * description and spec texts to onViewClicked. The two clickable views are kept in fields so
 * unbind can remove their listeners as well as null the fragment's fields.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTweetFragment_ViewBinding implements Unbinder {
  private MyTweetFragment target;

  /**
   * Keeps the description view so unbind can detach its click listener; the next field does the
   * same for the spec view.
   */
  private View view2131297156;

  private View view2131297157;

  @UiThread
  public MyTweetFragment_ViewBinding(final MyTweetFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up first and cast second, so one lookup both sets the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_push_description, "field 'tvPushDescription' and method 'onViewClicked'");
    target.tvPushDescription = Utils.castView(view, R.id.tv_push_description, "field 'tvPushDescription'", TextView.class);
    view2131297156 = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_spec, "field 'tvPushSpec' and method 'onViewClicked'");
    target.tvPushSpec = Utils.castView(view, R.id.tv_push_spec, "field 'tvPushSpec'", TextView.class);
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views have no click handlers and only fill fields. Each lookup throws with the
    // field named when the id is missing or of another class.
    target.clHead = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'clHead'", ConstraintLayout.class);
    target.flErrorHint = Utils.findRequiredView(source, R.id.fl_error_hint, "field 'flErrorHint'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvTweetList = Utils.findRequiredViewAsType(source, R.id.rv_tweet_list, "field 'rvTweetList'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetFragment target = this.target;
    // Unbinding twice throws, because target is nulled before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPushDescription = null;
    target.tvPushSpec = null;
    target.clHead = null;
    target.flErrorHint = null;
    target.srlRefresh = null;
    target.rvTweetList = null;

    // Removing the listeners stops them from reaching the fragment through its captured reference
    // after unbinding.
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
  }
}
