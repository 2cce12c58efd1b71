/*
 * Binds MyTeamListActivity's four view fields and the back arrow's click handler, and releases
 * them in unbind. The one-argument constructor uses the activity's window decor view as the root.
 * Every lookup is required, so a missing id or a wrong view type fails during binding.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTeamListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings are already released, and a second unbind
   * throws.
   */
  private MyTeamListActivity target;

  /**
   * Keeps the back arrow's view so that unbind can remove its listener.
   */
  private View view2131296713;

  @UiThread
  public MyTeamListActivity_ViewBinding(MyTeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamListActivity_ViewBinding(final MyTeamListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.list_team, "field 'teamList'", RecyclerView.class);
    target.txtTeamNum = Utils.findRequiredViewAsType(source, R.id.txt_team_num, "field 'txtTeamNum'", TextView.class);
    target.errViewParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'errViewParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'back'");
    view2131296713 = view;
    // Debounced, so rapid repeat taps on the back arrow are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.teamList = null;
    target.txtTeamNum = null;
    target.errViewParent = null;

    // Removing the listener stops the stored view from calling into the released activity.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
