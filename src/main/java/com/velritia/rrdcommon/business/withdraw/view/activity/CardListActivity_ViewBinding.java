/*
 * Binds CardListActivity's card name label and card list to its fields and forwards clicks on the
 * add-card row to addCard. unbind clears these fields, detaches the click listener and throws if
 * called twice.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the add-card row, which has no activity
   * field.
   */
  private View addCardView;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    target.listCard = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'listCard'", RecyclerView.class);
    // Found by id without a cast because only a click handler is bound; a missing id throws.
    view = Utils.findRequiredView(source, R.id.ll_add_card, "method 'addCard'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardName = null;
    target.listCard = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
