/*
 * Looks up each view of a tweet list row inside the given root view and stores it in the matching
 * field of MyTweetAdapter.MyTweetHolder, then sets those fields back to null on unbind. The
 * constructor must run first, and unbind may be called only once: a second call finds the target
 * already cleared and throws. Lookups go through ButterKnife's Utils, and the quoted field name is
 * the description used when a view is missing.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyTweetAdapter$MyTweetHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set by the constructor and nulled by unbind, and that null is what
   * tells a later unbind that the bindings are gone.
   */
  private MyTweetAdapter.MyTweetHolder target;

  @UiThread
  public MyTweetAdapter$MyTweetHolder_ViewBinding(MyTweetAdapter.MyTweetHolder target, View source) {
    this.target = target;

    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPushedFlag = Utils.findRequiredViewAsType(source, R.id.tv_pushed_flag, "field 'tvPushedFlag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    // clGold is kept as a plain View, so it is found without a type check. The adapter only
    // toggles its visibility.
    target.clGold = Utils.findRequiredView(source, R.id.cl_gold, "field 'clGold'");
    target.tvExchangeGold = Utils.findRequiredViewAsType(source, R.id.tv_exchange_gold, "field 'tvExchangeGold'", TextView.class);
    target.tvAvailableGold = Utils.findRequiredViewAsType(source, R.id.tv_available_gold, "field 'tvAvailableGold'", TextView.class);
    target.bExchange = Utils.findRequiredViewAsType(source, R.id.b_exchange, "field 'bExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTweetAdapter.MyTweetHolder target = this.target;
    // Copying the field to a local and nulling it before clearing the views means a repeated call
    // throws rather than silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvPhoto = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvPushedFlag = null;
    target.tvReadCount = null;
    target.tvPraiseCount = null;
    target.tvGoldCount = null;
    target.clGold = null;
    target.tvExchangeGold = null;
    target.tvAvailableGold = null;
    target.bExchange = null;
  }
}
