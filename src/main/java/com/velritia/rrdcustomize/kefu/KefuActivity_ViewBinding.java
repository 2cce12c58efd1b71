/*
 * Wires KefuActivity's back view to its back method through a click listener that ignores rapid
 * repeat clicks; unbind removes the listener.
 */
package com.velritia.rrdcustomize.kefu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View viewBack;

  @UiThread
  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the layout has no view_back; the text names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
