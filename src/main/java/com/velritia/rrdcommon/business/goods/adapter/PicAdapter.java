/*
 * Shows a grid of comment images, where picture URLs load through GlideUtil and any other media
 * gets a placeholder and then a frame decoded in the background by MediaDecoder. Each row's view
 * tag holds the URL it was last bound to, so a frame that finishes late for a recycled row is
 * dropped. The urls array used by the full-screen viewer is built only in refreshData, so tapping
 * a row after only setData or addData opens nothing until refreshData has run.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.utils.MediaDecoder;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnClickListener;
    /**
     * Parsed image URLs in the same order as mDatas at the last refreshData; passed whole to
     * PicViewerActivity.
     */
    private String[] urls;

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    private List<GoodsCommentBean.ImgBean> mDatas;
    private Callback mCallback;

    private int currentPosition = 0;

    public PicAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later refreshData and addData calls
     * clear and append to that same list.
     */
    public void setData(List<GoodsCommentBean.ImgBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void refreshData(List<GoodsCommentBean.ImgBean> data) {
        // A null argument leaves the list empty, and the loop below then builds a zero-length urls
        // array.
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        if (mDatas != null) {
            urls = new String[mDatas.size()];
            int i = 0;
            // With two beans, urls gets length 2, and urls[0] and urls[1] hold the parsed forms of
            // their img values.
            for (GoodsCommentBean.ImgBean data1 : mDatas) {
                urls[i] = BaseURLConstant.parseImageUrl(data1.getImg());
                i++;
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<GoodsCommentBean.ImgBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Stores the position and rebinds every row.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failure while binding one row is reported through ExceptionUtil instead of crashing
        // the list, which can leave that row partly bound.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            String url = BaseURLConstant.parseImageUrl(mDatas.get(position).getImg());
            if (!AppTools.isPic(url)) {
                // Not a picture: show a placeholder and load a frame of the media in the background
                viewHolder.pic.setImageResource(R.mipmap.ico_default);
                // The tag lets the decode callback check that this recycled view still shows the
                // same URL.
                viewHolder.pic.setTag(url);
                MediaDecoder.create().setType(MediaMetadataRetriever.OPTION_CLOSEST_SYNC).setListener(new MediaDecoder.OnMediaDecoderListener() {
                    @Override
                    public void onDecodeFrame(String url, Bitmap bitmap) {
                        String s = (String) viewHolder.pic.getTag();
                        // If the row was rebound from URL A to URL B before A's frame arrived, the
                        // tag is B, so A's bitmap is ignored.
                        if (s != null && s.equals(url)) {
                            viewHolder.pic.setImageBitmap(bitmap);
                        }
                    }
                }).start(url);
            } else {
                // Overwriting the tag here makes a pending decode from this row's earlier
                // non-picture URL fail the check above.
                viewHolder.pic.setTag(url);
                GlideUtil.loadImage(viewHolder.itemView.getContext(), url, viewHolder.pic);
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap that comes too soon after the previous one.
                    if (AppTools.isFastDoubleClick()) return;

                    // Stays empty until refreshData has run with at least one item.
                    if (urls == null || urls.length <= 0) {
                        return;
                    }
                    Intent intent = new Intent(viewHolder.itemView.getContext(), PicViewerActivity.class);

                    intent.putExtra("IMAGE_ARRAY", urls);
                    // The position is fixed when the row is bound and is used as the viewer's
                    // starting index into urls.
                    intent.putExtra("POSITION",position);
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        ImageView pic;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills pic from the view with id R.id.pic in the inflated item_pic layout.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsCommentBean.ImgBean bean);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onThumbPictureClick(ImageView image, List<ImageView> sharedImages, List<String> imageUrls);
    }
}
