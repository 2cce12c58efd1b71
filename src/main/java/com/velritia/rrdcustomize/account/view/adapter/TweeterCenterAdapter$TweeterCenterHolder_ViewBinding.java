/*
 * Binds the six view fields of a tweeter-center grid cell holder (three divider images, a photo,
 * and two text views) to views in one inflated cell, and nulls them on unbind. The lookups use
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong type fails when the binding
 * is built.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TweeterCenterAdapter$TweeterCenterHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the fields have already been released.
   */
  private TweeterCenterAdapter.TweeterCenterHolder target;

  @UiThread
  public TweeterCenterAdapter$TweeterCenterHolder_ViewBinding(
      TweeterCenterAdapter.TweeterCenterHolder target, View source) {
    this.target = target;

    target.ivTopDivider = Utils.findRequiredViewAsType(source, R.id.iv_top_divider, "field 'ivTopDivider'", ImageView.class);
    target.ivLeftDivider = Utils.findRequiredViewAsType(source, R.id.iv_left_divider, "field 'ivLeftDivider'", ImageView.class);
    target.ivRightDivider = Utils.findRequiredViewAsType(source, R.id.iv_right_divider, "field 'ivRightDivider'", ImageView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterCenterAdapter.TweeterCenterHolder target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopDivider = null;
    target.ivLeftDivider = null;
    target.ivRightDivider = null;
    target.sdvPhoto = null;
    target.tvContent = null;
    target.tvDescription = null;
  }
}
