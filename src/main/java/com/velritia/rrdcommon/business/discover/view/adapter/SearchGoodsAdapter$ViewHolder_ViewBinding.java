/*
 * Connects a SearchGoodsAdapter.ViewHolder to its item layout by finding the check icon, product
 * image and name text by id and storing them in the holder; unbind later sets those fields back to
 * null. Each lookup is required, so a layout lacking one of the ids fails when the holder is
 * created.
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

public class SearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchGoodsAdapter.ViewHolder target;

    @UiThread
    public SearchGoodsAdapter$ViewHolder_ViewBinding(SearchGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of running twice.
        this.target = null;

        target.ivCheck = null;
        target.ivImg = null;
        target.tvName = null;
    }
}
