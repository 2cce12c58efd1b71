/*
 * Shows a goods item's properties as rows of name and value in a RecyclerView. Callers hand a list
 * to refreshData, which copies it into the adapter's own list and redraws. RecyclerView then asks
 * onCreateViewHolder for item_goods_params rows, and onBindViewHolder fills each row from the list
 * entry at its position.
 */
package com.velritia.rrdcommon.business.goods.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsParamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and never null, so getItemCount and binding work before the first
     * refresh.
     */
    private List<GoodsInfo.GoodsPropsBean> mDatas = new ArrayList<>();

    public void refreshData(List<GoodsInfo.GoodsPropsBean> datas) {
        // The caller's list is copied rather than kept, so later changes to it don't show until
        // the next refresh. A null or empty input leaves the list empty.
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_params, parent, false);
        return new GoodsParamViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so one bad row keeps the holder's
        // earlier text instead of crashing the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsParamViewHolder) {
            GoodsParamViewHolder viewHolder = (GoodsParamViewHolder) holder;
            GoodsInfo.GoodsPropsBean bean = mDatas.get(position);
            // A null entry is skipped, so a recycled holder keeps whatever text it showed before.
            if (bean != null) {
                viewHolder.txtParams.setText(bean.getName());
                viewHolder.txtValue.setText(bean.getProp_value());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class GoodsParamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_params)
        TextView txtParams;
        @BindView(R.id.txt_param_value)
        TextView txtValue;

        public GoodsParamViewHolder(View view) {
            super(view);
            // ButterKnife fills txtParams and txtValue from the row view through the matching
            // ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
