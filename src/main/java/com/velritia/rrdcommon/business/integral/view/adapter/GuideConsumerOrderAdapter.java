/*
 * Shows guide consumer orders as rows inflated from item_integral_info, each with order number,
 * credit, nickname plus creation time, and a colored status label. The adapter owns its own list:
 * refreshData replaces the contents, addData appends to them, and both redraw everything. Binding
 * runs from onBindViewHolder through bindItemView into setViewData. Any exception along that path
 * is caught so that one bad row does not break the whole list.
 */
package com.velritia.rrdcommon.business.integral.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;

import java.util.ArrayList;
import java.util.List;

public class GuideConsumerOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null; incoming lists are copied into this one, so later changes to a caller's list do
     * not reach the adapter.
     */
    private List<GuideConsumerOrder> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * A null argument just empties the list, which is how the fragment clears rows after a failed
     * refresh.
     */
    public void refreshData(List<GuideConsumerOrder> items) {
        mDatas.clear();
        if (null != items) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<GuideConsumerOrder> datas) {
        if (null != datas) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_info, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // A failure while binding is printed and dropped, so the row keeps whatever text it showed
        // from its previous binding.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns OrderListViewHolder, so this check passes for every
        // holder this adapter makes.
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder orderListViewHolder = (OrderListViewHolder) holder;
            final GuideConsumerOrder orderInfo = mDatas.get(position);
            setViewData(orderListViewHolder, orderInfo);
        }
    }

    private void setViewData(OrderListViewHolder holder, final GuideConsumerOrder detail) {

        if (null == detail) {
            return;
        }

        holder.txtOrderSn.setText(detail.getOrder_sn());
        // Status "0" shows 未结算 in orange and "1" shows 已结算 in green. Any other value, null
        // included, shows empty text but keeps the color left from this recycled holder's earlier
        // binding.
        String stausName = "";
        if ("0".equals(detail.getStatus())) {
            stausName = "未结算";
            holder.txtStatusName.setTextColor(App.getContext().getResources().getColor(R.color.orange));
        } else if ("1".equals(detail.getStatus())) {
            stausName = "已结算";
            holder.txtStatusName.setTextColor(App.getContext().getResources().getColor(R.color.green));
        }
        holder.txtStatusName.setText(stausName);
        // Joined with " -", so a nickname "amy" and created time "t" show as "amy -t", and a null
        // part prints as "null".
        holder.txtOrderNickname.setText(detail.getOrder_nickname() + " -" + detail.getCreated_at());
        holder.txtCredit.setText(detail.getCredit());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onActionBtnClick(int position, GuideConsumerOrder orderInfo);

        void onItemClick(GuideConsumerOrder orderDetailInfo);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are set before the adapter
     * ever binds data into the holder.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_order_sn)
        TextView txtOrderSn;
        @BindView(R.id.txt_credit)
        TextView txtCredit;
        @BindView(R.id.txt_order_nickname)
        TextView txtOrderNickname;
        @BindView(R.id.txt_status_name)
        TextView txtStatusName;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
