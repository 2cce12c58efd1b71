/*
 * Lists a product's spec groups, one row per group, and gives each row a chip-style inner list of
 * values driven by its own SpecItemAdapter. Inner adapters are cached by row position, so their
 * recorded selection survives the rebinds that SpecItemAdapter triggers through
 * notifyDataSetChanged. getSelectedProductBean reads each cached adapter's chosen value and looks
 * for the product entry whose props contain all of them.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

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
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.business.goods.model.Product;

import java.util.ArrayList;
import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.SpecHolder> {

    private List<Product.GoodsPropsBean> goodsPropsBeanList;

    private Product product;

    /**
     * 存储刷新的adapter用
     */
    private SparseArray<SpecItemAdapter> itemAdapters;

    public SpecAdapter(Product product) {
        this.product = product;
        goodsPropsBeanList = product.getGoods_props();

        itemAdapters = new SparseArray<>();
    }

    @Override
    public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec, parent, false);
        return new SpecHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SpecHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Product.GoodsPropsBean goodsPropsBean = goodsPropsBeanList.get(position);
        holder.tvSpecType.setText(goodsPropsBean.getName());

        // The layout manager is set once per holder; a recycled holder already carries one and
        // keeps it.
        if (holder.rvSpecList.getLayoutManager() == null) {
            holder.rvSpecList.setLayoutManager(ChipsLayoutManager.newBuilder(context)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setScrollingEnabled(false)
                    .build());
        }

        // Reusing the cached adapter for this position keeps its selGpsBean and avoids rerunning
        // its constructor's status pass on every rebind.
        if (itemAdapters.get(position) == null) {
            itemAdapters.put(position, new SpecItemAdapter(this, product, goodsPropsBean));
        }
        holder.rvSpecList.setAdapter(itemAdapters.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsPropsBeanList.size();
    }

    /**
     * 判断所有规格是否被选择
     */
    public Product.ProductsBean getSelectedProductBean() {
        // Builds one "groupId:valueId" key per cached group, e.g. group 5 with value 12 gives
        // "5:12". A group with no selected value, or whose selected value's status is not "1",
        // makes the whole result null.
        List<String> props = new ArrayList<>();
        for (int i = 0; i < itemAdapters.size(); i++) {
            SpecItemAdapter itemAdapter = itemAdapters.get(i);
            Product.GoodsPropsBean.GpsBean selGpsBean = itemAdapter.getSelGpsBean();

            if (selGpsBean != null && selGpsBean.getStatus().equals("1")) {
                props.add(selGpsBean.getParentId() + ":" + selGpsBean.getProp_vid());

            } else {
                return null;
            }
        }

        // Returns the first product whose props contain every key; stock is not checked here, and
        // null comes back when no product matches.
        for (Product.ProductsBean productsBean : product.getProducts()) {
            boolean missingProp = false;
            for (String prop : props) {
                if (!productsBean.getProps().contains(prop)) {
                    missingProp = true;
                }
            }
            if (!missingProp)
                return productsBean;
        }

        return null;
    }

    class SpecHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_spec_type)
        TextView tvSpecType;
        @BindView(R.id.rv_spec_list)
        RecyclerView rvSpecList;

        SpecHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
