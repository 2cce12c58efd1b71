/*
 * Connects a PicAdapter.ViewHolder to its item layout: the constructor finds the picture view and
 * the close view by id and stores them in the holder's fields, and unbind clears them. Each
 * binding instance serves one holder and can be unbound only once.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class PicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PicAdapter.ViewHolder target;

    @UiThread
    public PicAdapter$ViewHolder_ViewBinding(PicAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.vClose = Utils.findRequiredView(source, R.id.v_close, "field 'vClose'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PicAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPic = null;
        target.vClose = null;
    }
}
