/*
 * Binds a GoodsInfoActivity's layout views to its fields and connects click handlers to its
 * methods, then undoes both in unbind. The constructor looks each view up by id in a source view
 * tree and stores it in the matching activity field. For clickable views it installs a debouncing
 * listener that calls the matching activity method. Each view that gets a listener is also kept in
 * this object's own fields, so unbind can detach the listeners after it clears the activity
 * fields. unbind works once; a second call throws because target is already null.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.NoTouchRecyclerView;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.webview.BaseWebView;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and nulled by unbind, which treats null as a sign
   * that unbind has already run.
   */
  private GoodsInfoActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove each listener; c_left_icon,
   * c_right_icon and tv_buy have no activity field, so these references are the only way to reach
   * them again.
   */
  private View txtGoodsParamsView;
  private View llGoodsCommentView;
  private View llServiceView;
  private View tvAddCartView;
  private View vHomeView;
  private View cLeftIconView;
  private View cRightIconView;
  private View tvBuyView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, with the description string in its
    // message, when source has no view with that id; the AsType variants also throw when the view
    // is not of the given class.
    target.llPrimary = Utils.findRequiredView(source, R.id.layout_primary, "field 'llPrimary'");
    target.llWeb = Utils.findRequiredView(source, R.id.layout_web, "field 'llWeb'");
    target.secondWebview = Utils.findRequiredViewAsType(source, R.id.second_webview, "field 'secondWebview'", BaseWebView.class);
    // The local view is reused for every clickable view: one lookup result is stored in the
    // activity field, kept in this binding's field, and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_goods_params, "field 'txtGoodsParams' and method 'toGoodsPrams'");
    target.txtGoodsParams = view;
    txtGoodsParamsView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so rapid taps reach toGoodsPrams once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGoodsPrams();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'toGoodsComment'");
    target.llGoodsComment = view;
    llGoodsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGoodsComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'toServiceList'");
    target.llService = view;
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServiceList();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ivp = Utils.findRequiredViewAsType(source, R.id.ivp, "field 'ivp'", InfiniteViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'tvPrice'", TextView.class);
    target.txtPrevPrice = Utils.findRequiredViewAsType(source, R.id.txt_prev_price, "field 'txtPrevPrice'", TextView.class);
    target.txtDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.txt_delivery_price, "field 'txtDeliveryPrice'", TextView.class);
    target.txtStock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'txtStock'", TextView.class);
    target.txtSalesVolume = Utils.findRequiredViewAsType(source, R.id.txt_sales_volume, "field 'txtSalesVolume'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tv_repurchase_discount = Utils.findRequiredViewAsType(source, R.id.tv_repurchase_discount, "field 'tv_repurchase_discount'", TextView.class);
    target.tv_vip_discount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tv_vip_discount'", TextView.class);
    target.llVip = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip'");
    target.llRepurchase = Utils.findRequiredView(source, R.id.ll_repurchase, "field 'llRepurchase'");
    target.llcx = Utils.findRequiredView(source, R.id.ll_cx, "field 'llcx'");
    target.llmby = Utils.findRequiredView(source, R.id.ll_mby, "field 'llmby'");
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'addCart'");
    // castView checks that the view found above is a TextView for the typed activity field, while
    // the untyped reference is kept for unbind.
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'vHome' and method 'tohome'");
    target.vHome = view;
    vHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tohome();
      }
    });
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_tag, "field 'mTagRecyclerView'", NoTouchRecyclerView.class);
    target.mDiscountRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_discount_info, "field 'mDiscountRecyclerView'", RecyclerView.class);
    target.mFeepostRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_fee_post, "field 'mFeepostRecyclerView'", RecyclerView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.viewErrParent = Utils.findRequiredViewAsType(source, R.id.frame_show_err, "field 'viewErrParent'", FrameLayout.class);
    // This view and the two after it only get a listener and have no activity field, which is why
    // the description names just a method.
    view = Utils.findRequiredView(source, R.id.c_left_icon, "method 'cBack'");
    cLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.c_right_icon, "method 'cShare'");
    cRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the activity is still reachable for
    // clearing.
    GoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to the view tree, so the activity no
    // longer holds these views after unbind.
    target.llPrimary = null;
    target.llWeb = null;
    target.secondWebview = null;
    target.txtGoodsParams = null;
    target.llGoodsComment = null;
    target.llService = null;
    target.mNestedScrollView = null;
    target.ivp = null;
    target.indicator = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.txtPrevPrice = null;
    target.txtDeliveryPrice = null;
    target.txtStock = null;
    target.txtSalesVolume = null;
    target.tvCommentNum = null;
    target.tv_repurchase_discount = null;
    target.tv_vip_discount = null;
    target.llVip = null;
    target.llRepurchase = null;
    target.llcx = null;
    target.llmby = null;
    target.tvAddCart = null;
    target.vHome = null;
    target.mTagRecyclerView = null;
    target.mDiscountRecyclerView = null;
    target.mFeepostRecyclerView = null;
    target.mCommentRecyclerView = null;
    target.viewErrParent = null;

    // Each listener captures the final target, so removing it stops a later click from calling
    // into an activity whose fields are now null.
    txtGoodsParamsView.setOnClickListener(null);
    txtGoodsParamsView = null;
    llGoodsCommentView.setOnClickListener(null);
    llGoodsCommentView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    vHomeView.setOnClickListener(null);
    vHomeView = null;
    cLeftIconView.setOnClickListener(null);
    cLeftIconView = null;
    cRightIconView.setOnClickListener(null);
    cRightIconView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
