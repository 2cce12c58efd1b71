/*
 * Shows goods in one of three layouts chosen by listType: 1 is a grid, 2 is a list, and 3 is a
 * large card that reuses the grid holder. Each bound row loads the photo, name and price. Tapping
 * a row opens GoodsInfoActivity for that goods item. setListType supplies the type, and
 * ezGetItemViewType reports that same value for every row, so a list never mixes layouts.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.velritia.rrdcustomize.main.constant.URLConstant;

public class TweeterApplyGoodsAdapter extends EZRecyclerView.EZAdapter<Goods, TweeterApplyGoodsAdapter.SearchGoodsHolder> {

    /**
     * Starts at 0, which none of the three layout branches handles.
     */
    private int listType;

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public SearchGoodsHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        // Any value other than 1, 2 or 3 falls through to the null return.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tweet_goods_grid, parent, false);
            return new SearchGoodsGridHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tweet_goods_list, parent, false);
            return new SearchGoodsListHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tweet_goods_big, parent, false);
            return new SearchGoodsGridHolder(itemView);
        }

        return null;
    }

    @Override
    public void ezOnBindViewHolder(SearchGoodsHolder holder, int i, Context context, Goods goods) {
        if (holder instanceof SearchGoodsGridHolder) {
            if (i == 0 || i == 1) {
                FrameLayout.LayoutParams s = (FrameLayout.LayoutParams) ((SearchGoodsGridHolder) holder).gridContainer.getLayoutParams();
                // One density-independent pixel converted with the system display density, e.g. 3
                // px at density 3.0.
                s.topMargin = (int) (1 * Resources.getSystem().getDisplayMetrics().density);
            } else {
                FrameLayout.LayoutParams s = (FrameLayout.LayoutParams) ((SearchGoodsGridHolder) holder).gridContainer.getLayoutParams();
                s.topMargin = (int) (1 * Resources.getSystem().getDisplayMetrics().density);
            }
        }

        if (holder instanceof SearchGoodsListHolder) {
            // The divider is hidden under the last row of the list.
            if (i == getList().size() - 1) {
                ((SearchGoodsListHolder) holder).vDivider.setVisibility(View.GONE);
            }

            // 构造带删除线的原价文本
            if (!TextUtils.isEmpty(goods.getCstOldPrice())) {
                // The label before the price is three characters, so index 3 is the first price
                // character. The size span covers just that one character, and the strikethrough
                // runs from it to the end.
                String oldPrice = "原价：" + goods.getCstOldPrice();
                SpannableString spannableOldPrice = new SpannableString(oldPrice);
                spannableOldPrice.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 3, 3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableOldPrice.setSpan(new StrikethroughSpan(), 3, spannableOldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        holder.ivPhoto.setImageURI(URLConstant.parseImageUrl(goods.getCstPhotoUrl()));
        holder.tvGoodsName.setText(goods.getCstName());
        holder.tvPrice.setText(goods.getCstPrice());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the detail page URL, the goods id, a fixed threshold of "1" and
                // a flag enabling sharing.
                Intent intent = new Intent(context, GoodsInfoActivity.class);
                intent.putExtra("param_url", goods.getCstGoodsDetailUrl());
                intent.putExtra("goodsId", goods.getId());
                intent.putExtra("threshold", "1");
                intent.putExtra("param_support_share", true);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int ezGetItemViewType() {
        return listType;
    }

    /**
     * Base holder with the photo, name and price views every layout has. ButterKnife.bind in this
     * constructor uses the runtime class, so the grid and list subclasses get their extra view
     * bound by the same call.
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
