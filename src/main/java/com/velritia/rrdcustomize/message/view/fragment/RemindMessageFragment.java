/*
 * Shows the paged list of remind messages and pages it the same way as the ad list. refreshList
 * starts again from offset 0 and posts a RefreshMsgRedotEvent, and loadList fetches the next page
 * through the presenter. Unlike the ad list, it calls the base initView and uses the
 * fl_remind_message container as the parent for error hints.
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
import com.velritia.rrdcustomize.message.view.Iview.IRemindMessageView;
import com.velritia.rrdcustomize.message.view.Iview.RemindMessagePresenter;
import com.velritia.rrdcustomize.message.view.adapter.RemindMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息——提醒消息Fragment
 */
public class RemindMessageFragment extends BaseFragment<IRemindMessageView, RemindMessagePresenter> implements IRemindMessageView {

    @BindView(R.id.rv_remind_message)
    EZRecyclerView rvRemindMessage;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.fl_remind_message)
    FrameLayout flRemindMessage;

    private int offset;
    /**
     * Holds 0 until refreshList sets it to 20; loadList uses whatever value it has at the time.
     */
    private int limit;
    private RemindMessageAdapter adapter;

    @Override
    protected RemindMessagePresenter createPresenter() {
        return new RemindMessagePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        rvRemindMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RemindMessageAdapter();
        rvRemindMessage.setAdapter(adapter);
        // Registered before autoRefresh, so the first refresh already has its listener.
        flRefresh.setupRefreshAndLoadListener(this);
        flRefresh.autoRefresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_message;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adapter;
    }

    @Override
    public void refreshList() {
        offset = 0;
        // The page size is set here rather than on the field, so each refresh fixes both the
        // offset and the size before its request.
        limit = 20;
        mPresenter.reqRemindMessageList(true, offset, limit);
        EventBus.getDefault().post(new RefreshMsgRedotEvent());
    }

    @Override
    public void loadList() {
        // With limit at 20, the loads after a refresh ask for offsets 20, 40, 60 and so on.
        offset = offset + limit;
        mPresenter.reqRemindMessageList(false, offset, limit);
    }

    @Override
    public View getErrorHintParent() {
        return flRemindMessage;
    }
}
