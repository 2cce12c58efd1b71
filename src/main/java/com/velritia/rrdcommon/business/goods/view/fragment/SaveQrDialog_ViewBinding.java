/*
 * Binds SaveQrDialog's annotated fields to views found in a root view by id. It also wires
 * btn_save to btn() and view_container to outside() through debouncing click listeners. unbind
 * undoes all of this and may run only once per binding. The constructor must run on the UI thread.
 * Its findRequired lookups fail when an id is missing from the layout.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SaveQrDialog_ViewBinding implements Unbinder {
  private SaveQrDialog target;

  /**
   * Holds the two clickable views so that unbind can detach their listeners later.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public SaveQrDialog_ViewBinding(final SaveQrDialog target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.img, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_del_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_del_price, "field 'tv_goods_del_price'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // ll_print is bound as a plain View because the dialog only captures it and listens for long
    // presses on it.
    target.ll_print = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print'");
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btn'");
    viewSource = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, on top of the
    // dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_container, "method 'outside'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outside();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveQrDialog target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call is caught here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_goods_del_price = null;
    target.tv_shop_name = null;
    target.iv_qrcode = null;
    target.ll_print = null;

    // Detaching the listeners stops the views from keeping the dialog reachable after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
