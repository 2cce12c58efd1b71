/*
 * Lists team orders in a RecyclerView and opens TeamOrderDetailActivity for the order a user taps.
 * refreshData replaces the list and addData appends a page; both end with a full
 * notifyDataSetChanged. For each row, bindItemView picks the TeamOrderBean and setViewData fills
 * the number, colored status, amount and time, then attaches a click handler that carries the
 * order id to the detail screen.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.activity.TeamOrderDetailActivity;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TeamOrderBean> mDatas = new ArrayList<>();

    private OnItemClickListener mOnClickListener;

    public void setOnClickListener(OnItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Clears first, so a null list leaves the adapter empty.
     */
    public void refreshData(List<TeamOrderBean> orderList) {
        mDatas.clear();
        if (orderList != null) {
            mDatas.addAll(orderList);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike refreshData, there is no null check here: ArrayList.addAll on null throws
     * NullPointerException.
     */
    public void addData(List<TeamOrderBean> orderList) {
        mDatas.addAll(orderList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_order_list, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception thrown while filling a row is printed and swallowed, so one bad row does
        // not stop the others.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            TeamOrderBean data = mDatas.get(position);
            setViewData((OrderListViewHolder) holder, data);
        }
    }

    /**
     * A null bean returns early and leaves whatever the holder showed before.
     */
    private void setViewData(OrderListViewHolder viewHolder, TeamOrderBean data) {
        if (data == null) {
            return;
        }
        // Final copies that the anonymous click listener below can capture.
        final OrderListViewHolder orderHolder = viewHolder;
        final TeamOrderBean orderBean = data;
        orderHolder.txtOrderNum.setText(data.getOrder_sn());
        String sate = "";
        // Status 0, 1 and 2 each set a label and a color. Any other status gets empty text, and
        // its color is left as the holder had it.
        if (data.getStatus() == 0) {
            sate = "待结算";
            orderHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.blue));
        } else if (1 == data.getStatus()) {
            sate = "已结算";
            orderHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.red));
        } else if (2 == data.getStatus()) {
            sate = "已退单";
            orderHolder.txtOrderState.setTextColor(MyGuestApp.getContext().getResources().getColor(R.color.light_gray));
        }
        orderHolder.txtOrderState.setText(sate);
        // The amount uses the ¥ sign, a different character from the full-width ￥ used by the team
        // list adapters.
        orderHolder.mOrderAmount.setText("¥" + data.getShow_bonus());
        orderHolder.mOrderTime.setText(data.getCreated_at());
        //点击事件
        orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that AppTools.isFastDoubleClick reports as a fast repeat is dropped, so
                // one double tap opens only one detail screen.
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(orderHolder.itemView.getContext(), TeamOrderDetailActivity.class);
                // The detail screen receives the order id as a String under the key "id".
                intent.putExtra("id", String.valueOf(orderBean.getOrder_id()));
                orderHolder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_order_state)
        TextView txtOrderState;
        @BindView(R.id.txt_order_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_order_time)
        TextView mOrderTime;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback type with one method for a row tap and one for an action button that carries an int
     * type; both receive the order bean.
     */
    public interface OnItemClickListener {
        void onItemClick(TeamOrderBean data);

        void onActionBtnClick(int type, TeamOrderBean data);
    }
}
