/*
 * Binds MyMaterialActivity. It looks up the required ViewPager and both RadioButtons from the
 * window's decor view into the activity's fields. unbind() nulls those fields and throws if it was
 * already called.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class MyMaterialActivity_ViewBinding implements Unbinder {
  private MyMaterialActivity target;

  @UiThread
  public MyMaterialActivity_ViewBinding(MyMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMaterialActivity_ViewBinding(MyMaterialActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field if the id is missing or
    // has another view type.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPage'", ViewPager.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", RadioButton.class);
    target.btnCollection = Utils.findRequiredViewAsType(source, R.id.btn_collection, "field 'btnCollection'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPage = null;
    target.btnPublish = null;
    target.btnCollection = null;
  }
}
