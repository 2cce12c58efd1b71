/*
 * Shows a logistics tracking timeline, one row per LogisticsBean.DataBean with its context text,
 * time and status. Row zero draws the start line and circle, and every other row draws the normal
 * circle, with the normal line shown on every row. setData keeps the given list and redraws every
 * row, and binding reads it by position. Each bind turns off recycling for its holder and sets all
 * four marker views in both branches, and any exception is passed to ExceptionUtil.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Timeline entries in display order. Index 0 is the entry drawn with the start marker.
     */
    private List<LogisticsBean.DataBean> mDatas;
    private OnItemClickListener mOnClickListener;
    private int currentPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(LogisticsBean.DataBean bean);
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public LogisticsAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list, not a copy. A null list would make getItemCount throw.
     */
    public void setData(List<LogisticsBean.DataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_logistics,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception from one entry is reported through ExceptionUtil rather than stopping the
        // layout pass.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // With recycling turned off, RecyclerView does not return this holder to its pool, so
            // it is not reused for another position.
            holder.setIsRecyclable(false);
            LogisticsBean.DataBean bean = mDatas.get(position);
            viewHolder.txtContext.setText(bean.getContext());
            viewHolder.txtTime.setText(bean.getFtime());
            viewHolder.txtStatus.setText(bean.getStatus());
            // the first entry uses the start marker instead of the normal circle
            if (position == 0) {
                viewHolder.lineStart.setVisibility(View.VISIBLE);
                viewHolder.circleStart.setVisibility(View.VISIBLE);
                viewHolder.lineNormal.setVisibility(View.VISIBLE);
                viewHolder.circleNormal.setVisibility(View.GONE);
            } else {
                // Both branches set all four views, so no marker state from an earlier bind
                // carries over.
                viewHolder.lineStart.setVisibility(View.GONE);
                viewHolder.circleStart.setVisibility(View.GONE);
                viewHolder.lineNormal.setVisibility(View.VISIBLE);
                viewHolder.circleNormal.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_context)
        TextView txtContext;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.line_normal)
        View lineNormal;
        @BindView(R.id.line_start)
        View lineStart;
        @BindView(R.id.circle_normal)
        View circleNormal;
        @BindView(R.id.circle_start)
        View circleStart;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills all seven @BindView fields through
            // LogisticsAdapter$ViewHolder_ViewBinding before the holder is bound.
            ButterKnife.bind(this, view);
        }
    }
}
