/*
 * Shows the goods of one order as rows with an image, name, price, quantity and props text.
 * refreshData replaces the contents of the adapter's own list and redraws everything. Binding
 * fetches the entry at the row's position and fills the holder's views. Any exception thrown
 * during binding is caught and printed instead of propagating.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品列表Adapter
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * refreshData copies into this list, so later changes to the caller's list are not seen until
     * the next refresh.
     */
    private List<OrderBean.GoodsBean> mDatas = new ArrayList<>();

    public void refreshData(List<OrderBean.GoodsBean> orderDatas) {
        this.mDatas.clear();
        // A null argument simply leaves the list empty.
        if(orderDatas!=null){
            mDatas.addAll(orderDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false);
        return new OrderListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // On an exception, the row keeps whatever its views showed before.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            setViewData(viewHolder, mDatas.get(position));
        }
    }

    private void setViewData(OrderListViewHolder orderViewHolder, OrderBean.GoodsBean dataBean) {
        // A null entry is skipped, so a reused row keeps its previous content.
        if (dataBean == null) return;
        orderViewHolder.mGoodsImg.setImageURI(URLConstant.parseImageUrl(dataBean.getGoods_img()));
        orderViewHolder.mTxtGoodsName.setText(dataBean.getGoods_name());
        // For example, price 9.90 with quantity 2 is shown as ¥9.90 and x2.
        orderViewHolder.mGoodsPrice.setText("¥" + dataBean.getPrice());
        orderViewHolder.mTxtGoodNum.setText("x" + dataBean.getQuantity());
        orderViewHolder.mGoodsRemarks.setText(dataBean.getProps());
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
            ButterKnife.bind(this, itemView);
        }
    }
}
