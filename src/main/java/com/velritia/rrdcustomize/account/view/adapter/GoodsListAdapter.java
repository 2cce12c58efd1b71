/*
 * Shows the goods of an order as item_orderdetial_goods_list rows, all from the one list mDatas.
 * setData replaces that list and addData appends to it, and each is followed by a full refresh.
 * bindItemView sets each row's image, title, paid price and quantity from the entry at its
 * position. Exceptions are printed and swallowed.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Goods;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Goods> mDatas = new ArrayList<>();

    public void setData(@Nullable List<Goods> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Null adds nothing, but every row is still refreshed.
     */
    public void addData(@Nullable List<Goods> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_orderdetial_goods_list, parent, false);
        return new GoodsListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception, such as one from a null entry, is printed and the row stays partly set.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsListViewHolder) {
            GoodsListViewHolder viewHolder = (GoodsListViewHolder) holder;
            Goods goods = mDatas.get(position);
            // The stored image value goes through URLConstant.parseImageUrl before it is loaded
            // into the photo view.
            viewHolder.ivPhoto.setImageURI(URLConstant.parseImageUrl(goods.getGoods_img()));
            viewHolder.tvGoodsName.setText(goods.getGoods_title());
            // Prefixed with the paid label and currency sign, e.g. 25.00 shows as "实付 ¥25.00".
            viewHolder.tvPrice.setText("实付 ¥" + goods.getGoods_amount());
            // The quantity gets an X in front, e.g. 2 shows as "X2".
            viewHolder.tvCount.setText("X" + goods.getGoods_quantity());

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    static class GoodsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        RrdDraweeView ivPhoto;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        GoodsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
