/*
 * Fills the tweet prompt fragment's header, title, content, divider and "get it" views from the
 * inflated layout, and routes clicks on the "get it" text to onViewClicked. unbind nulls those
 * fields and removes the click listener so the fragment is no longer reachable from its views.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class MyTweetPromptFragment_ViewBinding implements Unbinder {
  private MyTweetPromptFragment target;

  /**
   * Holds the "get it" view so unbind can later detach its click listener.
   */
  private View view2131297129;

  @UiThread
  public MyTweetPromptFragment_ViewBinding(final MyTweetPromptFragment target, View source) {
    this.target = target;

    View view;
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
    // A single lookup provides both the field and the view that gets the listener; the lookup
    // throws if the id is missing or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_it, "field 'tvGetIt' and method 'onViewClicked'");
    target.tvGetIt = Utils.castView(view, R.id.tv_get_it, "field 'tvGetIt'", TextView.class);
    view2131297129 = view;
    // The debouncing listener filters rapid repeat clicks; it calls the no-argument onViewClicked
    // because only one view is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetPromptFragment target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHeader = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivDivider = null;
    target.tvGetIt = null;

    // Clearing the listener ends the listener's reference to the fragment; the field is then
    // dropped as well.
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
