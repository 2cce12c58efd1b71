/*
 * Assigns GiftActivity's view fields by looking up their ids and sets them back to null on unbind.
 * Each lookup goes through ButterKnife's Utils.findRequiredView or findRequiredViewAsType, which
 * throw an exception naming the quoted field when a view is missing or has the wrong type.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    // Searches the window's decor view, so every bound id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llBg = Utils.findRequiredView(source, R.id.view_bg, "field 'llBg'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", SimpleDraweeView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.txtResultDesc = Utils.findRequiredViewAsType(source, R.id.txt_result_desc, "field 'txtResultDesc'", TextView.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity after unbind.
    this.target = null;

    target.llContent = null;
    target.llBg = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.imgGift = null;
    target.llResult = null;
    target.txtResultDesc = null;
    target.btnGet = null;
  }
}
