/*
 * Wires a TemplateListAdapter.CardListViewHolder to its row. The template preview is found as a
 * SimpleDraweeView, the selection marker as an ImageView and the mask as a plain View, and unbind
 * releases all three.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TemplateListAdapter$CardListViewHolder_ViewBinding implements Unbinder {
    private TemplateListAdapter.CardListViewHolder target;

    @UiThread
    public TemplateListAdapter$CardListViewHolder_ViewBinding(TemplateListAdapter.CardListViewHolder target,
            View source) {
        this.target = target;

        target.imgTemplate = Utils.findRequiredViewAsType(source, R.id.img_template, "field 'imgTemplate'", SimpleDraweeView.class);
        target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
        // The mask needs no cast, so findRequiredView only checks that the id exists.
        target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateListAdapter.CardListViewHolder target = this.target;
        // Calling unbind twice throws here, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTemplate = null;
        target.ivSel = null;
        target.viewMask = null;
    }
}
