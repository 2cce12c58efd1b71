/*
 * Lists the user's subordinate team with pull-to-refresh and load-more. initView wires both
 * gestures to the presenter's getSubTeamList, passing true for a refresh and false for the next
 * page, and triggers an automatic refresh. Results arrive in onGetTeamList, which replaces or
 * appends adapter data, judges from a page size of 20 whether more pages exist, and shows the team
 * count. Failures arrive in onGetTeamFail.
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
import com.velritia.rrdcustomize.account.model.SubTeam;
import com.velritia.rrdcustomize.account.presenter.MySubTeamListPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ISubTeamListView;
import com.velritia.rrdcustomize.account.view.adapter.SubTeamListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SubordinateTeamActivity extends BaseActivity<ISubTeamListView, MySubTeamListPresenter>
        implements ISubTeamListView{

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.list_team)
    RecyclerView teamList;
    @BindView(R.id.txt_team_num)
    TextView txtTeamNum;
    @BindView(R.id.view_err_parent)
    FrameLayout errViewParent;
    private SubTeamListAdapter teamListAdapter;


    @Override
    protected MySubTeamListPresenter createPresenter() {
        return new MySubTeamListPresenter();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subordinate_list;
    }

    @Override
    protected void initView() {
        super.initView();

        // Load-more starts enabled and is turned off only when a short page arrives.
        refreshLayout.setLoadmoreFinished(false);
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // true asks the presenter for a fresh first page; the load-more listener below
                // passes false to continue paging.
                mPresenter.getSubTeamList(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                mPresenter.getSubTeamList(false);
            }
        });
        refreshLayout.autoRefresh();

        teamListAdapter = new SubTeamListAdapter();
        teamList.setLayoutManager(new LinearLayoutManager(this));
        teamList.setAdapter(teamListAdapter);
    }

    @Override
    public void onGetTeamList(boolean isRefresh, List<SubTeam> teams, String teamNum) {
        // Every successful response stops the refresh spinner and hides any earlier error hint,
        // including load-more responses.
        refreshLayout.finishRefresh();

        getErrorHintView().hiddenErrorHintView();

        // A refresh replaces the list and clears the no-more-data state so paging can resume; a
        // load-more appends to the existing rows.
        if (isRefresh){
            teamListAdapter.setData(teams);
            refreshLayout.resetNoMoreData();
        } else {
            teamListAdapter.addData(teams);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();

                // For example, a refresh returning 12 teams gives 12 < 20, so load-more is turned
                // off; a null list counts as short too.
                if (teams==null||teams.size()<20) {
                    refreshLayout.setLoadmoreFinished(true);
                }

            } else if (refreshLayout.isLoading()) {
                // A full page of 20 ends loading normally so more may follow; for example, 7 rows
                // mark the end of the data.
                if (teams.size() < 20) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }

        // A count such as "35" is shown as "35人"; when StringUtil.isNotEmpty rejects the value,
        // "--" is shown instead.
        if (StringUtil.isNotEmpty(teamNum)){
            txtTeamNum.setText(teamNum+"人");
        } else {
            txtTeamNum.setText("--");
        }

    }

    @Override
    public void onGetTeamFail(boolean isRefresh, int errType) {

        // A failed refresh shows the error hint for errType inside errViewParent, while a failed
        // load-more only stops its spinner and keeps the rows already shown.
        if (isRefresh){
            refreshLayout.finishRefresh();
            getErrorHintView().showErrorHintView(errViewParent,errType);
        } else {
            refreshLayout.finishLoadmore();
        }

    }

    /**
     * Bound to the left_icon click and closes the screen.
     */
    @OnClick(R.id.left_icon)
    void back(){

        finish();
    }
}
