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
    private ProfitListAdapter mOrderListAdapter;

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

        if (mOrderListAdapter == null) {
            mOrderListAdapter = new ProfitListAdapter();
            mOrderListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    if (mOrderList != null && mOrderList.getAdapter() == null) {
                        mOrderList.setAdapter(mOrderListAdapter);
                    }
                }
            });
        }

        if (mOrderList.getAdapter() == null) {
            mOrderList.setAdapter(mOrderListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.autoRefresh(); //第一次进入触发自动刷新
        // 类型：0 刷新，1 加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getOrderList(0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.getOrderList(1);
            }
        });
    }

    @Override
    public void onGetOrderList(List<ProfitBean> list, int type) {
        getErrorHintView().hiddenErrorHintView();
        if (type == 0) {
            mOrderListAdapter.refreshData(list);
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(list);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                if (list == null || list.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getOrderFail(int type, int code, String msg) {
        if (type == 1) {
            refreshLayout.finishLoadmore(true);
        }
        if (type == 0) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getOrderList(0);
        }
    }
}
