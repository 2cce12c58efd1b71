/*
 * Shows one post's images as square thumbnails, each a third of the screen width minus a fixed
 * margin, and reports taps by item position. refreshData replaces the backing list's contents and
 * redraws every item. onCreateViewHolder inflates the item layout, and the holder binds its image
 * view. onBindViewHolder then loads the parsed image URL, sizes the view and attaches the tap
 * handler. The listener is read only when a tap happens, so setting it after binding still takes
 * effect.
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
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoverImageAdapter extends RecyclerView.Adapter<DiscoverImageAdapter.DiscoverViewHolder> {
    /**
     * Owned by the adapter and never replaced; only its contents change.
     */
    private List<DiscoverBean.DiscoverImgBean> mDatas;
    private OnItemClickListener mListener;

    public DiscoverImageAdapter() {
        mDatas = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. data must not be null, because ArrayList.addAll throws on null.
     */
    public void refreshData(List<DiscoverBean.DiscoverImgBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_discover_img, parent, false);
        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverViewHolder holder, int position) {
        final DiscoverBean.DiscoverImgBean discoverImgBean = mDatas.get(position);
        if (discoverImgBean != null) {
            GlideUtil.loadImage(holder.itemView.getContext(), BaseURLConstant.parseImageUrl(discoverImgBean.getImg()), holder.imgRes);
            // The handler reports the position captured at bind time, not the holder's current
            // adapter position.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            });

            // Integer division: a screen width of 1080 gives (1080 - 100) / 3 = 326. Height uses
            // the same formula, so every cell is square.
            int width = (DisplayUtils.getScreenWidth() - 100) / 3;
            int height = (DisplayUtils.getScreenWidth() - 100) / 3;
            ViewGroup.LayoutParams layoutParams = holder.imgRes.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.imgRes.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ButterKnife.bind fills imgRes from the img_source view in the inflated item.
     */
    static class DiscoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_source)
        ImageView imgRes;

        DiscoverViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
