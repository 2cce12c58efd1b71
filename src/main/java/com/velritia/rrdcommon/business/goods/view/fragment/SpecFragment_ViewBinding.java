/*
 * Connects the spec-selection fragment to its layout. The constructor finds each required view in
 * source and casts it to the field's type. For four clickable views it also keeps the view and
 * attaches a debounced listener that calls the matching fragment method. unbind() undoes this: it
 * releases the target, nulls every bound field and detaches those four listeners. The binding
 * needs the fragment's view to exist first, and it can be unbound only once.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SpecFragment_ViewBinding implements Unbinder {
  private SpecFragment target;

  /**
   * The clickable views are held apart from the target's fields so that unbind() can still remove
   * their listeners after those fields are nulled.
   */
  private View bConfirmView;

  private View tvBuyCountView;

  private View ivReduceView;

  private View ivPlusView;

  @UiThread
  public SpecFragment_ViewBinding(final SpecFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so each of these
    // ids must exist in the inflated layout.
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.clContent = Utils.findRequiredView(source, R.id.cl_content, "field 'clContent'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    // For clickable views the lookup and the cast are split: the raw view is kept for the
    // listener, and the description names both the field and the method for any error.
    view = Utils.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'b_confirm'");
    target.bConfirm = Utils.castView(view, R.id.b_confirm, "field 'bConfirm'", Button.class);
    bConfirmView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to doClick, so a
    // quick double tap calls b_confirm() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b_confirm();
      }
    });
    target.rlBuyCount = Utils.findRequiredView(source, R.id.rl_buycount, "field 'rlBuyCount'");
    target.tvBuyCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_buy_count_label, "field 'tvBuyCountLabel'", TextView.class);
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.tv_buy_count, "field 'tvBuyCount' and method 'tv_buy_count'");
    // Although it is cast to EditText, this field still gets a click listener, so taps on it call
    // tv_buy_count().
    target.tvBuyCount = Utils.castView(view, R.id.tv_buy_count, "field 'tvBuyCount'", EditText.class);
    tvBuyCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_buy_count();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'iv_reduce'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'iv_plus'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_plus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.clContent = null;
    target.ivPhoto = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvSpec = null;
    target.bConfirm = null;
    target.rlBuyCount = null;
    target.tvBuyCountLabel = null;
    target.rvSpec = null;
    target.vDivider = null;
    target.tvBuyCount = null;
    target.ivReduce = null;
    target.ivPlus = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    bConfirmView.setOnClickListener(null);
    bConfirmView = null;
    tvBuyCountView.setOnClickListener(null);
    tvBuyCountView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
  }
}
