/*
 * Binds the five view fields of a sub-team row holder to the views inside one inflated row, and
 * clears them again on unbind. The constructor finds each view by resource id with
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has the wrong type.
 * unbind nulls the same five fields and works once per binding.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SubTeamListAdapter$SubTeamListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind and used as the marker that the
   * bindings are already cleared.
   */
  private SubTeamListAdapter.SubTeamListViewHolder target;

  @UiThread
  public SubTeamListAdapter$SubTeamListViewHolder_ViewBinding(
      SubTeamListAdapter.SubTeamListViewHolder target, View source) {
    this.target = target;

    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContribution = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtContribution'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.txtRole = Utils.findRequiredViewAsType(source, R.id.txt_role, "field 'txtRole'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubTeamListAdapter.SubTeamListViewHolder target = this.target;
    // A second unbind on the same binding finds target null and throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAccountHead = null;
    target.txtName = null;
    target.txtContribution = null;
    target.llGroup = null;
    target.txtRole = null;
  }
}
