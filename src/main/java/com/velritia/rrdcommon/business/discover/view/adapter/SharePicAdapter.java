/*
 * Shows share images in a list where each tap toggles that image's selected flag on its own bean.
 * The selection lives in the DiscoverImgBean objects, not in the adapter, so getSelectedImageUrls
 * just scans the beans and turns the chosen image paths into full URLs. Data arrives either as a
 * whole list through refreshData or one image at a time through addPic.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SharePicAdapter extends RecyclerView.Adapter<SharePicAdapter.DiscoverShareHolder> {

    /**
     * Holds references to the beans passed in, so toggles made here are seen by anyone else
     * holding the same beans.
     */
    private List<DiscoverBean.DiscoverImgBean> mDatas = new ArrayList<>();

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Copies the given items into the internal list; a null list would throw from addAll.
     */
    public void refreshData(List<DiscoverBean.DiscoverImgBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Wraps a bare image path in a new bean and appends it at the end.
     */
    public void addPic(String pic) {
        DiscoverBean.DiscoverImgBean bean = new DiscoverBean.DiscoverImgBean();
        bean.setImg(pic);
        mDatas.add(bean);
        notifyDataSetChanged();
    }

    public List<String> getSelectedImageUrls() {
        List<String> strings = new ArrayList<>();
        // Keeps list order; e.g. with three images where the first and third are selected, it
        // returns two URLs, first then third.
        for (int i = 0; i < mDatas.size(); i++) {
            DiscoverBean.DiscoverImgBean bean = mDatas.get(i);
            if (bean.isExtShareSelected()) {
                strings.add(BaseURLConstant.parseImageUrl(bean.getImg()));
            }
        }
        return strings;
    }

    @NonNull
    @Override
    public DiscoverShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DiscoverShareHolder(inflater.inflate(R.layout.item_share_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DiscoverShareHolder holder, int position) {
        final DiscoverBean.DiscoverImgBean bean = mDatas.get(position);
        // A null entry is skipped, so the row keeps whatever it showed before.
        if (bean != null) {
            if (bean.isExtShareSelected()) {
                holder.ivCheck.setImageResource(R.mipmap.pic_selected);
            } else {
                holder.ivCheck.setImageResource(R.mipmap.unselected);
            }
            GlideUtil.loadImage(holder.itemView.getContext(), BaseURLConstant.parseImageUrl(bean.getImg()), holder.image);
            holder.itemView.setOnClickListener(v -> {
                // Flips the flag on the bean itself and redraws every row so the check icon
                // follows; the listener then receives the bean in its new state.
                bean.setExtShareSelected(!bean.isExtShareSelected());
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class DiscoverShareHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView image;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        DiscoverShareHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DiscoverBean.DiscoverImgBean model);
    }
}
