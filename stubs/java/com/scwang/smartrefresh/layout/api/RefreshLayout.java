// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.0.x, not served by any registry here): the
// refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout setEnableLoadmore(boolean enable);

    boolean autoRefresh();

    boolean autoLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
