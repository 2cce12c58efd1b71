/*
 * Looks up the ten views of an auction row in the given source view, stores them in the matching
 * MyAuctionHolder fields, and nulls them all again in unbind. Each lookup is required, so the
 * constructor fails if the layout lacks any id or holds a view of a different type than the field.
 * unbind works once only: afterwards target is null, and a repeat call throws
 * IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyAuctionAdapter$MyAuctionHolder_ViewBinding implements Unbinder {
  private MyAuctionAdapter.MyAuctionHolder target;

  @UiThread
  public MyAuctionAdapter$MyAuctionHolder_ViewBinding(MyAuctionAdapter.MyAuctionHolder target, View source) {
    this.target = target;

    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.bDeposit = Utils.findRequiredViewAsType(source, R.id.b_deposit, "field 'bDeposit'", Button.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    // vDivider and clFooter are typed as plain View, so they are found without a type check.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.clFooter = Utils.findRequiredView(source, R.id.cl_footer, "field 'clFooter'");
    target.bOperate = Utils.findRequiredViewAsType(source, R.id.b_operate, "field 'bOperate'", Button.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionAdapter.MyAuctionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the null check above reject a second unbind.
    this.target = null;

    target.sdvPhoto = null;
    target.tvName = null;
    target.tvDeposit = null;
    target.tvDesc = null;
    target.bDeposit = null;
    target.clContent = null;
    target.vDivider = null;
    target.clFooter = null;
    target.bOperate = null;
    target.tvRealPrice = null;
  }
}
