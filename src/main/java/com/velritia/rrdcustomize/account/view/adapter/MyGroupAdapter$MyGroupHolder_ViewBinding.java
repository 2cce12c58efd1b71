/*
 * Finds the thirteen views of a group-purchase row by resource ID and assigns them to the fields
 * of a MyGroupAdapter.MyGroupHolder. unbind nulls the same fields in the same order. The
 * constructor runs once per holder when ButterKnife.bind is called, and a second unbind throws.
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

public class MyGroupAdapter$MyGroupHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind. It is null only after unbind has run.
   */
  private MyGroupAdapter.MyGroupHolder target;

  @UiThread
  public MyGroupAdapter$MyGroupHolder_ViewBinding(MyGroupAdapter.MyGroupHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field if item_my_group lacks the ID or the
    // view has a different class. Any layout change must keep these IDs and types in step.
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    target.tvGroupDate = Utils.findRequiredViewAsType(source, R.id.tv_group_date, "field 'tvGroupDate'", TextView.class);
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
    // The two divider views need no cast because the holder declares them as plain View.
    target.vHeaderDivider = Utils.findRequiredView(source, R.id.v_header_divider, "field 'vHeaderDivider'");
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.bGroupDetail = Utils.findRequiredViewAsType(source, R.id.b_group_detail, "field 'bGroupDetail'", Button.class);
    target.bOrderDetail = Utils.findRequiredViewAsType(source, R.id.b_order_detail, "field 'bOrderDetail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupAdapter.MyGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw at the null check above.
    this.target = null;

    target.tvGroupType = null;
    target.tvGroupDate = null;
    target.tvGroupStatus = null;
    target.vHeaderDivider = null;
    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPersonCount = null;
    target.tvPrice = null;
    target.tvBuyCount = null;
    target.clContent = null;
    target.vDivider = null;
    target.bGroupDetail = null;
    target.bOrderDetail = null;
  }
}
