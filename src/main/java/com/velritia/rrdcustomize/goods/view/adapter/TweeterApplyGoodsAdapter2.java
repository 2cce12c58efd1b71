/*
 * Shows goods in a RecyclerView with one of three row layouts picked by listType, and opens a
 * goods detail screen when a row is tapped. refreshData replaces the rows and addData appends
 * them; both redraw the whole list. Binding fills photo, name and price through the shared
 * SearchGoodsHolder base, so grid and list rows bind the same way. listType should be set before
 * rows are created, since it decides both the view type and the layout.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class TweeterApplyGoodsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; incoming lists are copied into it, so later changes to a caller's list
     * do not reach the rows.
     */
    private List<Goods> mDatas = new ArrayList<>();
    private OnItemClickListener mOnClickListener;
    /**
     * 1 and 3 build grid holders with the grid and big layouts, and 2 builds a list holder.
     */
    private int listType;
    private boolean allShop = false;

    public boolean isAllShop() {
        return allShop;
    }

    public void setAllShop(boolean allShop) {
        this.allShop = allShop;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void refreshData(List<Goods> data) {
        mDatas.clear();
        // A null list leaves the adapter empty rather than failing.
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Goods> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (listType == 1) {
            return new SearchGoodsGridHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tweet_goods_grid, parent, false));
        } else if (listType == 2) {
            return new SearchGoodsListHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tweet_goods_list, parent, false));
        } else if (listType == 3) {
            // The big layout also goes into a grid holder, so it must contain grid_container
            // besides the photo, name and price ids, or binding throws.
            return new SearchGoodsGridHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tweet_goods_big, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding a row is printed and swallowed, so one bad item does not
        // crash the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchGoodsHolder) {
            final Goods goods = mDatas.get(position);

            SearchGoodsHolder holder = (SearchGoodsHolder) viewHolder;

            GlideUtil.loadImage(holder.ivPhoto.getContext(), BaseURLConstant.parseImageUrl(goods.getCstPhotoUrl()), holder.ivPhoto);

            holder.tvGoodsName.setText(goods.getCstName());
            holder.tvPrice.setText(goods.getCstPrice());

            // The listener is replaced on each bind, so a recycled row opens the goods it
            // currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = viewHolder.itemView.getContext();

                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    intent.putExtra("param_url", goods.getCstGoodsDetailUrl());
                    intent.putExtra("goodsId", goods.getId());
                    // allShop is read when the row is tapped, so the threshold extra follows its
                    // value at that moment.
                    if (!allShop) {
                        intent.putExtra("threshold", "1");
                    }
                    intent.putExtra("param_support_share", true);

                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so all rows in the list share one layout.
        return listType;
    }

    /**
     * Callbacks for taps on a goods row and on its action button, the latter with the row
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(Goods goods);

        void onActionBtnClick(int position, Goods goods);
    }

    /**
     * Base holder whose constructor binds photo, name and price; subclass fields are filled by the
     * same bind call.
     */
    class SearchGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        RrdDraweeView ivPhoto;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public SearchGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SearchGoodsGridHolder extends SearchGoodsHolder {

        @BindView(R.id.grid_container)
        View gridContainer;

        public SearchGoodsGridHolder(View itemView) {
            super(itemView);
        }
    }

    class SearchGoodsListHolder extends SearchGoodsHolder {

        @BindView(R.id.v_divider)
        View vDivider;

        public SearchGoodsListHolder(View itemView) {
            super(itemView);
        }
    }

}
