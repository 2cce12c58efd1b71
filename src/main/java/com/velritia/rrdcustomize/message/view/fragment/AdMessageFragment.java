/*
 * Shows the paged list of ad messages. The view is built once, and then the refresh layout drives
 * paging through refreshList and loadList, which pass an offset and a page size to the presenter.
 * Each refresh starts again at offset 0 and also posts a RefreshMsgRedotEvent on the default
 * EventBus.
 */
package com.velritia.rrdcustomize.message.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.RefreshMsgRedotEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.message.view.Iview.AdMessagePresenter;
import com.velritia.rrdcustomize.message.view.Iview.IAdMessageView;
import com.velritia.rrdcustomize.message.view.adapter.AdMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息——广告消息Fragment
 */
public class AdMessageFragment extends BaseFragment<IAdMessageView,AdMessagePresenter> implements IAdMessageView {

    @BindView(R.id.rv_ad_message)
    EZRecyclerView rvAdMessage;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.fl_ad_message)
    FrameLayout flAdMessage;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;

    private AdMessageAdapter adMessageAdapter;
    /**
     * Start of the next page to request; refreshList resets it to 0 and loadList moves it forward
     * by limit.
     */
    private int offset;
    private int limit = 20;

    @Override
    protected AdMessagePresenter createPresenter() {
        return new AdMessagePresenter();
    }

    @Override
    protected void initView() {
        adMessageAdapter = new AdMessageAdapter();
        // Load-more gets the same page size of 20 that the list requests use.
        adMessageAdapter.enableLoadMore(rvAdMessage,limit);
        rvAdMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdMessage.setAdapter(adMessageAdapter);
        // The listener is registered before autoRefresh, so it is already in place when the first
        // refresh starts.
        flRefresh.setupRefreshAndLoadListener(this);
        flRefresh.autoRefresh();
    }

    @Override
    public void refreshList() {
        // Resetting both values means a refresh always asks for the first 20 items, however many
        // pages were loaded before.
        offset = 0;
        limit = 20;
        mPresenter.reqAdMessageList(true,offset,limit);
        EventBus.getDefault().post(new RefreshMsgRedotEvent());
    }

    @Override
    public void loadList() {
        // Pages follow one after another: after a refresh the offset is 0, so later loads ask for
        // offsets 20, 40, 60 and so on.
        offset = offset + limit;
        mPresenter.reqAdMessageList(false,offset,limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_message;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adMessageAdapter;
    }

    /**
     * Error hints go into the separate fl_error_hint view, not into the list or its container.
     */
    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }
}
