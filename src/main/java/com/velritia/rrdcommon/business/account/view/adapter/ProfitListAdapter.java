/*
 * Shows a list of profit records in a RecyclerView, one item_my_profit row per ProfitBean. Callers
 * replace the list with refreshData or extend it with addData; both copy into the adapter's own
 * list and redraw every row. Each bind runs through onBindViewHolder, bindItemView and
 * setViewData, which turn the bean's status code, amounts and creation time into text, color and
 * visibility on a recycled holder.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.account.model.ProfitBean;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy of the rows; getItemCount and every bind read from it, and only the two
     * data methods change it.
     */
    private List<ProfitBean> mDatas = new ArrayList<>();

    /**
     * A null argument empties the list rather than failing.
     */
    public void refreshData(List<ProfitBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<ProfitBean> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_profit, parent, false);
        return new OrderListViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and dropped, so the row keeps whatever the
        // recycled holder showed before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OrderListViewHolder) {
            setViewData((OrderListViewHolder) holder, mDatas.get(position));
        }
    }

    private void setViewData(OrderListViewHolder holder, ProfitBean model) {
        if (model == null) {
            return;
        }

        holder.txtOrderNum.setText(model.getTitle());
        // Status codes 0, 1 and 2 each pick a label and a color; any other value gives an empty
        // label and leaves the color from the holder's previous bind.
        String status = "";
        if ("0".equals(model.getStatus())) {
            status = "待结算";
            holder.txtOrderState.setTextColor(App.getContext().getResources().getColor(R.color.blue));
        } else if ("1".equals(model.getStatus())) {
            status = "已结算";
            holder.txtOrderState.setTextColor(App.getContext().getResources().getColor(R.color.red));
        } else if ("2".equals(model.getStatus())) {
            status = "已退单";
            holder.txtOrderState.setTextColor(App.getContext().getResources().getColor(R.color.light_gray));
        }
        holder.txtOrderState.setText(status);
        holder.mOrderAmount.setText("¥" + model.getDeserve_bonus());
        // The original bonus is shown only when the refund bonus parses above zero; for example,
        // refund 5 and bonus 20 shows the formatted 20 in txtRefund, while refund 0 hides the
        // view.
        float refundProfit = StringUtil.parseFloat(model.getRefund_bonus());
        if (refundProfit > 0) {
            float profit = StringUtil.parseFloat(model.getBonus());
            holder.txtRefund.setText("¥" + StringUtil.formatAmount(profit));
            holder.txtRefund.setVisibility(View.VISIBLE);
        } else {
            holder.txtRefund.setVisibility(View.GONE);
        }
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, and it runs
        // on every bind so recycled rows keep the struck style.
        holder.txtRefund.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String orderTime = model.getCreated_at();
        try {
            // The first ten characters go to the date view and everything after index 10 goes to
            // the second view, so a 19-character value splits into characters 0-9 and 11-18 and
            // drops the one at index 10. A value shorter than 11 characters throws in substring,
            // and the catch then writes fixed text into both views.
            if (StringUtil.isNotEmpty(orderTime)) {
                holder.mOrderTime.setText(orderTime.substring(0, 10));
                holder.mOrderTime1.setText(orderTime.substring(11, orderTime.length()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.mOrderTime.setText("2019-03-21");
            holder.mOrderTime1.setText("16:40:20");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the six text views of one row; ButterKnife.bind fills them through the generated
     * binding class when the holder is created.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_num)
        TextView txtOrderNum;
        @BindView(R.id.txt_state)
        TextView txtOrderState;
        @BindView(R.id.txt_amount)
        TextView mOrderAmount;
        @BindView(R.id.txt_time)
        TextView mOrderTime;
        @BindView(R.id.txt_time1)
        TextView mOrderTime1;
        @BindView(R.id.txt_original)
        TextView txtRefund;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ProfitBean model);

        void onActionBtnClick(int position, ProfitBean model);
    }
}
