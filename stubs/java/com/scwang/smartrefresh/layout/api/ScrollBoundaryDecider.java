// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.0.x, not served by any registry here): decides
// whether the content is at the edge where a pull refreshes or loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
