/*
 * Shows the user's balance and a paged list of balance records, which can be filtered by a type
 * chosen from a drop-down window. Loading runs through the pull-to-refresh layout. A refresh asks
 * BalancePresenter for the type list and the first page, and a load-more asks for more rows. The
 * presenter answers through the IBalanceView callbacks, which fill the adapter and close the
 * refresh or loading state. The chosen type is shared by the refresh listeners, the drop-down and
 * the type callback. The withdraw button fetches withdraw methods, shows them in a
 * WithdrawMethodFragment, and onEvent acts on the method that comes back.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.Balance;
import com.velritia.rrdcustomize.account.presenter.BalancePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IBalanceView;
import com.velritia.rrdcustomize.account.view.adapter.BalanceListAdapter;
import com.velritia.rrdcustomize.account.view.fragment.WithdrawMethodFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @category 我的余额
 */

public class BalanceActivity extends BaseActivity<IBalanceView, BalancePresenter> implements IBalanceView, PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {

    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.txt_balance_type)
    TextView mTxtBalanceType;
    @BindView(R.id.list_balance)
    RecyclerView mBalanceList;
    @BindView(R.id.img_type)
    ImageView mImageType;
    @BindView(R.id.ll_type)
    LinearLayout mLLBalanceType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;

    /**
     * Holds the balance rows; a refresh replaces them and a load-more appends to them.
     */
    private BalanceListAdapter mBalanceAdapter;
    private TypeSelectWindow selectWindow;
    /**
     * Type chosen in the drop-down. It stays null until the user picks one, and while it is null
     * the list requests send an empty string as the type id.
     */
    private TypeBean currentTypeBean;
    /**
     * Index of the chosen type. It is pushed back into the window each time the type list is
     * reloaded, so the window keeps the chosen position after a refresh.
     */
    private int currentPosition;


    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // The window reports dismissal to onDismiss and picks to onItemSelected, both implemented
        // below.
        selectWindow = new TypeSelectWindow(this, 0);
        selectWindow.setOnDismissListener(this);
        selectWindow.setListener(this);

        mBalanceAdapter = new BalanceListAdapter();
        mBalanceList.setLayoutManager(new LinearLayoutManager(this));
        mBalanceList.addItemDecoration(new RecyclerViewDivider(this));
        mBalanceList.setAdapter(mBalanceAdapter);

        refreshLayout.useWhiteStyle();//刷新样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears any earlier error view, reloads the types and requests the
                // first page for the current type.
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getBalanceType();
                mPresenter.getBalanceList(true, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // False marks this as a load-more request; onGetBalanceList appends rows when its
                // flag is false.
                mPresenter.getBalanceList(false, currentTypeBean == null ? "" : String.valueOf(currentTypeBean.getId()));
            }
        });
    }


    @OnClick(R.id.left_icon)
    void onLeftClick() {
        finish();
    }

    @OnClick(R.id.txt_balance_type)
    void selectBalanceType() {
        // Opens only when not already showing. The red text and up arrow mark the open state, and
        // onDismiss puts them back.
        if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLBalanceType);
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    @OnClick(R.id.btn_withdraw_record)
    void toWithdrawRecord() {
        startActivity(new Intent(this, WithdrawRecordListActivity.class));
    }

    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);//黑色文字的透明状态栏
    }

    @Override
    protected void initData() {
        super.initData();

        autoRefresh();
    }

    private void autoRefresh() {
        // Posting runs the refresh on a later pass of the main thread's queue, after the layout
        // set up in initView. The same path is reused when a RefreshBalanceEvent arrives.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();//触发自动刷新
            }
        });
    }

    @Override
    public void onGetBalanceList(boolean isRefresh, List<Balance> mListBalance) {
        getErrorHintView().hiddenErrorHintView();

        // A refresh replaces the data and clears any earlier no-more-data state; a load-more
        // appends.
        if (isRefresh) {
            mBalanceAdapter.setData(mListBalance);
            refreshLayout.resetNoMoreData();
        } else {
            mBalanceAdapter.addData(mListBalance);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();

                // A page size of 10 is assumed. A first page that is null or has fewer than 10
                // rows means there is nothing more, so load-more is turned off. For example, 7
                // rows turn it off, while exactly 10 rows leave it on.
                if (mListBalance == null || mListBalance.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // Same rule on load-more: a short page ends paging with the no-more-data state,
                // and a full page of 10 just closes the loading state.
                if (mListBalance == null || mListBalance.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetBalance(String balance) {
        mTxtBalance.setText(StringUtil.parseAmountToStr(balance));
    }

    @Override
    public void onGetBalanceFail(boolean isRefresh, int code, String msg) {
        // A failed refresh empties the list and shows the error view for the given code inside
        // viewErrParent. A failed load-more only closes the loading state and keeps the rows
        // already shown.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mBalanceAdapter.setData(null);

            getErrorHintView().showErrorHintView(viewErrParent, code);
        } else {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onGetBalanceType(List<TypeBean> typeBeanList) {
        // A null type list leaves the window's items as they were.
        if (typeBeanList != null) {
            selectWindow.setItems(typeBeanList);
            selectWindow.setCurrentPosition(currentPosition);
        }
    }

    @Override
    public void onItemSelected(TypeBean typeBean, int position) {
        currentTypeBean = typeBean;
        currentPosition = position;
        // Picking a type updates the label and reloads the first page for that type's id. A null
        // pick still overwrites the stored type and position but sends no request.
        if (currentTypeBean != null) {
            mTxtBalanceType.setText(currentTypeBean.getName());
            mPresenter.getBalanceList(true, String.valueOf(currentTypeBean.getId()));
        }
    }

    @OnClick(R.id.btn_withdraw)
    void toWithdraw() {
        // Taps that AppTools reports as too fast after a previous one are dropped.
        if (AppTools.isFastDoubleClick()) return;
        mPresenter.getWithdrawMethods();
    }

    @Override
    public void onWithdrawMethodList(String methodListStr) {
        // The raw method list string goes to the fragment under the key withdrawMethods. onEvent
        // below handles the WithdrawMethodSelectedEvent that carries a chosen method.
        WithdrawMethodFragment withdrawMethodFragment = new WithdrawMethodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("withdrawMethods", methodListStr);
        withdrawMethodFragment.setArguments(bundle);
        withdrawMethodFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onWithdrawMethodListFail(int errCode, String errMsg) {
        BaseToast.showShort(errMsg);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // A RefreshBalanceEvent reloads the screen through the same posted auto refresh. A
        // selected method of type bank loads the card list, wechat opens the WeChat withdraw page,
        // and any other type is ignored.
        if (event instanceof RefreshBalanceEvent) {
            autoRefresh();
        } else if (event instanceof WithdrawMethodSelectedEvent) {
            WithdrawMethodSelectedEvent methodSelectedEvent = (WithdrawMethodSelectedEvent) event;
            if ("bank".equals(methodSelectedEvent.getType())) {
                // 银行卡提现
                mPresenter.getCardList();
            } else if ("wechat".equals(methodSelectedEvent.getType())) {
                // 微信提现
                mPresenter.toWeixinWithdrawPage();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }
}
