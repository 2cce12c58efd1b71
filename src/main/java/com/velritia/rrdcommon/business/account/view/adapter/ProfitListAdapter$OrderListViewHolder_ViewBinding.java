/*
 * Wires a ProfitListAdapter.OrderListViewHolder to its row layout. The constructor finds six
 * TextViews by id in the inflated row and stores them in the holder's fields, and unbind releases
 * them again. The holder's own constructor triggers this through ButterKnife.bind, so the fields
 * are filled before onBindViewHolder first uses them.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class ProfitListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
    private ProfitListAdapter.OrderListViewHolder target;

    @UiThread
    public ProfitListAdapter$OrderListViewHolder_ViewBinding(ProfitListAdapter.OrderListViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not a TextView,
        // and the quoted field name goes into that error message.
        target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtOrderNum'", TextView.class);
        target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtOrderState'", TextView.class);
        target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'mOrderAmount'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mOrderTime'", TextView.class);
        target.mOrderTime1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'mOrderTime1'", TextView.class);
        target.txtRefund = Utils.findRequiredViewAsType(source, R.id.txt_original, "field 'txtRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitListAdapter.OrderListViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind fail loudly instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtOrderNum = null;
        target.txtOrderState = null;
        target.mOrderAmount = null;
        target.mOrderTime = null;
        target.mOrderTime1 = null;
        target.txtRefund = null;
    }
}
