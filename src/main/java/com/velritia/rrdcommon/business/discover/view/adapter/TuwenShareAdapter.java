/*
 * Lists share targets, each a label with an icon taken from a resource id in its TuwenShareItem.
 * The list is replaced only as a whole through refreshData. A tap hands the tapped item to the
 * click listener, and the adapter keeps no selection of its own.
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
import com.velritia.rrdcommon.business.discover.model.TuwenShareItem;

import java.util.ArrayList;
import java.util.List;

public class TuwenShareAdapter extends RecyclerView.Adapter<TuwenShareAdapter.DiscoverShareHolder> {

    private List<TuwenShareItem> mDatas = new ArrayList<>();

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Clears first, so the new list fully replaces the old one; a null list would throw from
     * addAll.
     */
    public void refreshData(List<TuwenShareItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscoverShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DiscoverShareHolder(inflater.inflate(R.layout.item_share_tuwen,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DiscoverShareHolder holder, int position) {
        final TuwenShareItem item = mDatas.get(position);
        if (item != null) {
            holder.txt.setText(item.getText());
            // getImgRes is used as a drawable resource id, not a URL, so each item must carry a
            // valid resource.
            holder.imgRes.setImageResource(item.getImgRes());
            // Only an item whose text equals this fixed string gets the recommend badge; every
            // other row hides it, which also resets recycled rows.
            if ("\u670b\u53cb\u5708".equals(item.getText())) {
                holder.imgRecommend.setVisibility(View.VISIBLE);
            } else {
                holder.imgRecommend.setVisibility(View.GONE);
            }
            // With no listener set, taps have no effect.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(item);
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
        ImageView imgRes;
        @BindView(R.id.iv_recommend)
        ImageView imgRecommend;
        @BindView(R.id.txt)
        TextView txt;

        DiscoverShareHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TuwenShareItem model);
    }
}
