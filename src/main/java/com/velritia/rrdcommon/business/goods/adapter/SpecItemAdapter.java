/*
 * Shows the values of one spec group as checkboxes and keeps a status string on each value bean:
 * "0" selectable, "1" selected, "2" disabled. A click stores the tapped value's new status and
 * resets this group's previous selection. setStatus then recomputes every unselected value of the
 * product against in-stock products, the parent SpecAdapter is notified, and a SpecEvent is
 * posted. The statuses live on the shared Product beans, so each group's adapter sees the
 * selections made in the others.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecItemAdapter extends RecyclerView.Adapter<SpecItemAdapter.SpecItemHolder> {
    private Product product;
    /**
     * The group this adapter shows. setStatus compares its id to decide which selected bean
     * becomes selGpsBean.
     */
    private Product.GoodsPropsBean selGoodsPropsBean;
    private List<Product.GoodsPropsBean.GpsBean> gpsBeanList;
    /**
     * This group's most recently tapped or preselected value, or null.
     * SpecAdapter.getSelectedProductBean reads it and accepts it only while its status is "1".
     */
    private Product.GoodsPropsBean.GpsBean selGpsBean;
    private SpecAdapter specAdapter;

    public SpecItemAdapter(SpecAdapter specAdapter, Product product, Product.GoodsPropsBean bean) {
        this.specAdapter = specAdapter;
        this.product = product;
        this.selGoodsPropsBean = bean;
        gpsBeanList = bean.getGps();
        // Runs before the first bind so preselected values are picked up and values with no
        // matching stock already show as disabled.
        setStatus();
        Log.i("temp", "new SpecItemAdapter");
    }

    @Override
    public SpecItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_spec_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecItemHolder holder, int position) {
        final Product.GoodsPropsBean.GpsBean bean = gpsBeanList.get(position);
        holder.tvName.setText(bean.getProp_value());
        // Status "2" only disables the box and leaves its checked state as the recycled view had
        // it. Any other string changes neither state.
        switch (bean.getStatus()) {
            case "0":
                holder.tvName.setEnabled(true);
                holder.tvName.setChecked(false);
                break;
            case "1":
                holder.tvName.setEnabled(true);
                holder.tvName.setChecked(true);
                break;
            case "2":
                holder.tvName.setEnabled(false);
                break;
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous selection is reset to "0" before the tapped value is recorded, so
                // taps alone leave at most one value of this group at "1".
                if (selGpsBean != null) {
                    selGpsBean.setStatus("0");
                }
                // The checkbox has already toggled when this runs. Tapping the selected value
                // therefore stores "0" and deselects it, while selGpsBean still points at that
                // bean.
                String status = holder.tvName.isChecked() ? "1" : "0";
                bean.setStatus(status);
                selGpsBean = bean;
                setStatus();
                // The parent is notified rather than this adapter because setStatus changes value
                // statuses in every group.
                specAdapter.notifyDataSetChanged();
                // Subscribers on the default EventBus learn that the spec selection changed.
                EventBus.getDefault().post(new SpecEvent(SpecEvent.SPEC_CHANGED));
            }
        });
    }

    @Override
    public int getItemCount() {
        return gpsBeanList.size();
    }

    class SpecItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        CheckBox tvName;

        SpecItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public Product.GoodsPropsBean.GpsBean getSelGpsBean() {
        return selGpsBean;
    }

    // Marks every unselected value as selectable ("0") if some in-stock product matches it
    // together with the current selections, otherwise as disabled ("2")
    private void setStatus() {
        // First pass: collects every selected value in all groups and stamps it with its group id
        // as parentId, which the pair strings below need. The selected value of this adapter's own
        // group becomes selGpsBean.
        List<Product.GoodsPropsBean.GpsBean> priorGpsBeanList = new ArrayList<>();
        for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
                if (gpsBean.getStatus().equals("1")) {
                    if (selGoodsPropsBean.getId().equals(goodsPropsBean.getId())) {
                        selGpsBean = gpsBean;
                    }
                    gpsBean.setParentId(goodsPropsBean.getId());
                    priorGpsBeanList.add(gpsBean);
                }
            }
        }
        for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
                if (gpsBean.getStatus().equals("1")) {
                    Log.i("temp", "jump:" + gpsBean.getProp_value());
                    continue;
                }
                // The pairs to test are the candidate value plus the selections of every other
                // group. The candidate's own group is left out because the candidate would replace
                // it. Example: testing size "20:8" with color "10:3" selected gives ["20:8",
                // "10:3"].
                List<String> propList = new ArrayList<>();
                propList.add(goodsPropsBean.getId() + ":" + gpsBean.getProp_vid());
                for (Product.GoodsPropsBean.GpsBean bean :
                        priorGpsBeanList) {
                    if (goodsPropsBean.getId().equals(bean.getParentId())) {
                        continue;
                    }
                    propList.add(bean.getParentId() + ":" + bean.getProp_vid());
                }
                // The candidate starts disabled. It becomes "0" only if some product contains
                // every pair and its stock parses above zero, e.g. a stock of "0" or no matching
                // product leaves it at "2".
                gpsBean.setStatus("2");
                for (Product.ProductsBean productsBean :
                        product.getProducts()) {
                    Log.i("temp", "productPropText:" + productsBean.getProps() + "=" + productsBean.getStock());
                    boolean isBreak = false;
                    for (String prop :
                            propList) {
                        if (!productsBean.getProps().contains(prop)) {
                            isBreak = true;
                        }
                    }
                    if (isBreak) {
                        continue;
                    }
                    if (StringUtil.parseInt(productsBean.getStock()) > 0) {
                        gpsBean.setStatus("0");
                    }
                }
            }
        }
    }
}
