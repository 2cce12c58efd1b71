/*
 * Binds the views of MyTweetActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one fills each
 * field from the given root view. unbind sets every bound field back to null so the activity no
 * longer holds its views, and it may run only once per binding.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class MyTweetActivity_ViewBinding implements Unbinder {
  private MyTweetActivity target;

  @UiThread
  public MyTweetActivity_ViewBinding(MyTweetActivity target) {
    // Searches the whole decor view of the window, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTweetActivity_ViewBinding(MyTweetActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view is of
    // another type.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    target.vpTweet = Utils.findRequiredViewAsType(source, R.id.vp_tweet, "field 'vpTweet'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.pstsTab = null;
    target.vpTweet = null;
  }
}
