/*
 * Lists a product's spec groups, each as a title plus a wrapping row of values run by its own
 * SpecItemAdapter. Item adapters are cached by position, so a group's selection survives row
 * recycling. getSelectedProductBean collects the selected value of each cached group as a
 * "groupId:valueId" pair. It returns the first product whose props text contains every pair.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.Product;

import java.util.ArrayList;
import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.SpecHolder> {

    private Product product;
    private List<Product.GoodsPropsBean> goodsPropsBeanList;
    /**
     * Keyed by group position and filled on first bind, so a group that was never bound has no
     * entry.
     */
    private SparseArray<SpecItemAdapter> itemAdapters;

    public SpecAdapter(Product product) {
        this.product = product;
        goodsPropsBeanList = product.getGoods_props();
        itemAdapters = new SparseArray<>();
    }

    @Override
    public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_spec, parent, false);
        return new SpecHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecHolder viewHolder, int position) {
        final Context context = viewHolder.itemView.getContext();
        final Product.GoodsPropsBean bean = goodsPropsBeanList.get(position);
        viewHolder.tvSpecType.setText(bean.getName());

        // The layout manager is set only once per holder; a recycled holder keeps the one it
        // already has.
        if (viewHolder.rvSpecList.getLayoutManager() == null) {
            viewHolder.rvSpecList.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setScrollingEnabled(false).build());
        }
        // Reusing the cached adapter keeps its selection. Creating a new one would rebuild its
        // state from the beans through setStatus.
        if (itemAdapters.get(position) == null) {
            SpecItemAdapter adapter = new SpecItemAdapter(this, product, bean);
            itemAdapters.put(position, adapter);
            viewHolder.rvSpecList.setAdapter(adapter);
        } else {
            viewHolder.rvSpecList.setAdapter(itemAdapters.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return goodsPropsBeanList.size();
    }

    class SpecHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_spec_type)
        TextView tvSpecType;
        @BindView(R.id.rv_spec_list)
        RecyclerView rvSpecList;

        SpecHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Returns null as soon as a cached group has no selected value or that value's status is not
     * "1". Example: selected color 10 value 3 and size 20 value 7 give "10:3" and "20:7". The
     * first product whose props contains both is returned, and null is returned when none does.
     */
    public Product.ProductsBean getSelectedProductBean() {
        List<String> propList = new ArrayList<>();
        for (int i = 0; i < itemAdapters.size(); i++) {
            SpecItemAdapter adapter = itemAdapters.get(i);
            Product.GoodsPropsBean.GpsBean gpsBean = adapter.getSelGpsBean();
            if (gpsBean == null || !gpsBean.getStatus().equals("1")) {
                return null;
            }
            propList.add(gpsBean.getParentId() + ":" + gpsBean.getProp_vid());
        }
        for (Product.ProductsBean productBean :
                product.getProducts()) {
            boolean isBreak = false;
            for (String prop :
                    propList) {
                // A product that lacks any one pair is skipped, and the search moves on to the
                // next product.
                if (!productBean.getProps().contains(prop)) {
                    isBreak = true;
                }
            }
            if (!isBreak) {
                return productBean;
            }
        }
        return null;
    }
}
