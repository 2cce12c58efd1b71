/*
 * Lists a consumer's orders in a pull-to-refresh list, fetching pages through the presenter and
 * handing them to GuideConsumerOrderAdapter. The order type given to newInstance travels in the
 * arguments bundle to the presenter's initParams in onCreate. Reloads start when the view is set
 * up, when the tab becomes visible and on pull-down, while the load-more gesture asks for the next
 * page. Results come back through onGetOrderList or getOrderFail, which replace or append rows and
 * close the refresh or load-more state.
 */
package com.velritia.rrdcommon.business.integral.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.integral.model.GuideConsumerOrder;
import com.velritia.rrdcommon.business.integral.presenter.GuideConsumerPresenter;
import com.velritia.rrdcommon.business.integral.view.adapter.GuideConsumerOrderAdapter;
import com.velritia.rrdcommon.business.integral.view.iview.IGuideConsumerView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Refresh flags passed to the presenter: 0 = pull-down refresh, 1 = load more.
public class GuideConsumerOrderFragment extends BaseFragment<IGuideConsumerView, GuideConsumerPresenter> implements IGuideConsumerView, GuideConsumerOrderAdapter.OnItemClickListener {

    @BindView(R.id.order_list)
    RecyclerView mOrderList;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    private GuideConsumerOrderAdapter mOrderListAdapter;

    /**
     * The type is only stored under "order_type" here; it is read back in onCreate when the
     * arguments go to the presenter.
     */
    public static GuideConsumerOrderFragment newInstance(String type) {
        GuideConsumerOrderFragment fragment = new GuideConsumerOrderFragment();
        Bundle args = new Bundle();
        args.putString("order_type", type);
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
        // Each time the tab becomes visible, the list is reloaded from the first page.
        if (isVisibleToUser) {
            if (null != mPresenter) {
                mPresenter.getOrderList(mPresenter.REFRESH);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected GuideConsumerPresenter createPresenter() {
        return new GuideConsumerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_tab;
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter is created once and kept across view recreations, so its rows survive. The
        // observer attaches it to the RecyclerView on the next data change if the new view has no
        // adapter yet.
        if (null == mOrderListAdapter) {
            mOrderListAdapter = new GuideConsumerOrderAdapter();
            mOrderListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    if (null != mOrderList && null == mOrderList.getAdapter()) {
                        mOrderList.setAdapter(mOrderListAdapter);
                    }
                }
            });
        }
        // The adapter is also attached at once, so the list is connected even before the first
        // data change fires the observer.
        if (null == mOrderList.getAdapter()) {
            mOrderList.setAdapter(mOrderListAdapter);
        }
        mOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderListAdapter.setOnClickListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // REFRESH asks for the first page, and the result comes back to onGetOrderList
                // with the same flag.
                mPresenter.getOrderList(mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.getOrderList(mPresenter.LOAD_MORE);
            }
        });

    }

    @Override
    public void onGetOrderList(List<GuideConsumerOrder> list, int refreshFlag) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces all rows and clears any earlier no-more-data state, while load more
        // appends to the rows already shown.
        if (refreshFlag == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(list);
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(list);
        }

        if (null != refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Fewer than 10 items, or null, means the last page. For example, a refresh
                // returning 7 rows turns load more off, while 10 rows leave it on. In load more, 7
                // rows finish with no more data and 10 rows finish normally.
                if (null == list || list.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (null == list || list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getOrderFail(int refreshFlag, int errCode, String errMsg) {
        // A failed load more only closes the footer, and the rows already shown stay in place.
        if (refreshFlag == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }

        // A failed refresh empties the list and shows the error hint for errCode. The next
        // successful onGetOrderList hides the hint again.
        if (refreshFlag == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(errCode);
        }
    }

    @Override
    public void onReqComplete() {
        // This ends the refresh state whatever the outcome, which covers the failure path, since
        // getOrderFail never finishes the refresh itself.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onActionBtnClick(int position, GuideConsumerOrder orderInfo) {
    }

    @Override
    public void onItemClick(GuideConsumerOrder orderDetailInfo) {
    }

    private void refreshData() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only a WeChat payment result equal to ERR_OK reaches refreshData; other events and
        // failed payments are ignored.
        if (event instanceof WeChatPayResultEvent) {
            WeChatPayResultEvent weChatPayResultEvent = ((WeChatPayResultEvent) event);
            if (weChatPayResultEvent.getResult() == BaseResp.ErrCode.ERR_OK) {
                refreshData();
            }
        }
    }
}
