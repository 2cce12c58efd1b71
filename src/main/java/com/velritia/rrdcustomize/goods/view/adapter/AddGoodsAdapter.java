/*
 * Binds discounted goods into grid or list rows of an EZRecyclerView, with one listType deciding
 * the layout for every row. Each row shows an image, title, price and sold count, plus an old
 * price only when original_price parses above zero. Tapping the row opens the goods detail page in
 * WebActivity. Tapping the cart icon asks the presenter for the item's SKU data. Both holder kinds
 * share their fields through AddGoodsHolder, and the list holder adds a divider that is hidden on
 * the last row.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.DiscountGoods;
import com.velritia.rrdcustomize.goods.presenter.AddGoodsPresenter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

public class AddGoodsAdapter extends EZRecyclerView.EZAdapter<DiscountGoods, AddGoodsAdapter.AddGoodsHolder> {

    /**
     * 1 selects the grid layout and 2 the list layout. Any other value, including the default 0,
     * makes ezOnCreateViewHolder return null, so setListType must be called before rows are
     * created.
     */
    private int listType; //当前item类型
    private AddGoodsPresenter presenter;

    public AddGoodsAdapter(AddGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public AddGoodsHolder ezOnCreateViewHolder(ViewGroup view, int viewType, final Context context) {
        if (viewType == 1) {
            return new AddGoodsGridHolder(
                    LayoutInflater.from(view.getContext())
                            .inflate(R.layout.item_goods_grid, view, false));
        } else if (viewType == 2) {
            return new AddGoodsListHolder(
                    LayoutInflater.from(view.getContext())
                            .inflate(R.layout.item_goods_list, view, false));
        }
        return null;
    }

    @Override
    public void ezOnBindViewHolder(AddGoodsHolder holder, int position, final Context context, final DiscountGoods goods) {
        // The holder's class, not listType, decides the branches below, so each row is drawn to
        // match the layout it was inflated from.
        boolean isGrid = holder instanceof AddGoodsGridHolder;
        boolean isList = holder instanceof AddGoodsListHolder;

        //列表底部分割线
        if (isList) {
            AddGoodsListHolder addGoodsListHolder = (AddGoodsListHolder) holder;
            // With 5 goods, position 4 gets GONE and positions 0 to 3 get VISIBLE. Both states are
            // set because holders are reused across positions.
            if (position == getList().size() - 1) {
                addGoodsListHolder.vDivider.setVisibility(View.GONE);
            } else {
                addGoodsListHolder.vDivider.setVisibility(View.VISIBLE);
            }
        }

        // original_price only decides whether the old price is visible; the text shown comes from
        // getCstOldPrice.
        float oprice = StringUtil.parseFloat(goods.getOriginal_price());
        holder.ivPhoto.setImageURI(URLConstant.parseImageUrl(goods.getImg()));
        holder.tvGoodsName.setText(goods.getTitle());
        holder.tvPrice.setText(goods.getPrice());

        //原价
        if (isList) {
            if (oprice > 0) {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString("原价：" + goods.getCstOldPrice());
                // The prefix 原价： is three characters long, so index 3 is the first character of
                // the old-price text. Only that character is shrunk (span 3 to 4), and everything
                // from index 3 to the end is struck through.
                ss.setSpan(new AbsoluteSizeSpan(AppTools.getDimensionPixelSize(R.dimen.super_small_font_size)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StrikethroughSpan(), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvOldPrice.setText(ss);
            } else {
                holder.tvOldPrice.setVisibility(View.GONE);
            }
        }
        if (isGrid) {
            // Grid rows show the old-price text as it is, with no prefix or spans.
            if (oprice > 0) {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText(goods.getCstOldPrice());
            } else {
                holder.tvOldPrice.setVisibility(View.GONE);
            }
        }
        holder.tvSoldCount.setText(goods.getCstSoldCount());

        //商品详情点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("param_url", goods.getDetail_url());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "商品详情");
                context.startActivity(intent);
            }
        });

        holder.ivShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument is "1" only when is_sku equals "1"; any other value, null included,
                // sends "0".
                if ("1".equals(goods.getIs_sku())) {
                    presenter.reqGoodsSKU(goods.getId(), "1");
                } else {
                    presenter.reqGoodsSKU(goods.getId(), "0");
                }
            }
        });
    }

    @Override
    public int ezGetItemViewType() {
        // Returned for every position, so all rows use one layout at a time.
        return listType;
    }

    class AddGoodsHolder extends RecyclerView.ViewHolder {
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

        public AddGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind in the base constructor looks up the binding by the holder's runtime class,
     * so vDivider is filled here too.
     */
    class AddGoodsListHolder extends AddGoodsHolder {
        @BindView(R.id.v_divider)
        View vDivider;

        public AddGoodsListHolder(View itemView) {
            super(itemView);
        }
    }

    class AddGoodsGridHolder extends AddGoodsHolder {
        public AddGoodsGridHolder(View itemView) {
            super(itemView);
        }
    }
}
