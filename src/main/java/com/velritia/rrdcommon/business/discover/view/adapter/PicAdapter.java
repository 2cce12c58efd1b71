/*
 * Shows up to nine chosen pictures followed by an add tile. Pictures are kept in mPics, and every
 * change goes through notifyDataSet. It rebuilds mData as a copy of mPics plus a trailing marker
 * bean whose path is "last" while there is room, then refreshes the list and tells the
 * data-changed listener. Binding reads only mData: the marker shows the add icon and passes taps
 * to the last-click listener, while each picture shows a close control that removes it.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.PicBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Pictures chosen so far, capped at MAX; getPics hands out this very list.
     */
    private List<PicBean> mPics = new ArrayList<>();
    /**
     * The list actually displayed: mPics in order, plus the marker bean at the end while fewer
     * than MAX pictures are held.
     */
    private List<PicBean> mData = new ArrayList<>();
    private static final int MAX = 9;

    private OnLastClickListener mOnLastClickListner;
    private OnDataChangedListener mOnDataChangedListener;

    public void setOnLastClickListener(OnLastClickListener listener) {
        this.mOnLastClickListner = listener;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.mOnDataChangedListener = listener;
    }

    /**
     * Starts with only the marker, so an empty adapter still shows one add tile.
     */
    public PicAdapter() {
        PicBean lastBean = new PicBean("last");
        mData.add(lastBean);
    }

    public void add(PicBean bean) {
        // Once nine pictures are held, further beans are dropped without any refresh or callback.
        if (mPics.size() < MAX) {
            mPics.add(bean);
            notifyDataSet();
        }
    }

    private void notifyDataSet() {
        mData.clear();
        mData.addAll(mPics);

        // Example: with 8 pictures mData has 9 entries, the last being the add tile; after a 9th
        // picture, mData holds exactly the 9 pictures and the tile is gone.
        if (mPics.size() < MAX) {
            PicBean lastBean = new PicBean("last");
            mData.add(lastBean);
        }
        notifyDataSetChanged();
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onDataChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pic_material, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            PicBean bean = mData.get(position);
            final String path = bean.getPath();
            // The marker is recognized by its path alone, so a real picture whose path were "last"
            // would be drawn as the add tile.
            if ("last".equals(path)) {
                viewHolder.ivPic.setImageResource(R.mipmap.add_pic_to_sel);
                viewHolder.vClose.setVisibility(View.GONE);
            } else {
                // A remote URL takes priority; the path is read as a local file only when the url
                // is empty.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    GlideUtil.loadImage(holder.itemView.getContext(), BaseURLConstant.parseImageUrl(bean.getUrl()), viewHolder.ivPic);
                } else {
                    viewHolder.ivPic.setImageURI(Uri.fromFile(new File(bean.getPath())));
                }
                viewHolder.vClose.setVisibility(View.VISIBLE);
            }
            viewHolder.vClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position indexes mData, but pictures come first there, so it equals the
                    // picture's index in mPics; the marker hides its close control.
                    mPics.remove(position);
                    notifyDataSet();
                }
            });
            viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a real picture do nothing; only the add tile notifies the listener.
                    if ("last".equals(path)) {
                        if (mOnLastClickListner != null) {
                            mOnLastClickListner.onLastClick();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.v_close)
        View vClose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Counts real pictures only, leaving out the add tile.
     */
    public int getPicsCount() {
        if (mPics == null) {
            return 0;
        }
        return mPics.size();
    }

    /**
     * Returns the backing list, not a copy; editing it does not rebuild mData or refresh the
     * display.
     */
    public List<PicBean> getPics() {
        return mPics;
    }

    public interface OnLastClickListener {
        void onLastClick();
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
