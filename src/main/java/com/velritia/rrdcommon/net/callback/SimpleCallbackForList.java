/*
 * Drives a paged list screen from one request's lifecycle. The constructor takes the error view,
 * refresh layout and adapter from the page. onSuccess and onFail then refresh or append the
 * adapter and show the error view, and onStop ends the refresh or load-more gesture by comparing
 * the result size with pageSize. Subclasses fill responseList in onSuccessEnsureView, because
 * onSuccess reads it right after that hook. onStop nulls every reference, so afterwards the
 * instance touches no view.
 */
package com.velritia.rrdcommon.net.callback;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 默认当前UI为IBaseViewForList,因为此回调构造方法参数为IBaseView,
 * 如果不是IBaseViewForList,行为将和SmartRefreshLayout结合的使用行为不一致
 */
public abstract class SimpleCallbackForList<V extends IBaseView> implements Callback {

    /**
     * 当前的页面,如果有loading和错误视图,就显示在其中
     */
    private IBaseView iBaseView;
    private ErrorHintView errorHintView;
    private View errorHintParent;
    private SmartRefreshLayout refreshLayout;
    private int pageSize;
    protected EZRecyclerView.EZAdapter adapter;
    /**
     * Set by subclasses in onSuccessEnsureView, then read by onSuccess to fill the adapter and by
     * onStop to decide whether more pages may exist.
     */
    protected List responseList;
    /**
     * When true, success and failure are handled as a refresh even if the layout is not
     * refreshing, and only then can the error view appear; it starts false.
     */
    private boolean autoShowErrorHint;

    public SimpleCallbackForList setAutoShowErrorHint(boolean autoShowErrorHint) {
        this.autoShowErrorHint = autoShowErrorHint;
        return this;
    }

    public SimpleCallbackForList(IBaseView iBaseView) {
        // A null page leaves every field unset, with pageSize at 0, so no views are touched and
        // onFail only shows its toast.
        if (iBaseView == null) {
            return;
        }
        this.iBaseView = iBaseView;
        pageSize = 20;
        errorHintView = this.iBaseView.getErrorHintView();
        autoShowErrorHint = false;
        // Only a list page supplies the error parent, refresh layout and adapter; for other pages
        // they stay null and the list handling is skipped.
        if (iBaseView instanceof IBaseViewForList) {
            IBaseViewForList iBaseViewForList = (IBaseViewForList) iBaseView;
            errorHintParent = iBaseViewForList.getErrorHintParent();
            refreshLayout = iBaseViewForList.getRefreshLayout();
            adapter = iBaseViewForList.getEzAdapter();
        }
    }


    @Override
    public void onStart() {
        // Clears a no-more-data state left by an earlier last page, so load-more works again after
        // this refresh.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.resetNoMoreData();
        }

        //iBaseView不为空时,执行页面所需的onStartEnsureView方法
        if (iBaseView != null) {
            onStartEnsureView();
        }
    }

    /**
     * 刷新页面所需的onStart方法
     */
    protected void onStartEnsureView() {
    }


    @Override
    public void onSuccess(JSONObject jsonBean) {
        //iBaseView不为空时,执行页面所需的onSuccessEnsureView方法
        if (iBaseView != null) {
            // The hook runs first so a subclass can set responseList before the code below reads
            // it.
            onSuccessEnsureView(jsonBean);
        }
        //解析成功了,隐藏错误视图
        if (errorHintView != null) {
            errorHintView.hiddenErrorHintView();
        }
        if (refreshLayout != null) {
            //如果是SmartLayout刷新或者是初次加载的情形
            if (refreshLayout.isRefreshing() || autoShowErrorHint) {
                //如果数据为空,显示无数据
                if (responseList == null || responseList.isEmpty()) {
                    showErrorHintView(-14002110);
                }
                if (adapter != null) {
                    adapter.refresh(responseList);
                }

            } else {
                if (adapter != null) {
                    //否则是加载更多的情形
                    adapter.load(responseList);
                }
            }
        }
    }

    /**
     * 解析页面所需的onSuccess方法
     *
     * @param jsonBean
     */
    protected void onSuccessEnsureView(JSONObject jsonBean) {
    }

    @Override
    public void onFail(int code, String msg) {
        // On a failed load-more the adapter is left alone; onStop then finds responseList null,
        // unless a hook set it, and marks no more data.
        if (refreshLayout != null && (refreshLayout.isRefreshing() || autoShowErrorHint)) {
            showErrorHintView(code);
            //1初次加载数据失败,刷新视图,显示该隐藏的都隐藏,同时显示网络错误
            //2刷新数据失败,刷新视图
            if (adapter != null) {
                adapter.refresh(null);
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            BaseToast.showShort(msg);
        }
        //iBaseView不为空时,执行页面所需的onFailEnsureView方法
        if (iBaseView != null) {
            onFailEnsureView(code, msg);
        }
    }

    /**
     * 显示错误视图
     */
    private void showErrorHintView(int errorCode) {
        // Without autoShowErrorHint no error view is shown at all; with a parent the view is
        // placed inside it.
        if (autoShowErrorHint) {
            //获取错误视图并且显示错误视图
            if (errorHintView != null) {
                if (errorHintParent == null) {
                    errorHintView.showErrorHintView(errorCode);
                } else {
                    errorHintView.showErrorHintView(errorHintParent, errorCode);
                }
            }
        }
    }

    /**
     * 刷新页面所需的onFail方法
     */
    protected void onFailEnsureView(int code, String msg) {
    }

    @Override
    public void onStop() {

        //结束刷新/加载
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                //最后一页，直接全部加载结束
                if (responseList == null || responseList.size() < pageSize) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                handleLoad(responseList);
            }
        }
        //iBaseView不为空时,执行页面所需的onStopEnsureView方法
        if (iBaseView != null) {
            onStopEnsureView();
        }
        // Drops every page reference so later calls skip all view work.
        errorHintView = null;
        errorHintParent = null;
        refreshLayout = null;
        adapter = null;
        responseList = null;
        iBaseView = null;
    }

    /**
     * Must be set before onStop compares result sizes with it; a non-null page starts at 20.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Called only from onStop while loading, when refreshLayout is non-null; a full page (size >=
     * pageSize) keeps load-more open, and a short or null list ends it.
     */
    private void handleLoad(List list) {
        if (list != null && list.size() >= pageSize) {
            //还可能有更多数据
            refreshLayout.finishLoadmore();
        } else {
            //没有更多数据
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    public void onStopEnsureView() {
    }
}
