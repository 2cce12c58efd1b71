/*
 * Fills the label and check-image views of a CardTimeViewHolder from its row and clears them in
 * unbind, which may run only once per binding.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class CardTimeAdapter$CardTimeViewHolder_ViewBinding implements Unbinder {
  private CardTimeAdapter.CardTimeViewHolder target;

  @UiThread
  public CardTimeAdapter$CardTimeViewHolder_ViewBinding(CardTimeAdapter.CardTimeViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field.
    target.txtCardTime = Utils.findRequiredViewAsType(source, R.id.txt_card_time, "field 'txtCardTime'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTimeAdapter.CardTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeat unbind hits the check above.
    this.target = null;

    target.txtCardTime = null;
    target.imgSelected = null;
  }
}
