/*
 * Lists recommended goods in a RecyclerView, inflating item_index_list_goods for each row and
 * showing the image, the title and a ¥ price. Tapping a row opens its link through IndexUrlJumper.
 * Data enters only through refreshData, which replaces the adapter's private list and redraws
 * everything. Binding flows from onBindViewHolder to bindItemView to setViewData, and setViewData
 * also installs the row's click listener.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.account.model.ModulRecommend;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 列表式商品 列表适配器
 */
public class IndexListGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is a private copy filled by refreshData, so items a caller adds to its own list later
     * are not shown until the next refresh.
     */
    private List<ModulRecommend.GoodsListBean> mDatas = new ArrayList<>();

    public void refreshData(List<ModulRecommend.GoodsListBean> data) {
        // Clearing before the null check means refreshData(null) empties the list.
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_list_goods, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Errors during binding are printed, not rethrown. The affected row then keeps what the
        // recycled holder displayed earlier.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindItemView(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OrderListViewHolder) {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            // position is always less than getItemCount(), which returns mDatas.size().
            ModulRecommend.GoodsListBean goodsBean = mDatas.get(position);
            setViewData(viewHolder, goodsBean);
        }


    }

    private void setViewData(final OrderListViewHolder viewHolder, final ModulRecommend.GoodsListBean goodsBean) {

        // A null bean sets nothing and installs no listener, so a reused holder keeps its earlier
        // content and earlier tap target.
        if(goodsBean == null) {
            return;
        }

        viewHolder.mGoodsImg.setImageURI(URLConstant.parseImageUrl(goodsBean.getImg()));
        viewHolder.mTxtGoodsName.setText(goodsBean.getTitle());
        // For instance, a price of 12.5 is shown as "¥12.5".
        String price = "¥" + goodsBean.getPrice();
        viewHolder.mGoodsPrice.setText(price);

        // This listener replaces the one from the holder's previous bind, and it captures the bean
        // of the current bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that AppTools.isFastDoubleClick flags as following too closely on the
                // previous one is ignored.
                if(AppTools.isFastDoubleClick()) {
                    return;
                }
                IndexUrlJumper.jump(viewHolder.itemView.getContext(), goodsBean.getLink_url());
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_goods)
        SimpleDraweeView mGoodsImg;
        @BindView(R.id.txt_goods_name)
        TextView mTxtGoodsName;
        @BindView(R.id.txt_goods_price)
        TextView mGoodsPrice;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind assigns the annotated fields from itemView. They stay
            // package-private so that the companion binding class can write them.
            ButterKnife.bind(this, itemView);
        }
    }
}
