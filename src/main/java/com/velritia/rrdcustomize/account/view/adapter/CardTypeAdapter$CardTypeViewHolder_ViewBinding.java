/*
 * Fills the name, row container and check-image views of a CardTypeViewHolder and clears them in
 * unbind, which works once per binding.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class CardTypeAdapter$CardTypeViewHolder_ViewBinding implements Unbinder {
  private CardTypeAdapter.CardTypeViewHolder target;

  @UiThread
  public CardTypeAdapter$CardTypeViewHolder_ViewBinding(CardTypeAdapter.CardTypeViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type, naming the field.
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    // The row container is bound as a RelativeLayout; the adapter sets its border background on
    // it.
    target.mLLItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLLItem'", RelativeLayout.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeAdapter.CardTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat unbind fails the check above.
    this.target = null;

    target.txtCardName = null;
    target.mLLItem = null;
    target.imgChecked = null;
  }
}
