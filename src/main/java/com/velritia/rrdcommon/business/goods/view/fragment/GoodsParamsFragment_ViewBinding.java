/*
 * Wires GoodsParamsFragment to its layout. It finds rl_content, list_goods_params and ll_container
 * and stores them in the fragment's fields, and it sends clicks on rl_content and btn_complete to
 * onCompleteClick. unbind reverses this by nulling the fields and removing both click listeners,
 * and may run only once.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class GoodsParamsFragment_ViewBinding implements Unbinder {
  private GoodsParamsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View rlContentView;

  private View btnCompleteView;

  @UiThread
  public GoodsParamsFragment_ViewBinding(final GoodsParamsFragment target, View source) {
    this.target = target;

    View view;
    // rl_content serves both as a field and as a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onCompleteClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    rlContentView = view;
    // A debouncing listener filters out quick repeated taps before they reach onCompleteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
    target.listGoodsPrams = Utils.findRequiredViewAsType(source, R.id.list_goods_params, "field 'listGoodsPrams'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // btn_complete has no field in the fragment. Only its listener is set, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onCompleteClick'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsParamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.listGoodsPrams = null;
    target.llContainer = null;

    // Removing the listeners drops the views' references to the fragment.
    rlContentView.setOnClickListener(null);
    rlContentView = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
