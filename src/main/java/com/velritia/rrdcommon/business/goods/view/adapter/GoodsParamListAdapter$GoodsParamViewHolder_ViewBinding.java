/*
 * Binds the two TextViews of a goods-parameter row onto its view holder and clears them again. The
 * constructor finds txt_params and txt_param_value inside the row view and stores them in the
 * holder. unbind nulls both fields and may run only once per binding.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class GoodsParamListAdapter$GoodsParamViewHolder_ViewBinding implements Unbinder {
  private GoodsParamListAdapter.GoodsParamViewHolder target;

  @UiThread
  public GoodsParamListAdapter$GoodsParamViewHolder_ViewBinding(
      GoodsParamListAdapter.GoodsParamViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the row has no view with that id, or
    // if the view there is of another class.
    target.txtParams = Utils.findRequiredViewAsType(source, R.id.txt_params, "field 'txtParams'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_param_value, "field 'txtValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParamListAdapter.GoodsParamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call throws at the check above.
    this.target = null;

    target.txtParams = null;
    target.txtValue = null;
  }
}
