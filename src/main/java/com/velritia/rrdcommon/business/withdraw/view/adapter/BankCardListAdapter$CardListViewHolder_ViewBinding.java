/*
 * Fills the card image, name and selection-tick fields of a BankCardListAdapter.CardListViewHolder
 * from its item view, and nulls them on unbind. The lookup fails when any id is missing or has the
 * wrong view type. After the first unbind the target is gone, so calling unbind again throws.
 */
package com.velritia.rrdcommon.business.withdraw.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BankCardListAdapter$CardListViewHolder_ViewBinding implements Unbinder {
  private BankCardListAdapter.CardListViewHolder target;

  @UiThread
  public BankCardListAdapter$CardListViewHolder_ViewBinding(BankCardListAdapter.CardListViewHolder target,
      View source) {
    this.target = target;

    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", SimpleDraweeView.class);
    target.txtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'txtCardName'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListAdapter.CardListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCard = null;
    target.txtCardName = null;
    target.imgSelected = null;
  }
}
