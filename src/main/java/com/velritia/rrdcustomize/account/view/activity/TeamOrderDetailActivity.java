/*
 * Shows one team order's details: income, source, order number and creation time in a header, and
 * the order's goods in a list. Loading is driven by pull-to-refresh. initData posts an automatic
 * refresh, and the refresh listener asks the presenter for the order whose id came in the intent.
 * The presenter answers through onGetData, onGetGoodsList or onGetDataFail, and the refresh
 * layout's current state decides how each answer ends the running refresh or load-more.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Goods;
import com.velritia.rrdcustomize.account.presenter.TeamOrderDetailPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamOrderDetailView;
import com.velritia.rrdcustomize.account.view.adapter.GoodsListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeamOrderDetailActivity extends BaseActivity<ITeamOrderDetailView, TeamOrderDetailPresenter>
        implements ITeamOrderDetailView {

    @BindView(R.id.txt_income)
    TextView mTxtIncome;
    @BindView(R.id.txt_from)
    TextView mTxtFrom;
    @BindView(R.id.txt_order_num)
    TextView mTxtSN;
    @BindView(R.id.txt_order_time)
    TextView mTxtTm;
    @BindView(R.id.list_goods)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    @BindView(R.id.ll_wrapper)
    View llWrapper;

    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;

    /**
     * Created in initView; refresh results replace its data and load-more results are appended to
     * it.
     */
    private GoodsListAdapter mAdapter;

    @Override
    protected TeamOrderDetailPresenter createPresenter() {
        return new TeamOrderDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("订单详情");

        mAdapter = new GoodsListAdapter();
        // Vertical scrolling is turned off for the goods list itself, so it takes no scroll
        // gestures of its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mRecyclerView.setAdapter(mAdapter);

        // Read once; every later pull-to-refresh asks again for this same id, with the refresh
        // flag set to true.
        final String id = getIntent().getStringExtra("id");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getTeamOrderDetail(true, id);
            }
        });
        // Load-more is switched off, and the listener above only requests with the refresh flag
        // true.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    private void autoRefresh() {
        //自动执行下拉刷新
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted, so the call runs after the current UI-thread work, once the view has
                // been attached and laid out.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onGetGoodsList(boolean isRefresh, List<Goods> list) {

        getErrorHintView().hiddenErrorHintView();

        // A refresh replaces the list and clears any earlier no-more-data state; any other answer
        // appends.
        if (isRefresh) {
            mAdapter.setData(list);
            refreshLayout.resetNoMoreData();
        } else {
            mAdapter.addData(list);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                // Fewer than 10 items, or a null list, is taken as the last page: a refresh
                // returning 7 goods finishes the refresh and marks loading as finished.
                refreshLayout.finishRefresh();
                //上拉加载
                if (list == null || list.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);//数据全部加载完毕
                }
            } else if (refreshLayout.isLoading()) {
                // Same threshold for load-more: 10 or more items leave further loading possible.
                if (list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetData(String income, String name, String createdAt, String sn) {

        llWrapper.setVisibility(View.VISIBLE);

        // The amount is formatted by StringUtil.parseAmountToStr and shown with a leading plus
        // sign.
        mTxtIncome.setText("+" + StringUtil.parseAmountToStr(income));
        mTxtFrom.setText("来自：" + name);

        mTxtSN.setText("订单编号 " + sn);
        mTxtTm.setText("创建时间 " + createdAt);
    }

    @Override
    public void onGetDataFail(boolean isRefresh, int errorCode, String msg) {

        llWrapper.setVisibility(View.VISIBLE);

        // A failed refresh empties the goods list and shows an error hint inside viewErrParent,
        // chosen by errorCode. A failed load-more only ends with finishLoadmore(true), which keeps
        // the current items.
        if (isRefresh) {
            refreshLayout.finishRefresh();

            mAdapter.setData(null);
            getErrorHintView().showErrorHintView(viewErrParent, errorCode);

        } else {
            refreshLayout.finishLoadmore(true);
        }
    }
}
