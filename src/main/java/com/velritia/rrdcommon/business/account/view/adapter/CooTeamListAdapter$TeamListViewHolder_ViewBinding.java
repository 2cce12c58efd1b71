/*
 * Wires the three view fields of CooTeamListAdapter.TeamListViewHolder to views in its row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's name plus "_ViewBinding" and runs the constructor below.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

public class CooTeamListAdapter$TeamListViewHolder_ViewBinding implements Unbinder {
  private CooTeamListAdapter.TeamListViewHolder target;

  @UiThread
  public CooTeamListAdapter$TeamListViewHolder_ViewBinding(CooTeamListAdapter.TeamListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error message.
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", RrdAvatarDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtContribution = Utils.findRequiredViewAsType(source, R.id.txt_con, "field 'txtContribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooTeamListAdapter.TeamListViewHolder target = this.target;
    // unbind may run only once. The target is nulled next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAccountHead = null;
    target.txtName = null;
    target.txtContribution = null;
  }
}
