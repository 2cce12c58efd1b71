/*
 * Fills the four text fields of an order row holder with views looked up by id in the row, and
 * clears them again on unbind. The constructor assigns the fields, and unbind sets them and the
 * stored target back to null. A second unbind call therefore fails fast instead of silently doing
 * nothing.
 */
package com.velritia.rrdcommon.business.integral.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class GuideConsumerOrderAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
    private GuideConsumerOrderAdapter.OrderListViewHolder target;

    @UiThread
    public GuideConsumerOrderAdapter$OrderListViewHolder_ViewBinding(GuideConsumerOrderAdapter.OrderListViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view that is not a TextView throws here
        // rather than leaving a null field for the adapter to trip on later.
        target.txtOrderSn = Utils.findRequiredViewAsType(source, R.id.txt_order_sn, "field 'txtOrderSn'", TextView.class);
        target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
        target.txtOrderNickname = Utils.findRequiredViewAsType(source, R.id.txt_order_nickname, "field 'txtOrderNickname'", TextView.class);
        target.txtStatusName = Utils.findRequiredViewAsType(source, R.id.txt_status_name, "field 'txtStatusName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideConsumerOrderAdapter.OrderListViewHolder target = this.target;
        // The target is read and cleared before the fields are, so only the first unbind succeeds
        // and any repeat call lands here with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtOrderSn = null;
        target.txtCredit = null;
        target.txtOrderNickname = null;
        target.txtStatusName = null;
    }
}
