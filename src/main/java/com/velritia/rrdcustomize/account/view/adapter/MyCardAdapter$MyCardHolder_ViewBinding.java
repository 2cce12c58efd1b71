/*
 * Populates the ten view fields of MyCardHolder from the given source view by resource id, and
 * nulls them again when unbound. Every lookup is required, so the constructor throws if the row
 * layout lacks one of these ids or holds a view of a different class than the field. The object
 * keeps its target until unbind, which may run once; a second call throws IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class MyCardAdapter$MyCardHolder_ViewBinding implements Unbinder {
  private MyCardAdapter.MyCardHolder target;

  @UiThread
  public MyCardAdapter$MyCardHolder_ViewBinding(MyCardAdapter.MyCardHolder target, View source) {
    this.target = target;

    // clParent is declared as plain View, so it is found without a type cast, unlike clAmount,
    // which must be a ConstraintLayout.
    target.clParent = Utils.findRequiredView(source, R.id.cl_parent, "field 'clParent'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'", TextView.class);
    target.clAmount = Utils.findRequiredViewAsType(source, R.id.cl_amount, "field 'clAmount'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.bUse = Utils.findRequiredViewAsType(source, R.id.b_use, "field 'bUse'", Button.class);
    target.ivExpiredIcon = Utils.findRequiredViewAsType(source, R.id.iv_expired_icon, "field 'ivExpiredIcon'", ImageView.class);
    target.ivExpireCover = Utils.findRequiredViewAsType(source, R.id.iv_expire_cover, "field 'ivExpireCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardAdapter.MyCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means this binding no longer references the holder, and a repeated
    // unbind hits the check above.
    this.target = null;

    target.clParent = null;
    target.tvAmount = null;
    target.tvConsumeAmount = null;
    target.clAmount = null;
    target.tvName = null;
    target.tvUseType = null;
    target.tvExpiryDate = null;
    target.bUse = null;
    target.ivExpiredIcon = null;
    target.ivExpireCover = null;
  }
}
