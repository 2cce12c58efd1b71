/*
 * Shows a paged list of withdrawal records with pull-to-refresh and pull-up load-more. initView
 * wires the RecyclerView to a WithdrawRecordAdapter and registers listeners that ask the presenter
 * for a page tagged REFRESH or LOAD_MORE, then autoRefresh starts the first load. The presenter
 * answers through onGetWithdrawRecordList, onGetWithdrawRecordFail and onReqComplete, which update
 * the adapter and end the refresh layout's spinners. Tapping a failed record in the adapter posts
 * a QuesEvent, and onEvent shows its failure message in a one-button dialog.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawRecordBean;
import com.velritia.rrdcommon.business.withdraw.presenter.WithdrawRecordListPresenter;
import com.velritia.rrdcommon.business.withdraw.view.adapter.WithdrawRecordAdapter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawRecordListView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.QuesEvent;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现明细 页面
 */
public class WithdrawRecordListActivity extends BaseActivity<IWithdrawRecordListView, WithdrawRecordListPresenter> implements IWithdrawRecordListView {

    /**
     * Record list view, assigned by WithdrawRecordListActivity_ViewBinding.
     */
    @BindView(R.id.list_withdraw_record)
    RecyclerView listComment;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    /**
     * Created in initView; the presenter callbacks use it, so they must only arrive after initView
     * has run.
     */
    WithdrawRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record_list;
    }

    @Override
    protected WithdrawRecordListPresenter createPresenter() {
        return new WithdrawRecordListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the page title on the base action bar with a back button.
        getBaseActionBar().customNavigationBarWithBackBtn("提现明细");

        adapter = new WithdrawRecordAdapter();
        listComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listComment.addItemDecoration(new RecyclerViewDivider(this));
        listComment.setAdapter(adapter);

        //下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The REFRESH tag makes onGetWithdrawRecordList replace the rows instead of
                // appending them.
                mPresenter.getWithdrawRecordList(mPresenter.REFRESH);
            }
        });
        //上拉
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The LOAD_MORE tag makes a successful result append to the rows already shown.
                mPresenter.getWithdrawRecordList(mPresenter.LOAD_MORE);
            }
        });
        // Starts the refresh animation and fires the refresh listener, so the first page is
        // requested with REFRESH.
        refreshLayout.autoRefresh();
    }

    /**
     * REFRESH replaces the rows and clears the no-more-data flag; any other type appends. The
     * spinner is then closed. When a refresh is showing, a null list or one with fewer than 10
     * items disables further load-more. When a load-more is showing, fewer than 10 items ends it
     * with no more data; 10 or more leaves it ready for the next page. Example: a refresh
     * returning 7 records stops pull-up, while a load-more returning 10 allows another.
     */
    @Override
    public void onGetWithdrawRecordList(List<WithdrawRecordBean> list, int pageType) {
        getErrorHintView().hiddenErrorHintView();
        if (pageType == mPresenter.REFRESH) {
            adapter.refreshData(list);
            refreshLayout.resetNoMoreData();
        } else {
            adapter.addData(list);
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

    /**
     * A failed load-more only closes its spinner and keeps the rows. A failed refresh empties the
     * list, because refreshData(null) clears it, and shows the error view for the code. The
     * refresh spinner is closed separately in onReqComplete.
     */
    @Override
    public void onGetWithdrawRecordFail(int pageType, int code, String message) {
        if (pageType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        if (pageType == mPresenter.REFRESH) {
            adapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    /**
     * Closes the refresh spinner however the request ended; the null check covers calls made after
     * the views are unbound.
     */
    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Runs on the main thread so the dialog is built there. Only QuesEvent is handled;
     * WithdrawRecordAdapter posts it when a record with status "2" is tapped, and the dialog's
     * single button dismisses it.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof QuesEvent) {
            QuesEvent quesEvent = (QuesEvent) baseEvent;
            new CommonDialogsInBase().displayMsgWithOneBtnDialog(this
                    , "提现失败原因"
                    , quesEvent.getStatus_faild_msg()
                    , "确定"
                        , true
                    , new OnBtnClickL() {
                        @Override
                        public void onBtnClick(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    }, null);
        }
    }
}
