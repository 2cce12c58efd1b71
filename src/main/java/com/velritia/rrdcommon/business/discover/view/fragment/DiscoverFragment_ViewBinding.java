/*
 * Connects DiscoverFragment's annotated fields to views found by id in the inflated layout and
 * wires the create button's click to createMaterial. The constructor fails if a required id is
 * missing or has the wrong view type. unbind later clears those fields and the listener, and may
 * run only once per binding.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View imgCreateView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_create, "field 'imgCreate' and method 'createMaterial'");
    target.imgCreate = Utils.castView(view, R.id.img_create, "field 'imgCreate'", ImageView.class);
    imgCreateView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // createMaterial once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMaterial();
      }
    });
    target.actionBar = Utils.findRequiredView(source, R.id.actionbar, "field 'actionBar'");
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycler = null;
    target.imgCreate = null;
    target.actionBar = null;
    target.statusBar = null;
    target.refreshLayout = null;

    // imgCreateView is kept only so its listener can be removed here, which drops the listener's
    // reference to the fragment.
    imgCreateView.setOnClickListener(null);
    imgCreateView = null;
  }
}
