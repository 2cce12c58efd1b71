/*
 * Lists the user's team members with a total count, loaded through MyTeamListPresenter. initView
 * connects pull-to-refresh to getTeamList, starts a refresh at once, and then sets up the
 * RecyclerView with a TeamListAdapter. The presenter replies with onGetTeamList on success or
 * onGetTeamFail with an error code. Both replies end the refresh animation.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.account.presenter.MyTeamListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITeamListView;
import com.velritia.rrdcustomize.account.view.adapter.TeamListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyTeamListActivity extends BaseActivity<ITeamListView, MyTeamListPresenter> implements ITeamListView {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.list_team)
    RecyclerView teamList;
    @BindView(R.id.txt_team_num)
    TextView txtTeamNum;
    @BindView(R.id.view_err_parent)
    FrameLayout errViewParent;

    private TeamListAdapter teamListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_list;
    }

    @Override
    protected MyTeamListPresenter createPresenter() {
        return new MyTeamListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        refreshLayout.setLoadmoreFinished(false);
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getTeamList();
            }
        });
        // Starts the first load as soon as the screen is set up, with no pull needed.
        refreshLayout.autoRefresh();

        teamListAdapter = new TeamListAdapter();
        // A vertical linear layout shows one member per row.
        teamList.setLayoutManager(new LinearLayoutManager(this));
        teamList.setAdapter(teamListAdapter);
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    /**
     * 获取列表
     */
    @Override
    public void onGetTeamList(List<TeamMember> teamMembersBeans, String memberCount) {
        refreshLayout.finishRefresh();

        // Gives this response's members to the adapter, which holds the rows shown.
        teamListAdapter.setData(teamMembersBeans);

        // The count gets a suffix; for example, "12" is shown as "12人". A value that
        // StringUtil.isNotEmpty rejects is shown as "--".
        if (StringUtil.isNotEmpty(memberCount)) {
            txtTeamNum.setText(memberCount + "人");
        }else {
            txtTeamNum.setText("--");
        }
    }

    @Override
    public void onGetTeamFail(int errCode) {
        refreshLayout.finishRefresh();

        // Shows an error hint for errCode inside errViewParent. The adapter is not touched here,
        // so any earlier rows stay.
        getErrorHintView().showErrorHintView(errViewParent, errCode);
    }

    @OnClick(R.id.left_icon)
    void back() {
        finish();
    }
}
