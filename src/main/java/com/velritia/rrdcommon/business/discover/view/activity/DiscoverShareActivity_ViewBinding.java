/*
 * Binds DiscoverShareActivity. It looks up the required list_share RecyclerView into the
 * activity's field and wires both btn_cancel and view_bg to its cancel() through debouncing click
 * listeners. The two click views are kept in fields so that unbind() can detach their listeners.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DiscoverShareActivity_ViewBinding implements Unbinder {
  private DiscoverShareActivity target;

  private View btnCancelView;

  private View viewBgView;

  @UiThread
  public DiscoverShareActivity_ViewBinding(DiscoverShareActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverShareActivity_ViewBinding(final DiscoverShareActivity target, View source) {
    this.target = target;

    View view;
    target.listShare = Utils.findRequiredViewAsType(source, R.id.list_share, "field 'listShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'cancel'");
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverShareActivity target = this.target;
    // target doubles as the bound flag: the first unbind() sets it to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listShare = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
