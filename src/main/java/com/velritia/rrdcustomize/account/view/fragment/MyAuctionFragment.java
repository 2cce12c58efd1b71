/*
 * Shows a paged, pull-to-refresh list of auctions for the auction type passed in the fragment
 * arguments. initView reads that type, attaches MyAuctionAdapter with a linear layout, registers
 * the fragment as the refresh and load listener and starts a refresh. refreshList and loadList
 * share the offset and limit fields: a refresh restarts at offset 0 with a page size of 20, and
 * each load moves offset forward one page before calling the presenter. A deposit-change event
 * triggers the same refresh again.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.MyAuctionEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyAuctionPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyAuctionView;
import com.velritia.rrdcustomize.account.view.adapter.MyAuctionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class MyAuctionFragment extends BaseFragment<IMyAuctionView, MyAuctionPresenter> implements IMyAuctionView {

    @BindView(R.id.fl_parent)
    View flParent;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_my_auction)
    EZRecyclerView rvMyAuction;
    /**
     * Auction type read from the "type" argument, 0 when absent; it is sent with every list
     * request.
     */
    private int type;
    private int offset;
    private int limit;
    private MyAuctionAdapter myAuctionAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_auction;
    }

    @Override
    protected MyAuctionPresenter createPresenter() {
        return new MyAuctionPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments nothing below runs: no adapter, no listener and no first refresh, so
        // getEzAdapter then returns null.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("type", 0);
        myAuctionAdapter = new MyAuctionAdapter(this);
        rvMyAuction.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyAuction.setAdapter(myAuctionAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myAuctionAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flParent;
    }

    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        // The true flag marks this request as a refresh, as opposed to the false sent by loadList.
        mPresenter.reqMyAuctionList(true, type, offset, limit);
    }

    @Override
    public void loadList() {
        // Offset advances by one page per load. After a refresh (0, 20), the first load asks for
        // offset 20 and the second for 40.
        offset = offset + limit;
        mPresenter.reqMyAuctionList(false, type, offset, limit);
    }

    @Subscribe
    public void onEvent(MyAuctionEvent event) {
        // Only depositChanged reloads the list; other MyAuctionEvent types are ignored.
        if (event.getEventType() == MyAuctionEvent.depositChanged) {
            srlRefresh.autoRefresh();
        }
    }
}
