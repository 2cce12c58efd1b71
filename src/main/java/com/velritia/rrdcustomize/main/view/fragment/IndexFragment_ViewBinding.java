/*
 * Connects IndexFragment to its inflated layout: the constructor looks up each required view by id
 * inside the source view, assigns it to the fragment's field with a type check, and attaches click
 * listeners that call the fragment's handler methods. The four clickable views are also kept in
 * fields so unbind can detach their listeners. unbind clears every field the constructor set and
 * can run only once; a second call throws IllegalStateException.
 */
package com.velritia.rrdcustomize.main.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.FloatingImageView;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private IndexFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View floatingView;

  private View edtSearchView;

  private View msgSelectedView;

  private View llAllGoodsView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception thrown when the id is absent or the view has
    // the wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BaseWebView.class);
    target.imgMsgState = Utils.findRequiredViewAsType(source, R.id.msg_redot_imgview, "field 'imgMsgState'", ImageView.class);
    target.refreshLayoutWeb = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayoutWeb'", SmartRefreshLayout.class);
    target.refreshLayoutAndroid = Utils.findRequiredViewAsType(source, R.id.refresh_layout_android, "field 'refreshLayoutAndroid'", SmartRefreshLayout.class);
    // floating_view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.floating_view, "field 'imgFloating' and method 'clickFloat'");
    target.imgFloating = Utils.castView(view, R.id.floating_view, "field 'imgFloating'", FloatingImageView.class);
    floatingView = view;
    // The debouncing listener drops a second tap that arrives in quick succession, before calling
    // clickFloat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloat();
      }
    });
    target.layoutIndexAndroid = Utils.findRequiredView(source, R.id.layout_index_android, "field 'layoutIndexAndroid'");
    target.layoutIndexWeb = Utils.findRequiredView(source, R.id.layout_index_web, "field 'layoutIndexWeb'");
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    // edt_search has only a click binding, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'toSearchGoods'");
    edtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_selected_imgview, "method 'toMessage'");
    msgSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allGoods, "method 'goAllGoodsPage'");
    llAllGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAllGoodsPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes the fragment's mWebView null checks skip the WebView after
    // unbind.
    target.mWebView = null;
    target.imgMsgState = null;
    target.refreshLayoutWeb = null;
    target.refreshLayoutAndroid = null;
    target.imgFloating = null;
    target.layoutIndexAndroid = null;
    target.layoutIndexWeb = null;
    target.rvIndex = null;

    // Listeners are detached so the views no longer hold the fragment through them.
    floatingView.setOnClickListener(null);
    floatingView = null;
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    msgSelectedView.setOnClickListener(null);
    msgSelectedView = null;
    llAllGoodsView.setOnClickListener(null);
    llAllGoodsView = null;
  }
}
