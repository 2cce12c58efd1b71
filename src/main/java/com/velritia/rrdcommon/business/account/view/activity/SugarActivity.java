/*
 * Shows a balance figure and a pull-to-refresh, paged list of entries that can be filtered by type
 * through a drop-down TypeSelectWindow. initData starts a refresh, and the refresh listener asks
 * SugarPresenter for both the balance info and the first list page. Results return through
 * onGetSugarInfo, which also fills the type menu, and through onGetSugarList or
 * onGetSugarListFail. The chosen type, kept in currentTypeBean, goes with every list request, and
 * picking a type in the menu reloads the first page.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.SugarBean;
import com.velritia.rrdcommon.business.account.model.SugarItem;
import com.velritia.rrdcommon.business.account.presenter.SugarPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.SugarListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.ISugarView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.NoVerticallyScrollManager;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcommon.widget.window.TypeSelectWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SugarActivity extends BaseActivity<ISugarView, SugarPresenter> implements ISugarView, PopupWindow.OnDismissListener, TypeSelectWindow.OnItemSelectedListener {
    @BindView(R2.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R2.id.txt_balance_type)
    TextView mTxtBalanceType;
    @BindView(R2.id.list_balance)
    RecyclerView mBalanceList;
    @BindView(R2.id.img_type)
    ImageView mImageType;
    @BindView(R2.id.ll_type)
    LinearLayout mLLBalanceType;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R2.id.view_err_parent)
    FrameLayout viewErrParent;

    private SugarListAdapter mSugarAdapter;
    //分类选择
    private TypeSelectWindow selectWindow;
    /**
     * Null until a type is picked, and while it is null, list requests send an empty type id.
     */
    private TypeBean currentTypeBean;
    private int currentPosition;//当前选中项的位置，为了返回是默认选中位置

    @Override
    protected SugarPresenter createPresenter() {
        return new SugarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar;
    }

    @Override
    protected void initView() {
        super.initView();
        // The window reports both dismissal and selection back to this activity. The activity then
        // restyles the type label or reloads the list.
        selectWindow = new TypeSelectWindow(this, 0);
        selectWindow.setOnDismissListener(this);
        selectWindow.setListener(this);

        mSugarAdapter = new SugarListAdapter();
        mBalanceList.setLayoutManager(new NoVerticallyScrollManager(this, RecyclerView.VERTICAL));
        mBalanceList.addItemDecoration(new RecyclerViewDivider(this));
        mBalanceList.setAdapter(mSugarAdapter);
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh hides any error view and requests both the balance info and page
                // one again, so a failed first load can be retried this way.
                getErrorHintView().hiddenErrorHintView();
                mPresenter.getSugarInfo();
                mPresenter.getSugarList(true, currentTypeBean == null ? "" : currentTypeBean.getId() + "");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Passes false as the refresh flag, which onGetSugarList later uses to append
                // rather than replace. The same type filter is kept.
                mPresenter.getSugarList(false, currentTypeBean == null ? "" : currentTypeBean.getId() + "");
            }
        });
    }

    @OnClick(R2.id.left_icon)
    void onLeftClick() {
        this.finish();
    }

    @OnClick(R2.id.tv_rrv)
    void downloadRrv() {
        AppTools.gotoRRV(this);
    }

    @OnClick(R2.id.ll_type)
    void selectBalanceType() {
        // The window opens only when hidden, so it is never shown twice. The label turns red with
        // an up arrow until onDismiss restores the light-black text and the down arrow.
        if (!selectWindow.isShowing()) {
            selectWindow.showAsDropDown(mLLBalanceType);
            mTxtBalanceType.setTextColor(getResources().getColor(R.color.red));
            mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_up));
        }
    }

    @Override
    public void onDismiss() {
        mTxtBalanceType.setTextColor(getResources().getColor(R.color.light_black));
        mImageType.setImageDrawable(getResources().getDrawable(R.mipmap.pull_down));
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }


    @Override
    protected void initData() {
        super.initData();
        autoRefresh();
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Posting to the layout runs the refresh on a later main-thread pass rather than inside
        // initData.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onGetSugarInfo(SugarBean data) {
        mTxtBalance.setText(data.getMycrystal());
        List<TypeBean> list = new ArrayList<>();
        // Each server type entry is copied into a TypeBean, the item type the selection window
        // takes.
        for (SugarBean.TypeListBean value : data.getType_list()) {
            TypeBean typeBean = new TypeBean();
            typeBean.setId(value.getId());
            typeBean.setName(value.getName());
            list.add(typeBean);
        }
        onGetSugarType(list);
    }

    @Override
    public void onGetSugarList(boolean isrefresh, List<SugarItem> list) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the list and clears any earlier no-more-data flag, while a load-more
        // appends.
        if (isrefresh) {
            mSugarAdapter.setData(list);
            refreshLayout.resetNoMoreData();
        } else {
            mSugarAdapter.addData(list);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A page shorter than 10 items counts as the last page. After a refresh that
                // returns 7 items, load-more is turned off. After a load-more that returns 7, it
                // ends with no more data, while a full 10 leaves load-more enabled.
                if (list == null || list.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (list == null || list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void onGetSugarListFail(boolean isrefresh, int code, String msg) {
        if (isrefresh) {
            refreshLayout.finishRefresh();
            // On a failed refresh the list is emptied and the error view for the given code is
            // shown inside viewErrParent. A failed load-more only stops the loading indicator and
            // keeps the items already shown.
            mSugarAdapter.setData(null);
            getErrorHintView().showErrorHintView(viewErrParent, code);
        } else {
            refreshLayout.finishLoadmore(true);
        }
    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            // Stops the refresh spinner, which the list callbacks may already have stopped.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onItemSelected(TypeBean item, int position) {
        // The selection is stored even when item is null, and later refreshes then send an empty
        // type id. Only a non-null item updates the label and reloads page one.
        currentTypeBean = item;
        currentPosition = position;
        if (item != null) {
            mTxtBalanceType.setText(item.getName());
            mPresenter.getSugarList(true, item.getId() + "");
        }
    }

    private void onGetSugarType(List<TypeBean> data) {
        if (data != null) {
            selectWindow.setItems(data);
            // Restores the last chosen position, so after the info reloads the menu highlights the
            // current type.
            selectWindow.setCurrentPosition(currentPosition);//设置默认选中项位置
        }
    }
}
