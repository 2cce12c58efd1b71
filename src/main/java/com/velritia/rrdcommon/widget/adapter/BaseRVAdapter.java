/*
 * Adapter base whose item count comes from the protected mList, which subclasses fill and bind.
 */
package com.velritia.rrdcommon.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表Adapter基类: 数据放在mList中, 子类只需创建和绑定ViewHolder
 */
public abstract class BaseRVAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mList;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }
}
