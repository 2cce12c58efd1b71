/*
 * Shows a paged list of stair-buy records. initView sets the back-button title, installs a
 * StairBuyAdapter into the recycler, registers this activity as the refresh and load-more
 * listener, and starts an automatic refresh. A refresh resets paging and requests the first page
 * from the presenter, while load-more advances the offset and requests the next page. The refresh
 * layout and adapter are handed back through getRefreshLayout and getEzAdapter.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.StairBuyPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IStairBuyView;
import com.velritia.rrdcustomize.account.view.adapter.StairBuyAdapter;

/**
 * 我的阶梯购
 */
public class StairBuyActivity extends BaseActivity<IStairBuyView, StairBuyPresenter> implements IStairBuyView {
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_stair_buy)
    EZRecyclerView rvStairBuy;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;

    /**
     * Created in initView and returned by getEzAdapter, so it is null before initView runs.
     */
    private StairBuyAdapter stairBuyAdapter;

    /**
     * The paging window sent to the presenter. limit stays 0 until refreshList runs, so loadList
     * depends on a refresh having happened first.
     */
    private int offset;
    private int limit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stair_buy;
    }

    @Override
    protected StairBuyPresenter createPresenter() {
        return new StairBuyPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的阶梯购");

        rvStairBuy.setLayoutManager(new LinearLayoutManager(this));
        stairBuyAdapter = new StairBuyAdapter();
        rvStairBuy.setAdapter(stairBuyAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        // Starts the first page load as soon as the view is set up, without the user pulling.
        srlRefresh.autoRefresh();
    }

    @Override
    public View getErrorHintParent() {
        return null;
    }

    @Override
    public void refreshList() {
        // A refresh always restarts at the first page with a page size of 20.
        offset = 0;
        limit = 20;
        // true marks this as a refresh request; loadList passes false.
        mPresenter.reqStairBuyList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // Moves to the next page: after a refresh, offset is 0, the first load-more sends 20, and
        // the next sends 40.
        offset += limit;
        mPresenter.reqStairBuyList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayoutWrapper getRefreshLayout() {
        return srlRefresh;
    }

    /**
     * Hands the same adapter set on the recycler in initView to the caller.
     */
    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return stairBuyAdapter;
    }
}
