/*
 * Shows a paged list of invitations with a count header, loaded through a presenter by
 * pull-to-refresh and load-more. initView looks up the views, attaches an adapter and registers
 * listeners that call getInviteList with true for the first page and false for the next;
 * autoRefresh starts the first load on open. The presenter answers through onGetInviteNum,
 * onGetInviteList and onGetInviteFail, echoing the refresh flag so each reply replaces or appends
 * rows and closes the matching indicator.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.InviteBean;
import com.velritia.rrdcommon.business.account.presenter.InviteListPresenter;
import com.velritia.rrdcommon.business.account.view.adapter.InviteListAdapter;
import com.velritia.rrdcommon.business.account.view.iview.IInviteView;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/***
 * 邀请列表
 */
public class InviteListActivity extends BaseActivity<IInviteView, InviteListPresenter> implements IInviteView, View.OnClickListener {

    /**
     * Assigned by findViewById in initView and null before it; txtTeamNum holds the invite count
     * and listTeam the invite rows.
     */
    TextView txtTeamNum;
    RecyclerView listTeam;
    SmartRefreshLayoutWrapper refreshLayout;
    FrameLayout errViewParent;

    private InviteListAdapter teamListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_list;
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected InviteListPresenter createPresenter() {
        return new InviteListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        txtTeamNum = findViewById(R.id.txt_team_num);
        // The RecyclerView id on this layout is list_invite.
        listTeam = findViewById(R.id.list_invite);
        refreshLayout = findViewById(R.id.refresh_layout);
        errViewParent = findViewById(R.id.view_err_parent);

        findViewById(R.id.left_icon).setOnClickListener(this);

        teamListAdapter = new InviteListAdapter();

        listTeam.setLayoutManager(new LinearLayoutManager(this));
        listTeam.setAdapter(teamListAdapter);

        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // true reloads the first page; the reply replaces the current rows.
                mPresenter.getInviteList(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // false requests the next page; the reply is appended.
                mPresenter.getInviteList(false);
            }
        });
        // Triggers the refresh gesture from code, which fires the refresh listener and loads the
        // first page.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onGetInviteNum(String num) {
        // A null or empty count keeps whatever the header already shows.
        if (StringUtil.isNotEmpty(num))
            txtTeamNum.setText(num);
    }

    @Override
    public void onGetInviteList(List<InviteBean> list, boolean isRefresh) {
        // Closes the refresh indicator and removes any error view from an earlier failed refresh
        // before rows change.
        refreshLayout.finishRefresh();
        getErrorHintView().hiddenErrorHintView();

        // A refresh replaces the rows and clears the no-more-data flag; a load-more adds to the
        // end.
        if (isRefresh) {
            teamListAdapter.setData(list);
            refreshLayout.resetNoMoreData();
        } else
            teamListAdapter.addData(list);

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Fewer than 10 items marks the end: a refresh returning 4 invites disables
                // load-more, one returning 10 leaves it on.
                if (list == null || list.size() < 10)
                    refreshLayout.setLoadmoreFinished(true);
            } else if (refreshLayout.isLoading()) {
                // For load-more, fewer than 10 items closes the footer with no-more-data; 10 or
                // more closes it normally so the next page can be requested.
                if (list.size() < 10)
                    refreshLayout.finishLoadmoreWithNoMoreData();
                else
                    refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onGetInviteFail(boolean isRefresh, int errCode) {
        // A failed refresh shows the error view in errViewParent for errCode; a failed load-more
        // just closes the footer and keeps existing rows.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            getErrorHintView().showErrorHintView(errViewParent, errCode);
        } else
            refreshLayout.finishLoadmore();

    }

    @Override
    public void onClick(View view) {
        // The title bar's back arrow closes the screen.
        if (view.getId() == R.id.left_icon) {
            finish();
        }
    }
}
