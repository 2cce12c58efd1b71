/*
 * Binds the five view fields of InviteListAdapter.InviteListViewHolder to ids in its row, and
 * nulls them again on unbind. ButterKnife.bind, called from the holder's constructor, finds this
 * class by the holder's name with "_ViewBinding" appended.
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

public class InviteListAdapter$InviteListViewHolder_ViewBinding implements Unbinder {
  private InviteListAdapter.InviteListViewHolder target;

  @UiThread
  public InviteListAdapter$InviteListViewHolder_ViewBinding(InviteListAdapter.InviteListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type, and names the field in the message.
    target.rrdDraweeView = Utils.findRequiredViewAsType(source, R.id.img_drawee, "field 'rrdDraweeView'", RrdAvatarDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtBusProfit = Utils.findRequiredViewAsType(source, R.id.txt_bus_profit1, "field 'txtBusProfit'", TextView.class);
    target.txtTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_team_profit1, "field 'txtTeamProfit'", TextView.class);
    target.txtInviteLabel = Utils.findRequiredViewAsType(source, R.id.txt_invite_label, "field 'txtInviteLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the view fields are cleared.
    // A repeated unbind therefore throws instead of clearing twice.
    InviteListAdapter.InviteListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrdDraweeView = null;
    target.txtName = null;
    target.txtBusProfit = null;
    target.txtTeamProfit = null;
    target.txtInviteLabel = null;
  }
}
