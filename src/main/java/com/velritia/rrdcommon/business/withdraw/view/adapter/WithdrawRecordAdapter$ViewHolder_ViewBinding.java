/*
 * Fills the six view fields of a WithdrawRecordAdapter.ViewHolder from its item view: order id,
 * time, amount, fee, status text and the question icon. Unbind nulls them and clears the target,
 * so a second unbind throws. The icon field ivQues is looked up under the id tv_ques and must be
 * an ImageView, or binding fails.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class WithdrawRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawRecordAdapter.ViewHolder target;

  @UiThread
  public WithdrawRecordAdapter$ViewHolder_ViewBinding(WithdrawRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'txtFee'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // The id name and the field name differ; binding uses the id tv_ques and requires an ImageView
    // there.
    target.ivQues = Utils.findRequiredViewAsType(source, R.id.tv_ques, "field 'ivQues'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtId = null;
    target.txtTime = null;
    target.txtAmount = null;
    target.txtFee = null;
    target.txtStatus = null;
    target.ivQues = null;
  }
}
