/*
 * Connects SpecFragment to its layout. The constructor looks up every annotated view by id and
 * stores it in the fragment's fields. The four views listed in @OnClick get listeners that forward
 * to onViewClicked. Those four views are also kept here so unbind can detach their listeners and
 * clear the fragment's fields. unbind may run only once per binding.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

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

import com.velritia.rrdcustomize.R;

public class SpecFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks this binding as already released.
   */
  private SpecFragment target;

  /**
   * These four view fields exist only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View view2131296683;

  private View view2131297094;

  private View view2131296679;

  private View view2131296335;

  @UiThread
  public SpecFragment_ViewBinding(final SpecFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description if the id is absent from the
    // layout.
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.tvBuyCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_buy_count_label, "field 'tvBuyCountLabel'", TextView.class);
    // A single lookup serves both the field and the click listener. castView then checks that the
    // view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onViewClicked'");
    target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    view2131296683 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_count, "field 'tvBuyCount' and method 'onViewClicked'");
    target.tvBuyCount = Utils.castView(view, R.id.tv_buy_count, "field 'tvBuyCount'", EditText.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBuyCount = Utils.findRequiredView(source, R.id.rl_buy_count, "field 'rlBuyCount'");
    view = Utils.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'onViewClicked'");
    target.bConfirm = Utils.castView(view, R.id.b_confirm, "field 'bConfirm'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are only assigned, so unbind just nulls them.
    target.clContent = Utils.findRequiredView(source, R.id.cl_content, "field 'clContent'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  /**
   * Releases the view references held by the fragment and the listeners held by the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpecFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvSpec = null;
    target.vDivider = null;
    target.rvSpec = null;
    target.tvBuyCountLabel = null;
    target.ivReduce = null;
    target.tvBuyCount = null;
    target.ivPlus = null;
    target.rlBuyCount = null;
    target.bConfirm = null;
    target.clContent = null;
    target.ivPhoto = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener held through target.
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
