/*
 * Binds MyTeamActivity's view fields, sends clicks on five views to its handlers, and undoes all
 * of this in unbind. The constructor first fills thirteen typed fields. Then, for each clickable
 * view, it stores the view in its own field and attaches a DebouncingOnClickListener: four of
 * these call onViewClicked with the clicked view, and one calls back. unbind nulls the activity's
 * fields and removes each listener from its stored view, so those views no longer call into the
 * activity.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call throws.
   */
  private MyTeamActivity target;

  /**
   * These five fields keep the clickable views so that unbind can remove their listeners later.
   */
  private View view2131296815;

  private View view2131296816;

  private View view2131296763;

  private View view2131296764;

  private View view2131296713;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    // One temporary variable, reused for each clickable lookup before the view is copied into its
    // own field.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.txtBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_balance_label, "field 'txtBalanceLabel'", TextView.class);
    target.txtTotalProfit = Utils.findRequiredViewAsType(source, R.id.txt_total_profit, "field 'txtTotalProfit'", TextView.class);
    target.txtSettled = Utils.findRequiredViewAsType(source, R.id.txt_settled, "field 'txtSettled'", TextView.class);
    target.txtUnsettled = Utils.findRequiredViewAsType(source, R.id.txt_unsettled, "field 'txtUnsettled'", TextView.class);
    target.txtTeamLabel = Utils.findRequiredViewAsType(source, R.id.txt_team_label, "field 'txtTeamLabel'", TextView.class);
    target.txtMyTeam = Utils.findRequiredViewAsType(source, R.id.txt_my_team, "field 'txtMyTeam'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtMyTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_my_team_profit, "field 'txtMyTeamProfit'", TextView.class);
    target.txtBelowTeamLabel = Utils.findRequiredViewAsType(source, R.id.txt_below_team_label, "field 'txtBelowTeamLabel'", TextView.class);
    target.txtMyDownTeam = Utils.findRequiredViewAsType(source, R.id.txt_my_down_team, "field 'txtMyDownTeam'", TextView.class);
    target.txtTotalLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_label, "field 'txtTotalLabel'", TextView.class);
    target.txtMyDownTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_my_down_team_profit, "field 'txtMyDownTeamProfit'", TextView.class);
    // findRequiredView only checks that the view exists, not its type, because only a click
    // listener is attached. The quoted method name appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_team_member, "method 'onViewClicked'");
    view2131296815 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one screen
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; onViewClicked switches on its id to choose the screen.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_profit, "method 'onViewClicked'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_member, "method 'onViewClicked'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_profit, "method 'onViewClicked'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow follows the same pattern but calls back(), which finishes the activity.
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'back'");
    view2131296713 = view;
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
    MyTeamActivity target = this.target;
    // Guards against a second unbind call on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released together with the activity's window.
    target.refreshLayout = null;
    target.txtBalanceLabel = null;
    target.txtTotalProfit = null;
    target.txtSettled = null;
    target.txtUnsettled = null;
    target.txtTeamLabel = null;
    target.txtMyTeam = null;
    target.txtTotal = null;
    target.txtMyTeamProfit = null;
    target.txtBelowTeamLabel = null;
    target.txtMyDownTeam = null;
    target.txtTotalLabel = null;
    target.txtMyDownTeamProfit = null;

    // Removing the listeners stops later clicks from reaching the released target. All five stored
    // views are non-null here because the constructor sets each one.
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
