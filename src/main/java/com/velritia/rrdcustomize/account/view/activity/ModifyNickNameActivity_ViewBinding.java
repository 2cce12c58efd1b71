/*
 * Connects ModifyNickNameActivity to its layout. The constructor finds the nickname ClearEditText
 * and the right_text view, assigns the first to the activity's field and makes clicks on the
 * second call onRightClick. unbind reverses both steps. The one-argument constructor searches the
 * window's decor view, and a second unbind throws IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcustomize.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  /**
   * Kept so unbind can remove the click listener installed on this view.
   */
  private View view2131296910;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent or the view has another class.
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onRightClick'");
    view2131296910 = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap leads to a single onRightClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.edtNickName = null;

    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
