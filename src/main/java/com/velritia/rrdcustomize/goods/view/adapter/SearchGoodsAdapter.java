/*
 * Shows search results as either a grid or a list of goods, chosen by listType. Every row gets the
 * same type from ezGetItemViewType, and ezOnCreateViewHolder turns 1 into a grid holder and 2 into
 * a list holder, both sharing the fields of SearchGoodsHolder. Binding fills the shared photo,
 * name, price and sold count, while spacing, divider and the old-price format depend on the holder
 * type. A row tap opens the goods detail screen, and the cart icon passes the item to the
 * presenter's SKU request.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.presenter.SearchGoodsPresenter;
import com.velritia.rrdcustomize.main.constant.URLConstant;

/**
 * 搜索页面商品列表适配
 */
public class SearchGoodsAdapter extends EZRecyclerView.EZAdapter<Goods, SearchGoodsAdapter.SearchGoodsHolder> {
    /**
     * 1 selects the grid layout and 2 the list layout; it is not per item, since every row reports
     * this same value.
     */
    private int listType;
    private SearchGoodsPresenter presenter;

    public SearchGoodsAdapter(SearchGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public SearchGoodsHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Any other view type yields no holder at all, so listType must be 1 or 2 before rows are
        // created.
        if (viewType == 1) {
            return new SearchGoodsGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_grid, parent, false));
        }
        else if (viewType == 2) {
            return new SearchGoodsListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
        }
        return null;
    }

    @Override
    public void ezOnBindViewHolder(SearchGoodsHolder holder, int position, final Context context, final Goods goods) {
        if (holder instanceof SearchGoodsGridHolder) { //第一行顶部边距较大
            // Positions 0 and 1 get a 10dp top margin and all others 2.5dp; at density 3 that is
            // 30px against 7px, because the cast truncates 7.5. Both branches assign, because
            // holders are recycled across positions.
            if (position == 0 || position == 1) {
                ((FrameLayout.LayoutParams) ((SearchGoodsGridHolder) holder).gridContainer.getLayoutParams()).topMargin = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
            }
            else {
                ((FrameLayout.LayoutParams) ((SearchGoodsGridHolder) holder).gridContainer.getLayoutParams()).topMargin = (int) (2.5 * Resources.getSystem().getDisplayMetrics().density);
            }

            // The grid shows the old price as plain text; an empty or null value hides the view.
            if (!TextUtils.isEmpty(goods.getCstOldPrice())) {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText(goods.getCstOldPrice());
            } else {
                holder.tvOldPrice.setVisibility(View.GONE);
            }

        }
        if (holder instanceof SearchGoodsListHolder) {
            // The visible branch is needed to undo a hidden divider on a holder recycled from the
            // final position.
            if (position == getList().size() - 1) { //最后一条没有下划线
                ((SearchGoodsListHolder) holder).vDivider.setVisibility(View.GONE);
            } else {
                ((SearchGoodsListHolder) holder).vDivider.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(goods.getCstOldPrice())) {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                // The three-character prefix puts the price at index 3, so the size span covers
                // only the price's first character and the strikethrough runs from there to the
                // end; e.g. "12.50" gives a string of length 8, with "1" shrunk, "12.50" struck
                // through and the prefix untouched.
                SpannableString str = new SpannableString("原价：" + goods.getCstOldPrice());
                str.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new StrikethroughSpan(), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvOldPrice.setText(str);
            } else {
                holder.tvOldPrice.setVisibility(View.GONE);
            }
        }


        // Shared fields are set for both holder types; the image URL passes through
        // URLConstant.parseImageUrl first.
        holder.ivPhoto.setImageURI(URLConstant.parseImageUrl(goods.getCstPhotoUrl()));
        holder.tvGoodsName.setText(goods.getCstName());
        holder.tvPrice.setText(goods.getCstPrice());
        holder.tvSoldCount.setText(goods.getCstSoldCount());
        // Opens the goods detail screen with its URL, id and a sharing flag; the listener captures
        // this bind's goods, so it is replaced on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsInfoActivity.class);
                intent.putExtra("param_url", goods.getCstGoodsDetailUrl());
                intent.putExtra("goodsId", goods.getId());
                intent.putExtra("param_support_share", true);
                context.startActivity(intent);
            }
        });
        // is_sku "1" sends "1", and any other value, including null, sends "0", together with the
        // goods id, to presenter.reqGoodsSKU.
        holder.ivShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(goods.getIs_sku())) {
                    presenter.reqGoodsSKU(goods.getId(), "1");
                }
                else {
                    presenter.reqGoodsSKU(goods.getId(), "0");
                }
            }
        });
    }

    /**
     * Every position returns the same type, so a change of listType applies to all rows.
     */
    @Override
    public int ezGetItemViewType() {
        return listType;
    }


    /**
     * Base holder for both layouts; ButterKnife.bind here looks up the binding for the runtime
     * class, so subclass fields such as vDivider and gridContainer are filled too.
     */
    class SearchGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        RrdDraweeView ivPhoto;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_sold_count)
        TextView tvSoldCount;
        @BindView(R.id.iv_shopping_cart)
        ImageView ivShoppingCart;

        public SearchGoodsHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SearchGoodsListHolder extends SearchGoodsHolder {
        @BindView(R.id.v_divider)
        View vDivider;

        public SearchGoodsListHolder(final View itemView) {
            super(itemView);
        }
    }

    class SearchGoodsGridHolder extends SearchGoodsHolder {
        @BindView(R.id.grid_container)
        View gridContainer;

        public SearchGoodsGridHolder(final View itemView) {
            super(itemView);
        }
    }

}
