/*
 * Lists products found by a search, each row with an image, a title and a check icon. The row
 * whose id equals goodsId, fixed at construction, shows the selected icon and all others the
 * unselected one; the adapter never changes that choice itself. A row tap reports the bean and its
 * position to the item-click listener unless AppTools.isFastDoubleClick returns true. Binding
 * errors are caught and passed to ExceptionUtil instead of being thrown.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的商品列表
 */
public class SearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list through initData, so getItemCount works before any data arrives.
     */
    private List<SearchGoodsBean> mDatas;
    /**
     * With the no-argument constructor this stays null and no row is marked selected.
     */
    private String goodsId;		//选中的商品ID
    private SearchGoodsAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(SearchGoodsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchGoodsAdapter() {
        initData();
    }

    public SearchGoodsAdapter(String goodsId){
        this.goodsId = goodsId;
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * Adopts the caller's list as the backing list without copying it, so later refreshData and
     * addData calls modify that same list.
     */
    public void setData(List<SearchGoodsBean> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place; a null argument simply leaves the list empty.
     */
    public void refreshData(List<SearchGoodsBean> datas) {
        this.mDatas.clear();
        if(datas != null) {
            this.mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, then redraws all of them.
     */
    public void addData(List<SearchGoodsBean> datas) {
        this.mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_search_goods, parent, false);
        return new SearchGoodsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding a row is handed to ExceptionUtil.showException instead of
        // propagating out of the adapter.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchGoodsAdapter.ViewHolder) {
            Context context = holder.itemView.getContext();
            SearchGoodsAdapter.ViewHolder viewHolder = (SearchGoodsAdapter.ViewHolder) holder;
            final SearchGoodsBean bean = mDatas.get(position);
            viewHolder.tvName.setText(bean.getTitle());
            GlideUtil.loadImage(context, BaseURLConstant.parseImageUrl(bean.getImg()), viewHolder.ivImg);
            // The bean's id is the receiver, so when goodsId is null the comparison is false and
            // the row shows unselected.
            if (bean.getId().equals(goodsId)) {
                viewHolder.ivCheck.setImageResource(R.mipmap.selected);
            } else {
                viewHolder.ivCheck.setImageResource(R.mipmap.unselected);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the check reports a fast repeat click, the tap is dropped and the
                    // listener is not called.
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        // position was captured at bind time; each data change here calls
                        // notifyDataSetChanged, which rebinds rows and refreshes it.
                        onItemClickListener.onItemClick(bean, position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCheck)
        ImageView ivCheck;
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchGoodsBean model, int position);
    }

}
