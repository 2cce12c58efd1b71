/*
 * Shows the user's group list as a paged, pull-to-refresh list. initView attaches the adapter,
 * hands the refresh layout this activity as its refresh and load listener, and starts an automatic
 * refresh. refreshList and loadList then ask MyGroupPresenter for pages of 20 at a moving offset.
 * The refresh layout and adapter are exposed through getRefreshLayout and getEzAdapter.
 * onMessageEvent closes the screen when a JumpMainEvent arrives.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGroup;
import com.velritia.rrdcustomize.account.presenter.MyGroupPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyGroupView;
import com.velritia.rrdcustomize.account.view.adapter.MyGroupAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupActivity extends BaseActivity<IMyGroupView, MyGroupPresenter>
        implements IMyGroupView {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_my_group)
    EZRecyclerView rvMyGroup;
    private MyGroupAdapter myGroupAdapter;
    /**
     * Page size; it stays zero until refreshList first sets it to 20.
     */
    private int limit;
    /**
     * Start index of the most recently requested page.
     */
    private int offset;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected MyGroupPresenter createPresenter() {
        return new MyGroupPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created here and attached to the list in initView.
        myGroupAdapter = new MyGroupAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的拼团");
        rvMyGroup.setLayoutManager(new LinearLayoutManager(this));
        rvMyGroup.setAdapter(myGroupAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);
        // Starts the first load without the user pulling down.
        srlRefresh.autoRefresh();
    }

    @Override
    public void refreshList() {
        // Example: after a refresh the offset is 0, and successive loads request offsets 20, 40
        // and 60 with limit 20.
        offset = 0;
        limit = 20;
        // true marks a refresh, as opposed to the false that loadList sends.
        mPresenter.reqMyGroupList(true, offset, limit);

    }

    @Override
    public void loadList() {
        // The offset advances before the request is made, whatever happened to the previous page.
        offset += limit;
        mPresenter.reqMyGroupList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter<MyGroup, MyGroupAdapter.MyGroupHolder> getEzAdapter() {
        return myGroupAdapter;
    }

    @Override
    public View getErrorHintParent() {
        // No separate parent view is supplied for error hints.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent msg) {
        // Other BaseEvent types also reach this handler and are ignored.
        if (msg instanceof JumpMainEvent) {
            finish();
        }
    }

}
