/*
 * Wires a SugarListAdapter.SugarListViewHolder to its row by finding the type, time and number
 * TextViews by id in the inflated row and storing them in the holder; unbind drops those
 * references.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SugarListAdapter$SugarListViewHolder_ViewBinding implements Unbinder {
    private SugarListAdapter.SugarListViewHolder target;

    @UiThread
    public SugarListAdapter$SugarListViewHolder_ViewBinding(SugarListAdapter.SugarListViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, naming the field
        // in the message.
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SugarListAdapter.SugarListViewHolder target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtType = null;
        target.txtTime = null;
        target.txtNum = null;
    }
}
