/*
 * Connects the fragment's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each id under the source view and assigns it to the matching field.
 * unbind nulls those fields and the stored target, so each binding can be cleared once.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsFragment_ViewBinding implements Unbinder {
  private TweeterApplyGoodsFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent under source or the view has another type, so
   * a layout lacking any of these views fails here rather than on first use.
   */
  @UiThread
  public TweeterApplyGoodsFragment_ViewBinding(TweeterApplyGoodsFragment target, View source) {
    this.target = target;

    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", RrdAvatarDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtRecName = Utils.findRequiredViewAsType(source, R.id.text_rec_name, "field 'txtRecName'", TextView.class);
    target.webViewHeader = Utils.findRequiredViewAsType(source, R.id.webview_header, "field 'webViewHeader'", BaseWebView.class);
    target.webViewFooter = Utils.findRequiredViewAsType(source, R.id.webview_footer, "field 'webViewFooter'", BaseWebView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rl_footer = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
    target.errParent = Utils.findRequiredViewAsType(source, R.id.errParent, "field 'errParent'", FrameLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null. The fragment's
   * lifecycle methods null-check the web views, which covers calls after this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    TweeterApplyGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRefresh = null;
    target.rvGoodsList = null;
    target.imgAccountHead = null;
    target.txtName = null;
    target.txtRecName = null;
    target.webViewHeader = null;
    target.webViewFooter = null;
    target.rl_header = null;
    target.rl_footer = null;
    target.errParent = null;
    target.llParent = null;
  }
}
