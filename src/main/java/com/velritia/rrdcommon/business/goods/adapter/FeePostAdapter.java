/*
 * Lists postage fee entries, each row showing the text of one GoodsInfo.FeePostageBean. setData
 * keeps the given list and redraws every row. getItemCount and binding read that list by position,
 * so it must not be null. A binding error in any row is caught and passed to ExceptionUtil instead
 * of leaving onBindViewHolder.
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
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.utils.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

public class FeePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsInfo.FeePostageBean> mDatas;
    private OnItemClickListener mOnClickListener;
    private int currentPosition = 0;

    public interface OnItemClickListener {
        void onItemClick(GoodsInfo.GoodsLabelBean bean);
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public FeePostAdapter() {
        initData();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself rather than a copy. A null list would make getItemCount
     * throw.
     */
    public void setData(List<GoodsInfo.FeePostageBean> mDatas) {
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
                .inflate(R.layout.item_fee_post,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions from one row are reported through ExceptionUtil, so the other rows still
        // bind.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The bean at this position supplies only its text. A null bean would throw here and
            // be caught above.
            GoodsInfo.FeePostageBean bean = mDatas.get(position);
            viewHolder.txtP.setText(bean.getText());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_p)
        TextView txtP;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind sets txtP through the matching ViewBinding class before the holder
            // is bound.
            ButterKnife.bind(this, view);
        }
    }
}
