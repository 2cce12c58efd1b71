/*
 * Binds DownloadSuccessActivity. It fills the content layout, the background, the open image and
 * both tip TextViews. It attaches debouncing click listeners that call close() for view_bg and
 * img_close, and openWeXin() for img_open_wechat. The three clickable views are held so that
 * unbind() can remove their listeners after nulling the activity's fields.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DownloadSuccessActivity_ViewBinding implements Unbinder {
  private DownloadSuccessActivity target;

  private View viewBgView;

  private View imgOpenView;

  private View imgCloseView;

  @UiThread
  public DownloadSuccessActivity_ViewBinding(DownloadSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadSuccessActivity_ViewBinding(final DownloadSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // view_bg is both a field and a click target, so the same view is stored on the activity and
    // also kept here.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'close'");
    target.viewBg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open_wechat, "field 'imgOpen' and method 'openWeXin'");
    // The view is found once and cast to ImageView for the field, while the untyped reference is
    // kept for the listener.
    target.imgOpen = Utils.castView(view, R.id.img_open_wechat, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWeXin();
      }
    });
    target.tvGoodsQrTip = Utils.findRequiredViewAsType(source, R.id.tv_goods_qr_tip, "field 'tvGoodsQrTip'", TextView.class);
    target.tvArticleQrTip = Utils.findRequiredViewAsType(source, R.id.tv_article_qr_tip, "field 'tvArticleQrTip'", TextView.class);
    // img_close has no field on the activity; it is looked up only to attach the close listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSuccessActivity target = this.target;
    // The first unbind() clears target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.viewBg = null;
    target.imgOpen = null;
    target.tvGoodsQrTip = null;
    target.tvArticleQrTip = null;

    viewBgView.setOnClickListener(null);
    viewBgView = null;
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
