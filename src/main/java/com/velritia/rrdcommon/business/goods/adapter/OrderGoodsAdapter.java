/*
 * Shows the goods of an order in a RecyclerView. refreshData replaces the adapter's own copy of
 * the goods. onCreateViewHolder inflates a row. onBindViewHolder writes the image, name, price,
 * quantity and props of the goods at that position into the row's views. Exceptions thrown while
 * binding are caught and printed, so a failing item leaves its row only partly filled and the list
 * keeps working.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list. refreshData copies into it, so later changes to the caller's list do not
     * show until the next refresh.
     */
    private List<LogisticsBean.GoodsBean> mDatas = new ArrayList<>();

    public void refreshData(List<LogisticsBean.GoodsBean> data) {
        mDatas.clear();
        // A null argument leaves the adapter empty instead of failing.
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left untouched; onCreateViewHolder only creates
        // OrderListViewHolder.
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder holder1 = (OrderListViewHolder) holder;
            LogisticsBean.GoodsBean bean = mDatas.get(position);
            setViewData(holder1, bean);
        }
    }

    private void setViewData(OrderListViewHolder holder, LogisticsBean.GoodsBean bean) {
        // A null element leaves the recycled row showing whatever it displayed before.
        if (bean == null) {
            return;
        }
        holder.mGoodsImg.setImageURI(BaseURLConstant.parseImageUrl(bean.getGoods_img()));
        holder.mTxtGoodsName.setText(bean.getGoods_name());
        // Price and quantity get fixed prefixes, e.g. a price of 12.50 shows as "¥12.50" and a
        // quantity of 3 as "x3".
        holder.mGoodsPrice.setText("¥" + bean.getPrice());
        holder.mTxtGoodNum.setText("x" + bean.getQuantity());
        holder.mGoodsRemarks.setText(bean.getProps());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_goods)
        SimpleDraweeView mGoodsImg;
        @BindView(R.id.txt_goods_remarks)
        TextView mGoodsRemarks;
        @BindView(R.id.txt_goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.txt_goods_num)
        TextView mTxtGoodNum;
        @BindView(R.id.txt_goods_name)
        TextView mTxtGoodsName;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from itemView, so the holder is ready before the
            // first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
