/*
 * Binds a reminder row holder's title, content, description, date and photo fields to the views
 * with matching ids in the row view, and nulls them on unbind. Each lookup throws if the id is
 * missing or the view is of another type, so item_remind_message must provide all five. The target
 * is cleared before the fields, so a second unbind throws IllegalStateException.
 */
package com.velritia.rrdcustomize.message.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RemindMessageAdapter$RemindHolder_ViewBinding implements Unbinder {
  private RemindMessageAdapter.RemindHolder target;

  @UiThread
  public RemindMessageAdapter$RemindHolder_ViewBinding(RemindMessageAdapter.RemindHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The photo is a SimpleDraweeView, so the adapter can load it from a URI.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindMessageAdapter.RemindHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDescription = null;
    target.tvDate = null;
    target.ivPhoto = null;
  }
}
