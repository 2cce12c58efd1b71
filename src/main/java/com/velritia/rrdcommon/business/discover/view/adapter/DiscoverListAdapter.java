/*
 * Renders a feed of discover posts, each with an author header, expandable text, a nested grid of
 * images, an optional goods card and share, download and publish controls. Every user action is
 * forwarded to one OnActionListener. refreshData and addData both feed the backing list and redraw
 * all items. onBindViewHolder casts the holder and hands it to bindItemView, which fills the text
 * fields, runs setImageList and setGoodsInfo, and then attaches the click handlers.
 * refreshShareCount raises one post's stored share count in place and redraws.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and never replaced. It is only cleared and appended to.
     */
    private List<DiscoverBean> mDatas;
    /**
     * May be null. Every handler checks it when the click happens, not at bind time.
     */
    private OnActionListener onActionListener;

    public DiscoverListAdapter() {
        mDatas = new ArrayList<>();
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener listener) {
        onActionListener = listener;
    }

    /**
     * A null or empty list leaves the adapter empty, and the redraw still happens through addData.
     */
    public void refreshData(List<DiscoverBean> data) {
        mDatas.clear();
        addData(data);
    }

    public void addData(List<DiscoverBean> data) {
        // Null or empty input appends nothing, but the notify below still runs, so an empty
        // refresh clears the screen.
        if (data != null && !data.isEmpty()) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_discover_list, parent, false);
        return new DiscoverListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught and handed to ExceptionUtil. This includes
        // a bad cast, an index error or a failure inside bindItemView. The row may then stay
        // partly bound.
        try {
            final DiscoverBean data = mDatas.get(position);
            // onCreateViewHolder only creates DiscoverListViewHolder, so this cast holds for
            // holders this adapter made.
            DiscoverListViewHolder viewHolder = (DiscoverListViewHolder) holder;
            if (data != null) {
                bindItemView(data, viewHolder);
            }
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(DiscoverBean data, DiscoverListViewHolder viewHolder) {
        String name = "";
        String faceImg = "";
        // Type "1" takes the header from shop_info's name and share image. Any other type takes
        // nickname and avatar. With type "1" and no shop_info, both values stay "".
        if ("1".equals(data.getType())) {
            DiscoverBean.ShopInfo shopInfo = data.getShop_info();
            if (shopInfo != null) {
                name = shopInfo.getName();
                faceImg = shopInfo.getShare_img();
            }
        } else {
            name = data.getNickname();
            faceImg = data.getAvatar();
        }
        if (StringUtil.isNotEmpty(name)) {
            viewHolder.txtNickName.setText(name);
        } else {
            // Cleared explicitly so a recycled holder does not keep the previous post's name.
            viewHolder.txtNickName.setText("");
        }
        GlideUtil.loadCircleImage(viewHolder.itemView.getContext(), BaseURLConstant.parseImageUrl(faceImg), viewHolder.imgHead);
        viewHolder.txtTime.setText(data.getCreated_at_now());
        viewHolder.txtContent.setText(data.getDescription());
        // The count is concatenated as stored: a share_num of "5" shows "5人发圈".
        String numStr = data.getShare_num() + "人发圈";
        viewHolder.txtPublishNum.setText(numStr);

        setImageList(data, viewHolder);
        setGoodsInfo(data, viewHolder);

        // The share icon shows when status is "40" or type is "1". INVISIBLE rather than GONE
        // keeps its space, so the row layout does not shift.
        if ("40".equals(data.getStatus()) || "1".equals(data.getType())) {
            viewHolder.imgShare.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgShare.setVisibility(View.INVISIBLE);
        }

        viewHolder.longClickedContent.setLongClickable(true);
        // Returning false reports the long press as not consumed to the framework.
        viewHolder.longClickedContent.setOnLongClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.onLongClickTxt(data);
            }
            return false;
        });

        viewHolder.clipImgView.setOnClickListener(v -> {
            // The view hides itself before the double-click check, so even a tap that the check
            // drops still hides it. A tap that passes sends the same onLongClickTxt callback as a
            // long press.
            viewHolder.clipImgView.setVisibility(View.GONE);
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) {
                onActionListener.onLongClickTxt(data);
            }
        });

        viewHolder.btnDownload.setOnClickListener(v -> {
            // Taps that AppTools.isFastDoubleClick flags are dropped. The same guard wraps each
            // button below.
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) {
                onActionListener.onClickDownload(data);
            }
        });

        viewHolder.btnPublish.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) {
                onActionListener.onClickPublish(data);
            }
        });

        viewHolder.llGoodsInfo.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) {
                // Only the goods id is passed on, not the goods info object.
                onActionListener.onClickGoods(data.getGoods_id());
            }
        });

        viewHolder.imgAction.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) {
                onActionListener.onClickAction(data);
            }
        });

        viewHolder.imgShare.setOnClickListener(v -> {
            if (AppTools.isFastDoubleClick()) return;
            if (onActionListener != null) {
                onActionListener.onClickShare(data);
            }
        });
    }

    /**
     * A recycled holder reuses its nested grid's layout manager and adapter when they already have
     * the right types, so only the data changes. New ones are created only on first use: a
     * three-column GridLayoutManager and a DiscoverImageAdapter. A null or empty image list hides
     * the grid.
     */
    private void setImageList(DiscoverBean data, DiscoverListViewHolder viewHolder) {
        final List<DiscoverBean.DiscoverImgBean> imageList = data.getDiscover_img();
        if (imageList != null && !imageList.isEmpty()) {
            viewHolder.listImg.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager manager = viewHolder.listImg.getLayoutManager();
            RecyclerView.Adapter adapter = viewHolder.listImg.getAdapter();

            if (!(manager instanceof GridLayoutManager)) {
                manager = new GridLayoutManager(viewHolder.itemView.getContext(), 3);
            }
            if (!(adapter instanceof DiscoverImageAdapter)) {
                adapter = new DiscoverImageAdapter();
            }
            viewHolder.listImg.setLayoutManager(manager);
            viewHolder.listImg.setAdapter(adapter);
            DiscoverImageAdapter imageAdapter = (DiscoverImageAdapter) adapter;
            imageAdapter.refreshData(imageList);
            // Replaced on every bind and captures this post's imageList, so a tap reports the
            // position within this post's images.
            imageAdapter.setOnItemClickListener(position -> {
                if (null != onActionListener) {
                    onActionListener.onClickImage(position, imageList);
                }
            });
        } else {
            viewHolder.listImg.setVisibility(View.GONE);
        }
    }

    /**
     * With no goods info the card is hidden and nothing else is set. The goods image loads only
     * when the parsed URL is non-empty.
     */
    private void setGoodsInfo(DiscoverBean data, DiscoverListViewHolder viewHolder) {
        final DiscoverBean.GoodsInfoBean goodsInfo = data.getGoods_info();
        viewHolder.llGoodsInfo.setVisibility(goodsInfo == null ? View.GONE : View.VISIBLE);
        if (goodsInfo == null) return;
        final String img = BaseURLConstant.parseImageUrl(goodsInfo.getImg());
        if (StringUtil.isNotEmpty(img)) {
            GlideUtil.loadImage(viewHolder.itemView.getContext(), img, viewHolder.imgGoods);
        }
        viewHolder.txtGoodsDesc.setText(goodsInfo.getTitle());
        // The amount goes through StringUtil.parseAmountToStr and gets a yuan sign in front of it.
        String priceStr = "￥" + StringUtil.parseAmountToStr(goodsInfo.getPrice());
        viewHolder.txtGoodsPrice.setText(priceStr);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ButterKnife.bind in the constructor fills every annotated field from the inflated item view.
     */
    static class DiscoverListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.txt_nick_name)
        TextView txtNickName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.img_action)
        ImageView imgAction;
        @BindView(R.id.txt_content)
        ExpandableTextView txtContent;
        @BindView(R.id.clip_img_view)
        ImageView clipImgView;
        @BindView(R.id.expandable_text)
        TextView longClickedContent;
        @BindView(R.id.list_img)
        RecyclerView listImg;

        @BindView(R.id.ll_goods_info)
        ConstraintLayout llGoodsInfo;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.txt_goods_desc)
        TextView txtGoodsDesc;
        @BindView(R.id.txt_goods_price)
        TextView txtGoodsPrice;

        @BindView(R.id.img_share)
        ImageView imgShare;
        @BindView(R.id.txt_publish_num)
        TextView txtPublishNum;
        @BindView(R.id.btn_download)
        Button btnDownload;
        @BindView(R.id.btn_publish)
        Button btnPublish;

        DiscoverListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds the first post whose id equals discoverId, parses its share_num with
     * StringUtil.parseInt, adds one and stores the result back as a string, so "7" becomes "8".
     * The loop stops at the first match. The redraw runs even when nothing matched. discoverId
     * must be non-null because equals is called on it.
     */
    public void refreshShareCount(String discoverId) {
        for (DiscoverBean discoverBean : mDatas) {
            if (discoverId.equals(discoverBean.getId())) {
                int shareNum = StringUtil.parseInt(discoverBean.getShare_num()) + 1;
                discoverBean.setShare_num(String.valueOf(shareNum));
                break;
            }
        }
        notifyDataSetChanged();
    }
}
