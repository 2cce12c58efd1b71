/*
 * Lists share targets, each shown as an icon from a drawable resource with a text label, and
 * reports taps with the tapped ShareItem itself. refreshData replaces the contents and redraws.
 * onBindViewHolder fills the icon and label and attaches a tap handler that reads the listener at
 * click time.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class DiscoverShareAdapter extends RecyclerView.Adapter<DiscoverShareAdapter.DiscoverShareHolder> {
    private List<ShareItem> mDatas;
    private OnItemClickListener mListener;

    public DiscoverShareAdapter() {
        mDatas = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the elements into the adapter's own list. data must not be null, because
     * ArrayList.addAll throws on null.
     */
    public void refreshData(List<ShareItem> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_share_list, parent, false);
        return new DiscoverShareHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverShareHolder holder, int position) {
        final ShareItem shareItem = mDatas.get(position);
        if (shareItem != null) {
            holder.txt.setText(shareItem.getText());
            // getImgRes must return a drawable resource id, because it is passed straight to
            // setImageResource.
            holder.imgRes.setImageResource(shareItem.getImgRes());
            // The handler captures the item object rather than its position, so the callback
            // receives the same ShareItem that was bound.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(shareItem);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ShareItem shareItem);
    }

    static class DiscoverShareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imgRes;
        @BindView(R.id.txt)
        TextView txt;

        DiscoverShareHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
