/*
 * Lists a goods item's service labels, each row showing a logo image, a title and a description.
 * refreshData copies the caller's labels into the adapter's list and redraws. RecyclerView
 * inflates item_service_list rows through onCreateViewHolder and fills them in onBindViewHolder
 * from the label at that position. The logo is loaded into a Fresco SimpleDraweeView.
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
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null and starts empty, so the count is zero until refreshData supplies labels.
     */
    private List<GoodsInfo.GoodsLabelBean> mDatas = new ArrayList<>();

    public void refreshData(List<GoodsInfo.GoodsLabelBean> datas) {
        // Null or empty input clears the list. The copy keeps later edits to the caller's list off
        // screen until the next refresh.
        mDatas.clear();
        if (datas != null && !datas.isEmpty()) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_list, parent, false);
        return new ServiceListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions from binding are printed and dropped, leaving the row with its earlier
        // content.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceListViewHolder) {
            ServiceListViewHolder viewHolder = (ServiceListViewHolder) holder;
            GoodsInfo.GoodsLabelBean bean = mDatas.get(position);
            // A null label is skipped, so a recycled row keeps the text and image it last showed.
            if (bean != null) {
                viewHolder.txtLabel.setText(bean.getTitle());
                viewHolder.txtDesc.setText(bean.getContent());
                // The raw logo value goes through BaseURLConstant.parseImageUrl before it is
                // handed to the image view.
                viewHolder.icon.setImageURI(BaseURLConstant.parseImageUrl(bean.getLogo()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ServiceListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_label)
        SimpleDraweeView icon;
        @BindView(R.id.txt_label)
        TextView txtLabel;
        @BindView(R.id.txt_desc)
        TextView txtDesc;

        public ServiceListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
