/*
 * Shows the user's cards as a paged, pull-to-refresh list and reports the total count to the
 * hosting activity's title. initView attaches MyCardAdapter with a linear layout, registers the
 * fragment for refresh and load callbacks, then starts a refresh. offset and limit are shared by
 * the two callbacks. A refresh clears the no-more-data state and resets them to 0 and 20. Each
 * load steps offset forward by limit before asking the presenter for the next page.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyCardView;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.adapter.MyCardAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyCardFragment extends BaseFragment<IMyCardView, MyCardPresenter> implements IMyCardView {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;
    @BindView(R.id.rv_my_card)
    RecyclerView rvMyCard;
    /**
     * Paging cursor and page size. After a refresh, the first load requests offset 20 and the next
     * one 40.
     */
    private int offset = 0;
    private int limit = 20;
    private MyCardAdapter myCardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_card;
    }

    @Override
    protected MyCardPresenter createPresenter() {
        return new MyCardPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        rvMyCard.setLayoutManager(new LinearLayoutManager(getContext()));
        myCardAdapter = new MyCardAdapter();
        rvMyCard.setAdapter(myCardAdapter);

        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();

    }

    @Override
    public void refreshList() {
        // Clears the no-more-data flag so that loading more works again after an earlier load
        // reached the end of the list.
        srlRefresh.resetNoMoreData();
        offset = 0;
        limit = 20;
        mPresenter.reqMyCardList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // Moves the window one page on, then passes false so the presenter can tell a load from a
        // refresh.
        offset = offset + limit;
        mPresenter.reqMyCardList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myCardAdapter;
    }


    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    /**
     * The cast requires the fragment to be attached to MyPromotionActivity. The count string is
     * put unchanged into the braces of the title pattern, so "3" appears as 3 inside the
     * parentheses.
     */
    @Override
    public void updateTitle(String totalCount) {
        ((MyPromotionActivity) getActivity()).updateCardTitle(MessageFormat.format("分享抵用券({0})", totalCount));
    }
}
