/*
 * Binds MyGuessActivity's seven annotated views by id and assigns them to its fields: the two
 * icons, the two texts, the divider, the refresh wrapper and the guess list. unbind sets the
 * fields back to null. Each lookup throws if the id is missing or the view has another class.
 * Because the activity's countdown thread checks rvMyGuess for null, its ticks after unbind skip
 * the list instead of touching it.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyGuessActivity_ViewBinding implements Unbinder {
  private MyGuessActivity target;

  @UiThread
  public MyGuessActivity_ViewBinding(MyGuessActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuessActivity_ViewBinding(MyGuessActivity target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvMyGuess = Utils.findRequiredViewAsType(source, R.id.rv_my_guess, "field 'rvMyGuess'", EZRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuessActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.srlRefresh = null;
    // Once this is null, the countdown thread's null checks stop it from updating rows.
    target.rvMyGuess = null;
  }
}
