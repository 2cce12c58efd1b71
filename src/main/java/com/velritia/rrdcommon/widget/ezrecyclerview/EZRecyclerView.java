/*
 * A RecyclerView paired with EZAdapter. The adapter keeps its own item list, where refresh
 * replaces all items and load appends a page. Its create and bind hooks receive a Context and the
 * item at each position. enableLoadMore watches scrolling, and when the list hits bottom with at
 * least a full page loaded, it asks the nearest enclosing SmartRefreshLayout to start loading
 * more.
 */
package com.velritia.rrdcommon.widget.ezrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表控件,配合 {@link EZAdapter} 使用: 适配器持有数据列表,刷新时替换数据,加载更多时追加数据
 */
public class EZRecyclerView extends RecyclerView {

    public EZRecyclerView(@NonNull Context context) {
        super(context);
    }

    public EZRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EZRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 持有数据列表的适配器
     *
     * @param <T>  数据类型
     * @param <VH> ViewHolder 类型
     */
    public abstract static class EZAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        /**
         * Owned by the adapter. refresh and load copy the caller's items into it rather than
         * keeping the caller's list.
         */
        private final List<T> list = new ArrayList<>();

        /**
         * 创建 ViewHolder
         *
         * @param parent   父布局
         * @param viewType {@link #ezGetItemViewType()} 的返回值
         * @param context  父布局的 Context
         */
        public abstract VH ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context);

        /**
         * 绑定数据
         *
         * @param holder   ViewHolder
         * @param position 位置
         * @param context  列表项的 Context
         * @param t        该位置的数据
         */
        public abstract void ezOnBindViewHolder(VH holder, int position, Context context, T t);

        /**
         * 列表项类型,所有项相同,默认 0
         */
        public int ezGetItemViewType() {
            // The same value is returned for every position, so all rows use one view type.
            return 0;
        }

        /**
         * 开启滚动到底部时加载更多: 列表滚动到最后且已有至少 pageSize 条数据时,
         * 由外层的 SmartRefreshLayout 开始加载更多(回调它的加载更多监听)
         *
         * @param recyclerView 使用此适配器的列表
         * @param pageSize     每页条数
         */
        public void enableLoadMore(EZRecyclerView recyclerView, final int pageSize) {
            // Each call adds another listener, so the method should be called once per list.
            recyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // Does nothing while the list can still scroll down, or while it holds fewer
                    // items than one page. With pageSize 20 and 15 items, no more loading is
                    // triggered.
                    if (rv.canScrollVertically(1) || list.isEmpty() || list.size() < pageSize) {
                        return;
                    }
                    ViewParent parent = rv.getParent();
                    // Climbs the ancestors until it reaches a SmartRefreshLayout. Without one, the
                    // walk ends at null and nothing happens.
                    while (parent != null && !(parent instanceof SmartRefreshLayout)) {
                        parent = parent.getParent();
                    }
                    if (parent != null) {
                        ((SmartRefreshLayout) parent).autoLoadmore();
                    }
                }
            });
        }

        /**
         * 当前数据列表
         */
        public List<T> getList() {
            // Returns the live list, so changes made through it are not notified to the view.
            return list;
        }

        /**
         * 刷新: 用新数据替换全部数据(null 时清空)
         */
        public void refresh(List<T> datas) {
            // A null or empty argument leaves the list empty.
            list.clear();
            if (datas != null) {
                list.addAll(datas);
            }
            // A full rebind, because the whole list was replaced.
            notifyDataSetChanged();
        }

        /**
         * 加载更多: 在末尾追加数据
         */
        public void load(List<T> datas) {
            // An empty page adds nothing and sends no notification.
            if (datas == null || datas.isEmpty()) {
                return;
            }
            int start = list.size();
            list.addAll(datas);
            // Only the new rows are announced. With 20 items and 10 more, positions 20 to 29 are
            // inserted.
            notifyItemRangeInserted(start, datas.size());
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ezOnCreateViewHolder(parent, viewType, parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Each row's own Context and the item at that position are passed to the subclass.
            ezOnBindViewHolder(holder, position, holder.itemView.getContext(), list.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return ezGetItemViewType();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
