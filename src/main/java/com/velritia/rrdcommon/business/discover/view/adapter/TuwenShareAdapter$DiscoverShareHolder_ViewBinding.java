/*
 * Connects a TuwenShareAdapter.DiscoverShareHolder to its item layout: the views with ids img,
 * iv_recommend and txt are looked up into imgRes, imgRecommend and txt, and unbind sets them back
 * to null. The field names differ from the ids, so this mapping is what ties them together.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class TuwenShareAdapter$DiscoverShareHolder_ViewBinding implements Unbinder {
    private TuwenShareAdapter.DiscoverShareHolder target;

    @UiThread
    public TuwenShareAdapter$DiscoverShareHolder_ViewBinding(TuwenShareAdapter.DiscoverShareHolder target, View source) {
        this.target = target;

        target.imgRes = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgRes'", ImageView.class);
        target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'imgRecommend'", ImageView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuwenShareAdapter.DiscoverShareHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind throw instead of repeating.
        this.target = null;

        target.imgRes = null;
        target.imgRecommend = null;
        target.txt = null;
    }
}
