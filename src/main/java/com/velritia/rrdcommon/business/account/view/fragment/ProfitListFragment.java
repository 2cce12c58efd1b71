/*
 * Shows a paged list of ProfitBean records in a RecyclerView inside a pull-to-refresh layout, with
 * ProfitListPresenter doing the fetching. Pull-down calls getProfitList with REFRESH and pull-up
 * calls it with LOAD_MORE. The presenter answers through onGetProfitList, getProfitListFail and
 * onReqComplete, passing the same type back. A refresh replaces the adapter rows while load more
 * appends to them, and a page shorter than 10 rows ends further paging.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.ProfitBean;
import com.velritia.rrdcommon.business.account.presenter.ProfitListPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.ProfitListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.IProfitListView;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述：收益明细
 */
public class ProfitListFragment extends BaseFragment<IProfitListView, ProfitListPresenter> implements IProfitListView {

    @BindView(R.id.order_list)
    RecyclerView mOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    private ProfitListAdapter mProfitListAdapter;

    /**
     * Stores orderState in the arguments Bundle under the key order_state, and onCreate hands that
     * Bundle to the presenter.
     */
    public static ProfitListFragment newInstance(String orderState) {
        ProfitListFragment fragment = new ProfitListFragment();
        Bundle args = new Bundle();
        args.putString("order_state", orderState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts a refresh each time the page becomes visible, and skips calls that arrive before
        // mPresenter exists.
        if (isVisibleToUser && mPresenter != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected ProfitListPresenter createPresenter() {
        return new ProfitListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter is built once per fragment instance, so its rows outlive a recreated view.
        // The observer sets it on mOrderList when the data changes and the list still has no
        // adapter.
        if (mProfitListAdapter == null) {
            mProfitListAdapter = new ProfitListAdapter();
            mProfitListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    if (mOrderList != null && mOrderList.getAdapter() == null) {
                        mOrderList.setAdapter(mProfitListAdapter);
                    }
                }
            });
        }

        if (mOrderList.getAdapter() == null) {
            mOrderList.setAdapter(mProfitListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.autoRefresh(); //第一次进入触发自动刷新
        // 类型：0 刷新，1 加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The constant passed here comes back as the type argument, which is how the
                // callbacks below tell a refresh from a load more.
                mPresenter.getProfitList(mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.getProfitList(mPresenter.LOAD_MORE);
            }
        });
    }

    @Override
    public void onGetProfitList(List<ProfitBean> list, int type) {
        getErrorHintView().hiddenErrorHintView();
        // REFRESH replaces the rows and clears the no-more-data flag, so paging works again after
        // an earlier last page; any other type appends.
        if (type == mPresenter.REFRESH) {
            mProfitListAdapter.refreshData(list);
            refreshLayout.resetNoMoreData();
        } else {
            mProfitListAdapter.addData(list);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A refresh that returns null or, for example, 7 rows stops load more, while 10
                // rows leaves it enabled.
                if (list == null || list.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // When loading more, 4 rows end the load and mark no more data, while 10 or more
                // leave room for the next page.
                if (list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getProfitListFail(int type, int code, String msg) {
        // A failed load more only ends the loading state and keeps the rows already shown. A
        // failed refresh empties the list and shows the error view picked by code.
        if (type == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        if (type == mPresenter.REFRESH) {
            mProfitListAdapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    @Override
    public void onReqComplete() {
        // Ends the refresh state once a request finishes, whatever its outcome.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Requests the first page directly through the presenter, without going through refreshLayout.
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getProfitList(mPresenter.REFRESH);
        }
    }
}
