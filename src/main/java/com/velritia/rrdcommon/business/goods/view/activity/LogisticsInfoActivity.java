/*
 * Shows shipping details for one order: the carrier name and tracking number, the ordered goods
 * and the list of logistics entries, with a button that copies the tracking number. initView sets
 * up both lists and the refresh layout, then starts the first load through the same refresh
 * listener a pull-down uses, passing the orderId intent extra to the presenter. The presenter
 * answers through onGetSuccess or onGetFail. mLogisticsBean holds the last successful result,
 * which decides whether a failure shows the error view and whether copying does anything.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.goods.adapter.LogisticsAdapter;
import com.velritia.rrdcommon.business.goods.adapter.OrderGoodsAdapter;
import com.velritia.rrdcommon.business.goods.model.LogisticsBean;
import com.velritia.rrdcommon.business.goods.presenter.LogisticsInfoPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.ILogisticsInfoView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.NoVerticallyScrollManager;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 描述：物流信息页
 */
public class LogisticsInfoActivity extends BaseActivity<ILogisticsInfoView, LogisticsInfoPresenter> implements ILogisticsInfoView {

    /**
     * Fields filled by ButterKnife from these ids; they are nulled again when the binding is
     * unbound.
     */
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.list_goods)
    RecyclerView rvGoods;
    @BindView(R.id.list_logistic)
    RecyclerView rvLogistic;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_num)
    View llNum;

    OrderGoodsAdapter goodsAdapter;
    LogisticsAdapter logisticsAdapter;
    /**
     * Last successful response; null until the first success, which keeps copy inert and lets
     * onGetFail show the error view.
     */
    LogisticsBean mLogisticsBean;

    @Override
    protected LogisticsInfoPresenter createPresenter() {
        return new LogisticsInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("物流信息");
        rvGoods.setLayoutManager(new NoVerticallyScrollManager(this, LinearLayoutManager.VERTICAL));
        goodsAdapter = new OrderGoodsAdapter();
        rvGoods.setAdapter(goodsAdapter);

        rvLogistic.setLayoutManager(new NoVerticallyScrollManager(this, LinearLayoutManager.VERTICAL));
        logisticsAdapter = new LogisticsAdapter();
        rvLogistic.setAdapter(logisticsAdapter);

        // Data arrives only through pull-down refresh; each success replaces both lists wholesale.
        refreshLayout.setEnableLoadmore(false);
        // Read once and captured by the listener, so every refresh asks for the same order; a
        // missing extra is passed on as null.
        final String orderId = getIntent().getStringExtra("orderId");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getLogisticsInfo(orderId);
            }
        });
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetSuccess(LogisticsBean logisticsBean) {
        // Hides any error view left by an earlier failed load.
        getErrorHintView().hiddenErrorHintView();
        refreshLayout.finishRefresh();
        llNum.setVisibility(View.VISIBLE);
        this.mLogisticsBean = logisticsBean;

        // If the info, the carrier name or the tracking number is null, the text is blanked;
        // otherwise it reads "name： number" with a full-width colon, e.g. name "A" and number
        // "123" give "A： 123".
        if (this.mLogisticsBean.getInfo() == null || mLogisticsBean.getInfo().getLogis_name() == null || mLogisticsBean.getInfo().getLogis_no() == null) {
            tvOrderNum.setText("");
        } else {
            tvOrderNum.setText(this.mLogisticsBean.getInfo().getLogis_name() + "： " + this.mLogisticsBean.getInfo().getLogis_no());
        }
        // Both adapters receive the response's lists, replacing what was shown before.
        goodsAdapter.refreshData(logisticsBean.getGoods());
        logisticsAdapter.setData(logisticsBean.getData());
    }

    @OnClick(R.id.btn_copy)
    public void copy() {
        // Copies only when a tracking number exists and is non-empty; otherwise the tap does
        // nothing and shows no toast.
        if (mLogisticsBean != null && mLogisticsBean.getInfo() != null && !TextUtils.isEmpty(mLogisticsBean.getInfo().getLogis_no())) {
            AppTools.copyToClipboard(this, mLogisticsBean.getInfo().getLogis_no());
            BaseToast.showShort("已复制到粘贴板");
        }
    }

    @Override
    public void onGetFail(int code, String msg) {
        // Refresh stops in every case, but the error view only appears when nothing has loaded
        // yet, so a failed re-pull leaves earlier data on screen; INVISIBLE keeps the number row's
        // space in the layout.
        refreshLayout.finishRefresh();
        if (mLogisticsBean == null) {
            llNum.setVisibility(View.INVISIBLE);
            getErrorHintView().showErrorHintView(viewErrParent, code);
        }
    }
}
