/*
 * Shows the values of one spec group as checkboxes and keeps every value's status in step across
 * all groups: "0" selectable, "1" selected, "2" disabled. A click clears this group's previous
 * pick and marks the clicked value. It then reruns setStatus over the whole shared Product,
 * refreshes the parent SpecAdapter and posts a SpecEvent so listeners can re-read the selection.
 * Status lives on the Product beans shared by every group's adapter, so one adapter sees changes
 * made by another.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.business.goods.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecItemAdapter extends RecyclerView.Adapter<SpecItemAdapter.SpecItemHolder> {

    private List<Product.GoodsPropsBean.GpsBean> gpsBeanList;

    private SpecAdapter specAdapter;

    private Product product;
    private Product.GoodsPropsBean selGoodsPropsBean;
    /**
     * The value picked in this adapter's group; setStatus sets it from a status "1" value and a
     * click sets it directly, and SpecAdapter reads it.
     */
    private Product.GoodsPropsBean.GpsBean selGpsBean;

    public SpecItemAdapter(SpecAdapter specAdapter, Product product, Product.GoodsPropsBean goodsPropsBean) {
        this.specAdapter = specAdapter;
        this.product = product;
        this.selGoodsPropsBean = goodsPropsBean;
        gpsBeanList = goodsPropsBean.getGps();
        // Run at construction so statuses and parentIds are ready before the first bind and before
        // getSelGpsBean is read.
        setStatus();
        Log.i("temp", "new SpecItemAdapter");
    }

    @Override
    public SpecItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_tag, parent, false);
        return new SpecItemHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecItemHolder holder, int position) {
        Product.GoodsPropsBean.GpsBean gpsBean = gpsBeanList.get(position);
        holder.tvName.setText(gpsBean.getProp_value());

        // For "2" only enabled changes, so the checked state stays as the recycled view had it.
        switch (gpsBean.getStatus()) {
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
                if (selGpsBean != null) {
                    selGpsBean.setStatus("0");  // 清空之前选中的
                }
                // A CheckBox has already toggled itself when onClick runs, so clicking a checked
                // box yields "0" and deselects the value.
                gpsBean.setStatus(holder.tvName.isChecked() ? "1" : "0");

                selGpsBean = gpsBean;   // 记录选中的gps
                // setStatus reassigns selGpsBean only when this group has a "1" value, so after a
                // deselect it still points at the cleared value. That is why SpecAdapter also
                // checks its status.
                setStatus();

                // The whole outer list rebinds because values in other groups may have changed
                // status.
                specAdapter.notifyDataSetChanged();

                EventBus.getDefault().post(new SpecEvent(SpecEvent.SPEC_CHANGED));
            }
        });
    }

    @Override
    public int getItemCount() {
        return gpsBeanList.size();
    }

    public Product.GoodsPropsBean.GpsBean getSelGpsBean() {
        return selGpsBean;
    }

    /**
     * 重新计算每个规格值的状态：已选的保持不变，能与其他已选规格组成有库存商品的设为可选，否则设为不可选
     */
    private void setStatus() {
        // 被选择的配置ID + 配置val
        List<Product.GoodsPropsBean.GpsBean> selGpsBeans = new ArrayList<>();
        // Pass one collects every selected value across all groups. It stamps each one's group id
        // into parentId for building keys and refreshes selGpsBean for this adapter's own group.
        for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
                if (gpsBean.getStatus().equals("1")) {
                    if (selGoodsPropsBean.getId().equals(goodsPropsBean.getId())) {
                        selGpsBean = gpsBean;
                    }

                    gpsBean.setParentId(goodsPropsBean.getId());
                    selGpsBeans.add(gpsBean);
                }
            }
        }

        // Pass two rates each unselected value: its own key plus the selected keys of the other
        // groups must all be found in one product with positive stock. E.g. with 1:2 selected in
        // group 1, value 9 of group 3 is tested with "3:9" and "1:2", and it stays "2" if no
        // in-stock product has both.
        for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
                if (gpsBean.getStatus().equals("1")) { // 本来就被选了
                    Log.i("temp", "jump:" + gpsBean.getProp_value());
                    continue;
                }

                List<String> productPropText = new ArrayList<>();
                // 自己的gps加上
                productPropText.add(goodsPropsBean.getId() + ":" + gpsBean.getProp_vid());

                for (Product.GoodsPropsBean.GpsBean selGpsBean : selGpsBeans) {
                    if (goodsPropsBean.getId().equals(selGpsBean.getParentId())) // 自己选的，同规格的不算
                        continue;
                    productPropText.add(selGpsBean.getParentId() + ":" + selGpsBean.getProp_vid());
                }

                // The value starts as disabled and becomes "0" as soon as one product qualifies;
                // later products never set it back.
                gpsBean.setStatus("2");
                for (Product.ProductsBean productsBean : product.getProducts()) {
                    Log.i("temp", "productPropText:" + productsBean.getProps() + "=" + productsBean.getStock());

                    boolean missingProp = false;
                    for (String prop : productPropText) {
                        if (!productsBean.getProps().contains(prop)) {
                            missingProp = true;
                        }
                    }
                    if (!missingProp && StringUtil.parseInt(productsBean.getStock()) > 0) {
                        gpsBean.setStatus("0");
                    }
                }
            }
        }
    }

    class SpecItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        CheckBox tvName;

        SpecItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
