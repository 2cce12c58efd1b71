/*
 * Feeds a RecyclerView of orders, one row per OrderBean, each row showing the order number, a
 * coloured status, totals, a nested list of its goods and up to four action buttons. Data enter
 * through refreshData or addData, and both redraw the whole list. onBindViewHolder then reads the
 * bean at the row's position, fills the texts through setViewData, and sets button visibility and
 * click handlers through setOrderBtn. Button taps are passed with a numeric action code to the
 * listener set by setOnClickListener, while a tap on the row itself opens the order's detail page
 * in WebActivity.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list of rows: callers' lists are copied in and not stored, so later
     * changes to them do not reach the adapter.
     */
    private List<OrderBean> mDatas = new ArrayList<>();
    /**
     * May stay null; every button handler checks it before calling, so taps are then ignored.
     */
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * A null list simply empties the adapter; otherwise the old rows are replaced by the new ones.
     */
    public void refreshData(List<OrderBean> datos) {
        mDatas.clear();
        if (datos != null) {
            mDatas.addAll(datos);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows; unlike refreshData there is no null check, so the caller
     * must pass a list (an empty one only triggers a redraw).
     */
    public void addData(List<OrderBean> datos) {
        mDatas.addAll(datos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_order_list, vg, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int layoutPosition) {
        // Visibility is reset first because a recycled holder may have been hidden by an earlier
        // failed bind.
        try {
            holder.itemView.setVisibility(View.VISIBLE);
            bindItemView(holder, layoutPosition);
        } catch (Exception e) {
            // Any failure while filling the row, such as a null bean reaching setOrderBtn, is
            // logged and the row is hidden instead of crashing the list.
            e.printStackTrace();
            holder.itemView.setVisibility(View.GONE);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int layoutPosition) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder orderListViewHolder = (OrderListViewHolder) holder;
            // Indexes mDatas directly by the adapter position, so the position must be below
            // getItemCount.
            OrderBean orderBean = mDatas.get(layoutPosition);
            setViewData(orderListViewHolder, orderBean);
            setOrderBtn(orderListViewHolder, orderBean);
        }
    }

    private void setViewData(OrderListViewHolder orderListViewHolder, final OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        orderListViewHolder.txtOrderNum.setText(orderBean.getOrder_sn());
        String status;
        // Refund status "0" shows the normal order status text; any other value, including null,
        // shows the refund text instead.
        if ("0".equals(orderBean.getRefund_status())) {
            status = orderBean.getOrder_status_text();
        } else {
            status = orderBean.getRefund_finished_txt();
        }
        orderListViewHolder.txtOrderState.setText(status);
        // Only these two literal status texts are drawn in light gray; every other status,
        // including a null one, is red.
        if ("已关闭".equals(status) || "已退款".equals(status)) {
            orderListViewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
        } else {
            orderListViewHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
        }
        // Builds the goods-count label from goods_num, e.g. 3 gives "共3件商品 合计：", followed in the
        // row by the amount text.
        orderListViewHolder.mTxtGoodsSum.setText("共" + orderBean.getGoods_num() + "件商品 合计：");
        orderListViewHolder.mOrderAmount.setText(StringUtil.parseAmountToStr(orderBean.getAmount()));
        // The shipping fee is shown as the bean returns it, without the amount formatting used on
        // the line above.
        orderListViewHolder.mTxtDeliveryAmount.setText("(含运费¥" + orderBean.getShipment_fee() + ")");
        // A fresh nested adapter and layout manager are attached on every bind, so a recycled row
        // never shows a previous order's goods.
        final OrderGoodsAdapter adapter = new OrderGoodsAdapter();
        orderListViewHolder.goodsList.setLayoutManager(new LinearLayoutManager(orderListViewHolder.itemView.getContext()));
        orderListViewHolder.goodsList.setAdapter(adapter);
        adapter.refreshData(orderBean.getGoods());
        // Set on every bind so that a recycled row opens the detail page of the order it now
        // shows.
        orderListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AppTools.isFastDoubleClick reports as too quick are ignored.
                if (!AppTools.isFastDoubleClick()) {
                    Intent intent = new Intent(orderListViewHolder.itemView.getContext(), WebActivity.class);
                    intent.putExtra("param_url", orderBean.getDetail_url());
                    intent.putExtra("param_title", "订单详情");
                    orderListViewHolder.itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Each button is shown only when its flag is exactly "1"; any other value, including null,
     * hides it. orderBean is not null-checked here, so a null bean throws and onBindViewHolder
     * hides the row.
     */
    private void setOrderBtn(OrderListViewHolder orderListViewHolder, final OrderBean orderBean) {
        if ("1".equals(orderBean.getBtn_delaySend())) {
            orderListViewHolder.btnDelaySend.setVisibility(View.VISIBLE);
        } else {
            orderListViewHolder.btnDelaySend.setVisibility(View.GONE);
        }
        if ("1".equals(orderBean.getBtn_deliver())) {
            orderListViewHolder.btnRemindSend.setVisibility(View.VISIBLE);
        } else {
            orderListViewHolder.btnRemindSend.setVisibility(View.GONE);
        }
        if ("1".equals(orderBean.getBtn_receipt())) {
            orderListViewHolder.btnSend.setVisibility(View.VISIBLE);
        } else {
            orderListViewHolder.btnSend.setVisibility(View.GONE);
        }
        // The action row is hidden only when all four flags are exactly "0"; e.g. flags
        // "0","0","1","0" keep it visible, and so does any null flag.
        if ("0".equals(orderBean.getBtn_delaySend()) && "0".equals(orderBean.getBtn_toPay()) && "0".equals(orderBean.getBtn_receipt()) && "0".equals(orderBean.getBtn_deliver())) {
            orderListViewHolder.mRlAction.setVisibility(View.GONE);
        } else {
            orderListViewHolder.mRlAction.setVisibility(View.VISIBLE);
        }
        if ("1".equals(orderBean.getBtn_viewLogistics())) {
            orderListViewHolder.btnLogistics.setVisibility(View.VISIBLE);
        } else {
            orderListViewHolder.btnLogistics.setVisibility(View.GONE);
        }
        // The codes passed on are 1 for btnSend, 2 for btnDelaySend, 3 for btnRemindSend and 5 for
        // btnLogistics; listeners are replaced on every bind so each refers to the row's current
        // bean.
        orderListViewHolder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(1, orderBean);
                }
            }
        });
        orderListViewHolder.btnDelaySend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(2, orderBean);
                }
            }
        });
        orderListViewHolder.btnRemindSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(3, orderBean);
                }
            }
        });
        orderListViewHolder.btnLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionBtnClick(5, orderBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Receives button taps from the rows, with action code 1, 2, 3 or 5 and the bean of the tapped
     * row.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderBean orderBean);

        void onActionBtnClick(int actionType, OrderBean orderBean);

    }


    /**
     * Fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor, and stay null until then.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_order_state)
        TextView txtOrderState;
        @BindView(R.id.txt_order_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_delivery_amount)
        TextView mTxtDeliveryAmount;
        @BindView(R.id.txt_goods_sum)
        TextView mTxtGoodsSum;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.lis_goods)
        RecyclerView goodsList;
        @BindView(R.id.rl_action)
        LinearLayout mRlAction;
        @BindView(R.id.btn_delay_send)
        TextView btnDelaySend;
        @BindView(R.id.btn_remind_send)
        TextView btnRemindSend;
        @BindView(R.id.btn_send)
        TextView btnSend;
        @BindView(R.id.btn_logistics)
        TextView btnLogistics;


        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
