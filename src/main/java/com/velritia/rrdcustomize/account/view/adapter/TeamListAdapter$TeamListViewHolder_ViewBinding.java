/*
 * Binds the three view fields of a team-member row holder to views in one inflated row, and clears
 * them on unbind. Lookups use Utils.findRequiredViewAsType, which fails when a view id is missing
 * or of the wrong type.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeamListAdapter$TeamListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private TeamListAdapter.TeamListViewHolder target;

  @UiThread
  public TeamListAdapter$TeamListViewHolder_ViewBinding(
      TeamListAdapter.TeamListViewHolder target, View source) {
    this.target = target;

    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContribution = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtContribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamListAdapter.TeamListViewHolder target = this.target;
    // Calling unbind twice throws here rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAccountHead = null;
    target.txtName = null;
    target.txtContribution = null;
  }
}
