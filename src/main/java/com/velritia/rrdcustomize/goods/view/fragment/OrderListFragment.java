/*
 * Shows one tab of orders filtered by an order state, with pull-to-refresh and page-by-page
 * loading driven by a presenter. The refresh layout's listeners ask the presenter for a REFRESH or
 * LOAD_MORE page, and the presenter answers through onGetOrderList, getOrderFail and
 * onReqComplete, which update the adapter and stop the loading indicators. Row action buttons
 * either ask for confirmation, open logistics or go straight to the presenter. A successful WeChat
 * payment event reloads the first page.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.view.activity.LogisticsInfoActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.presenter.OrderListPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IOrderListView;
import com.velritia.rrdcustomize.goods.view.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment<IOrderListView, OrderListPresenter> implements IOrderListView, OrderListAdapter.OnItemClickListener {

    @BindView(R.id.order_list)
    RecyclerView mOrderList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    private OrderListAdapter mOrderListAdapter;

    /**
     * Passes the order state through the arguments bundle so it survives fragment recreation;
     * onCreate hands it to the presenter.
     */
    public static OrderListFragment newInstance(String orderState) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("order_state", orderState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.initParams(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The refresh layout is only bound once the view exists, so a visibility change that
            // arrives earlier is ignored here and initView starts the first load instead.
            if (mPresenter != null && refreshLayout!=null) {
                refreshLayout.autoRefresh();

            }
        }
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter is created once per fragment instance and reused when the view is rebuilt,
        // keeping its loaded orders.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new OrderListAdapter();

            mOrderListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    LogUtils.i("onChanged start ...");
                    super.onChanged();
                    // If the list has no adapter yet when data changes, the observer attaches it
                    // so the new rows appear.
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
        mOrderListAdapter.setOnClickListener(this);


        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
    public void onGetOrderList(List<OrderBean> orderList, int loadType) {
        getErrorHintView().hiddenErrorHintView();

        // A refresh replaces the rows and clears any earlier no-more-data state so paging can
        // resume; a load-more result is appended.
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(orderList);
            refreshLayout.resetNoMoreData();
        } else {
            mOrderListAdapter.addData(orderList);
        }


        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Pages hold up to 10 orders: a refresh that returns 7 ends paging at once, while
                // one that returns 10 keeps load-more open.
                if (orderList == null || orderList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // For example 4 orders on a later page stop loading with the no-more-data state,
                // while 10 let the user load again.
                if (orderList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }

            }

        }
    }

    @Override
    public void getOrderFail(int loadType, int errorCode, String msg) {
        // A failed page keeps the rows already shown; a failed refresh empties the list and shows
        // the error hint for the code.
        if (loadType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        if (loadType == mPresenter.REFRESH) {
            mOrderListAdapter.refreshData(null);
            showErrorHintView(errorCode);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }


    @Override
    public void onItemClick(OrderBean orderBean) {

    }


    @Override
    public void onActionBtnClick(int actionType, OrderBean orderBean) {


        // Types 1 and 2 wait for the user to confirm in a dialog, type 5 opens the logistics
        // screen with the order id as a string, and every other type goes straight to the
        // presenter.
        if (actionType == 1 || actionType == 2) {
            displayConfirmDialog(actionType, orderBean);
        } else if (actionType == 5){
            Intent intent = new Intent(getContext(), LogisticsInfoActivity.class);
            intent.putExtra("orderId",orderBean.getId()+"");
            startActivity(intent);
        } else {
            mPresenter.onActionClick(actionType, orderBean);
        }
    }


    public void displayConfirmDialog(final int actionType, final OrderBean orderBean) {


        CommonDialogsInBase dialogsInBase = new CommonDialogsInBase();
        // Type 1 asks whether to confirm receipt and any other type asks whether to extend the
        // receipt time; the listener runs the action and then closes the dialog.
        dialogsInBase.displayTwoBtnDialog(getActivity(), null, "取消", "确认", actionType == 1 ? "是否确认收货" : "是否延长收货时间", null, new OnBtnClickL() {

            @Override
            public void onBtnClick(DialogInterface dialogInterface) {
                mPresenter.onActionClick(actionType, orderBean);
                dialogInterface.dismiss();


            }
        });

    }

    /**
     * The null check covers events that arrive before the presenter exists.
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
            //支付成功
            if (((WeChatPayResultEvent) event).getResult() == 0) {
                refreshData();
            }
        }
    }
}
