/*
 * Shows one tab of team orders as a list that pages by pull-to-refresh and pull-up load-more.
 * newInstance stores the order type and state in the arguments, and onCreate hands them to the
 * presenter. initView sets up the adapter and the two listeners, which ask the presenter for a
 * page. The presenter answers through onGetOrderList, getOrderFail or onReqComplete, which update
 * the adapter and close the indicators. The list also reloads when the tab becomes visible, and
 * when a WeChat pay result event with result 0 arrives on the main thread.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.presenter.TeamOrderListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderListView;
import com.velritia.rrdcustomize.account.view.adapter.TeamOrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamOrderListFragment extends BaseFragment<ITeamOrderListView, TeamOrderListPresenter> implements ITeamOrderListView, TeamOrderListAdapter.OnItemClickListener {

    @BindView(R.id.order_list)
    RecyclerView mOrderList;

    /**
     * Created only on the first initView call and reused on later calls, so its data and its
     * registered observer outlive a rebuilt view.
     */
    private TeamOrderListAdapter mOrderListAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * The two argument keys are the ones the presenter receives through initParams in onCreate.
     */
    public static TeamOrderListFragment newInstance(String orderType, String orderState) {
        TeamOrderListFragment fragment = new TeamOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", orderType);
        bundle.putString("order_state", orderState);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the tab's arguments to the presenter before any list request, so every
        // getOrderList call works on this tab's type and state.
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreate, while mPresenter is still null, and the check skips
        // the refresh then. After that, each time the tab becomes visible, autoRefresh fires the
        // onRefresh listener and reloads the first page.
        if (isVisibleToUser && mPresenter != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected TeamOrderListPresenter createPresenter() {
        return new TeamOrderListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        //添加 Adapter 观察者，数据变化时补设 Adapter
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new TeamOrderListAdapter();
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

        // A rebuilt view gets the same adapter back, so earlier loaded rows reappear without a new
        // request.
        if (mOrderList.getAdapter() == null) {
            mOrderList.setAdapter(mOrderListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));

        mOrderListAdapter.setOnClickListener(this);

        refreshLayout.autoRefresh();
        // Pull-down asks for the first page again. REFRESH comes back in onGetOrderList and makes
        // the adapter replace its rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //0 = 刷新
                mPresenter.getOrderList(mPresenter.REFRESH);
            }
        });

        // Pull-up asks for the next page. LOAD_MORE makes onGetOrderList append rather than
        // replace.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //1 = 加载更多
                mPresenter.getOrderList(mPresenter.LOAD_MORE);

            }
        });
    }


    @Override
    public void onGetOrderList(List<TeamOrderBean> orderBeans, int refreshType) {
        //刷新成功 隐藏异常布局
        getErrorHintView().hiddenErrorHintView();
        // On refresh, resetNoMoreData re-enables load-more, which a short page from an earlier
        // request may have switched off.
        if (refreshType == mPresenter.REFRESH) {//刷新
            mOrderListAdapter.refreshData(orderBeans);
            refreshLayout.resetNoMoreData();
        } else {//加载更多
            mOrderListAdapter.addData(orderBeans);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {//刷新
                refreshLayout.finishRefresh();
                // Ten is the page-size threshold. A refresh returning 7 rows, or null, means no
                // next page, so load-more is turned off; 10 or more leaves it on.
                if (orderBeans == null || orderBeans.size() < 10) {//禁止加载更多
                    refreshLayout.setLoadmoreFinished(true);
                }

            } else if (refreshLayout.isLoading()) {//加载更多
                // Same threshold for load-more: 10 rows closes the footer normally, while 3 rows
                // closes it with the no-more-data state so it stops asking.
                if (orderBeans == null || orderBeans.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }



    /**
     * A failed load-more only closes the footer and keeps the rows already shown. A failed refresh
     * clears the list and shows the error view for the given code.
     */
    @Override
    public void getOrderFail(int refreshType, int code, String text) {
        //加载更多失败
        if (refreshType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        //刷新失败+空布局  展示异常布局
        if (refreshType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    /**
     * Closes the refresh indicator whatever the outcome, including failures, since getOrderFail
     * does not call finishRefresh.
     */
    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onItemClick(TeamOrderBean orderBean) {
    }

    /**
     * Requests the first page straight from the presenter, without the pull animation, and skips
     * the request while no presenter exists.
     */
    private void refreshData() {
        if (mPresenter != null) {
            mPresenter.getOrderList(mPresenter.REFRESH);
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent weChatPayResultEvent = (WeChatPayResultEvent) event;
            // Only a result of 0 reloads the list; any other result leaves it as it is.
            if (weChatPayResultEvent.getResult() == 0) {
                refreshData();
            }
        }
    }

    @Override
    public void onActionBtnClick(int actionBtnType, TeamOrderBean orderBean) {

    }
}
