/*
 * Fills an order-list row holder's fields with the twelve views found by id inside the inflated
 * row, and clears them again on unbind. The constructor runs once per holder, from
 * ButterKnife.bind in the holder's constructor. Each required lookup throws if its id is absent
 * from the layout or its view has another type, so the layout and the fields must stay in step.
 * After unbind the holder's fields are null and this binder holds no target, so the holder must
 * not be bound to data afterwards.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderListViewHolder target;

  @UiThread
  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
    target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mOrderAmount'", TextView.class);
    target.mTxtDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.txt_delivery_amount, "field 'mTxtDeliveryAmount'", TextView.class);
    target.mTxtGoodsSum = Utils.findRequiredViewAsType(source, R.id.txt_goods_sum, "field 'mTxtGoodsSum'", TextView.class);
    // The divider is looked up without a type check because its field is declared as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.lis_goods, "field 'goodsList'", RecyclerView.class);
    target.mRlAction = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mRlAction'", LinearLayout.class);
    target.btnDelaySend = Utils.findRequiredViewAsType(source, R.id.btn_delay_send, "field 'btnDelaySend'", TextView.class);
    target.btnRemindSend = Utils.findRequiredViewAsType(source, R.id.btn_remind_send, "field 'btnRemindSend'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.btnLogistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'btnLogistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call fail at the guard above.
    this.target = null;

    target.txtOrderNum = null;
    target.txtOrderState = null;
    target.mOrderAmount = null;
    target.mTxtDeliveryAmount = null;
    target.mTxtGoodsSum = null;
    target.divider = null;
    target.goodsList = null;
    target.mRlAction = null;
    target.btnDelaySend = null;
    target.btnRemindSend = null;
    target.btnSend = null;
    target.btnLogistics = null;
  }
}
