/*
 * Binds an ad message row holder's date text, photo, content text and nested sub-ad list to views
 * looked up by id in the row view, and nulls those fields on unbind. A lookup throws if an id is
 * missing from the row layout or holds a different view type. Unbinding twice throws
 * IllegalStateException because the first call clears the stored target.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdMessageAdapter$AdMessageHolder_ViewBinding implements Unbinder {
  private AdMessageAdapter.AdMessageHolder target;

  @UiThread
  public AdMessageAdapter$AdMessageHolder_ViewBinding(AdMessageAdapter.AdMessageHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Only the nested RecyclerView is bound here; AdMessageAdapter sets its layout manager and
    // adapter.
    target.rvSubAd = Utils.findRequiredViewAsType(source, R.id.rv_sub_ad, "field 'rvSubAd'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdMessageAdapter.AdMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.sdvPhoto = null;
    target.tvContent = null;
    target.rvSubAd = null;
  }
}
