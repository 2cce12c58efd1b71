/*
 * Connects a SharePicAdapter.DiscoverShareHolder to its item layout: the view with id img goes
 * into the holder's image field and the check icon into ivCheck, and unbind clears both. Both
 * views are required lookups.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SharePicAdapter$DiscoverShareHolder_ViewBinding implements Unbinder {
    private SharePicAdapter.DiscoverShareHolder target;

    @UiThread
    public SharePicAdapter$DiscoverShareHolder_ViewBinding(SharePicAdapter.DiscoverShareHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePicAdapter.DiscoverShareHolder target = this.target;
        // Unbinding works once; a repeat call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image = null;
        target.ivCheck = null;
    }
}
