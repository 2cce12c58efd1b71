/*
 * Shows team bonus figures and team sizes, loaded through MyTeamPresenter. initView sets the
 * refresh layout to pull-down refresh only, makes each pull call getMyTeamData, and starts a
 * refresh at once, so data loads as soon as the screen opens. The presenter replies through
 * onGetTeamData, which fills the figures, and onReqEnd, which stops the refresh animation. Tapping
 * one of the four summary rows opens the member list, the subordinate team screen, or
 * TeamOrderActivity in one of two modes.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamBean;
import com.velritia.rrdcustomize.account.presenter.MyTeamPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTeamView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyTeamActivity extends BaseActivity<IMyTeamView, MyTeamPresenter> implements IMyTeamView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.txt_balance_label)
    TextView txtBalanceLabel;
    @BindView(R.id.txt_total_profit)
    TextView txtTotalProfit;
    @BindView(R.id.txt_settled)
    TextView txtSettled;
    @BindView(R.id.txt_unsettled)
    TextView txtUnsettled;
    @BindView(R.id.txt_team_label)
    TextView txtTeamLabel;
    @BindView(R.id.txt_my_team)
    TextView txtMyTeam;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_my_team_profit)
    TextView txtMyTeamProfit;
    @BindView(R.id.txt_below_team_label)
    TextView txtBelowTeamLabel;
    @BindView(R.id.txt_my_down_team)
    TextView txtMyDownTeam;
    @BindView(R.id.txt_total_label)
    TextView txtTotalLabel;
    @BindView(R.id.txt_my_down_team_profit)
    TextView txtMyDownTeamProfit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // Turns off load-more, so only a pull-down refresh sends requests.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.useWhiteStyle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull requests the whole summary again. Results come back through
                // onGetTeamData and onReqEnd.
                mPresenter.getMyTeamData();
            }
        });
        // Fires the listener above straight away, so the first load needs no gesture from the
        // user. The listener must already be set when this line runs.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers against this activity's views. It
        // runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * 获取团队信息
     */
    @Override
    public void onGetTeamData(TeamBean teamBean) {
        // A figure shows "--" whenever StringUtil.isNotEmpty rejects its value. For example, an
        // empty total_bonus shows "--" rather than a blank label. teamBean itself must not be
        // null.
        txtTotalProfit.setText(StringUtil.isNotEmpty(teamBean.getTotal_bonus()) ? teamBean.getTotal_bonus() : "--");
        txtSettled.setText(StringUtil.isNotEmpty(teamBean.getSettled_bonus()) ? teamBean.getSettled_bonus() : "--");
        txtUnsettled.setText(StringUtil.isNotEmpty(teamBean.getExpect_bonus()) ? teamBean.getExpect_bonus() : "--");
        txtMyTeam.setText(StringUtil.isNotEmpty(teamBean.getMember_size()) ? teamBean.getMember_size() : "--");
        txtMyTeamProfit.setText(StringUtil.isNotEmpty(teamBean.getTeam_total_bonus()) ? teamBean.getTeam_total_bonus() : "--");
        txtMyDownTeam.setText(StringUtil.isNotEmpty(teamBean.getTeam_size()) ? teamBean.getTeam_size() : "--");
        txtMyDownTeamProfit.setText(StringUtil.isNotEmpty(teamBean.getChild_team_total_bonus()) ? teamBean.getChild_team_total_bonus() : "--");
    }

    @Override
    public void onReqEnd() {
        // Stops the pull-to-refresh animation. onGetTeamData does not stop it, so the spinner ends
        // only through this callback.
        refreshLayout.finishRefresh();
    }

    @OnClick(R.id.left_icon)
    void back() {
        finish();
    }

    @OnClick({R.id.ll_team_member, R.id.ll_team_profit, R.id.ll_child_member, R.id.ll_child_profit})
    public void onViewClicked(View view) {
        // Both order rows open TeamOrderActivity with the same extra key. They differ only in the
        // value: TEAMORDER_ORDER_MY or TEAMORDER_SUBORDINATE.
        switch (view.getId()) {
            case R.id.ll_team_member:
                startActivity(new Intent(MyTeamActivity.this, MyTeamListActivity.class));
                break;
            case R.id.ll_team_profit:
                Intent intent = new Intent(this, TeamOrderActivity.class);
                intent.putExtra(TeamOrderActivity.INTENT_TEAMORDER, TeamOrderActivity.TEAMORDER_ORDER_MY);
                startActivity(intent);
                break;
            case R.id.ll_child_member:
                startActivity(new Intent(MyTeamActivity.this, SubordinateTeamActivity.class));
                break;
            case R.id.ll_child_profit:
                // Reuses the intent variable declared in an earlier case, because all cases of a
                // switch share one scope.
                intent = new Intent(this, TeamOrderActivity.class);
                intent.putExtra(TeamOrderActivity.INTENT_TEAMORDER, TeamOrderActivity.TEAMORDER_SUBORDINATE);
                startActivity(intent);
                break;
        }
    }
}
