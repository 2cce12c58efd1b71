/*
 * Fills MyAuctionFragment's three view fields from the inflated layout and clears them again on
 * unbind, so the fragment holds no views after unbinding.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyAuctionFragment_ViewBinding implements Unbinder {
  private MyAuctionFragment target;

  @UiThread
  public MyAuctionFragment_ViewBinding(MyAuctionFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout. The typed lookups also
    // throw if the view is of another class, and the message names the field.
    target.flParent = Utils.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvMyAuction = Utils.findRequiredViewAsType(source, R.id.rv_my_auction, "field 'rvMyAuction'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled and the check
    // fails the next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.srlRefresh = null;
    target.rvMyAuction = null;
  }
}
