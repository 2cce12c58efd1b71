/*
 * Assigns the eight views of a guess row, found by resource ID under the row root, to the fields
 * of a MyGuessAdapter.MyGuessHolder. unbind sets those fields back to null. Construction happens
 * inside ButterKnife.bind, and only one unbind call per binding is allowed.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGuessAdapter$MyGuessHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private MyGuessAdapter.MyGuessHolder target;

  @UiThread
  public MyGuessAdapter$MyGuessHolder_ViewBinding(MyGuessAdapter.MyGuessHolder target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong class in item_my_guess makes the lookup throw an error
    // naming the quoted field.
    target.tvGuessCount = Utils.findRequiredViewAsType(source, R.id.tv_guess_count, "field 'tvGuessCount'", TextView.class);
    target.tvGuessStatus = Utils.findRequiredViewAsType(source, R.id.tv_guess_status, "field 'tvGuessStatus'", TextView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.bSeeRet = Utils.findRequiredViewAsType(source, R.id.b_see_ret, "field 'bSeeRet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuessAdapter.MyGuessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind throws rather than repeating.
    this.target = null;

    target.tvGuessCount = null;
    target.tvGuessStatus = null;
    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvCountDown = null;
    target.bSeeRet = null;
  }
}
