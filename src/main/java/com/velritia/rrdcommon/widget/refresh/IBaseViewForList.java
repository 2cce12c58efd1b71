package com.velritia.rrdcommon.widget.refresh;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;

/**
 * 带下拉刷新/加载更多列表的页面,配合 SimpleCallbackForList 和 {@link SmartRefreshLayoutWrapper} 使用
 */
public interface IBaseViewForList extends IBaseView {

    /**
     * 下拉刷新: 请求第一页
     */
    void refreshList();

    /**
     * 加载更多: 请求下一页
     */
    void loadList();

    /**
     * 列表外层的刷新控件
     */
    SmartRefreshLayout getRefreshLayout();

    /**
     * 列表的适配器
     */
    EZRecyclerView.EZAdapter getEzAdapter();

    /**
     * 错误视图的父布局,为 null 时错误视图显示在页面内容上
     */
    View getErrorHintParent();
}
