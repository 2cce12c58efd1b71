/*
 * Refresh layout that connects pull-to-refresh and load-more gestures to a list page's refreshList
 * and loadList, and offers three background presets for the refresh area. A page calls
 * setupRefreshAndLoadListener once it implements IBaseViewForList.
 */
package com.velritia.rrdcommon.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velritia.rrdcommon.R;

/**
 * SmartRefreshLayout 的封装: 列表页面的刷新/加载监听,刷新区域的配色
 */
public class SmartRefreshLayoutWrapper extends SmartRefreshLayout {

    public SmartRefreshLayoutWrapper(Context context) {
        super(context);
    }

    public SmartRefreshLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 下拉刷新时调用页面的 refreshList(),加载更多时调用页面的 loadList()
     */
    public void setupRefreshAndLoadListener(final IBaseViewForList view) {
        // Both anonymous listeners capture the page, so this layout keeps a reference to it for as
        // long as it holds the listeners.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                view.refreshList();
            }
        });
        setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                view.loadList();
            }
        });
    }

    /**
     * 结束加载更多
     *
     * @param success 加载是否成功(失败时仍可再次加载)
     */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore();
    }

    /**
     * 白色的刷新区域
     */
    public void useWhiteStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 灰色的刷新区域
     */
    public void useGrayStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_gray));
    }

    /**
     * 透明的刷新区域(显示下面的页面背景)
     */
    public void useWhiteStyleTransparent() {
        // Sets no color at all, so the page background behind this layout shows through.
        setBackgroundColor(Color.TRANSPARENT);
    }
}
