/*
 * Shows every comment on one goods item in a pull-to-refresh list. initView wires the adapter and
 * refresh listeners, then starts a refresh. The presenter answers through onGetCommentList,
 * getCommentFail and onReqComplete, each tagged REFRESH or LOAD_MORE. The tag decides whether
 * results replace or extend the list, and the item count decides whether further paging stays
 * enabled.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.adapter.CommentAdapter;
import com.velritia.rrdcommon.business.goods.adapter.PicAdapter;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.business.goods.presenter.GoodsCommentPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsCommentView;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.byc.imagewatcher.ImageWatcher;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 商品所有评论列表
 */
public class GoodsCommentActivity extends BaseActivity<IGoodsCommentView, GoodsCommentPresenter> implements IGoodsCommentView,  ImageWatcher.OnPictureLongPressListener, PicAdapter.Callback {
    private String goodsId;
    @BindView(R.id.list_comment)
    RecyclerView listComment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;

    CommentAdapter mCommentAdapter;//商品评论栏目

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected GoodsCommentPresenter createPresenter() {
        return new GoodsCommentPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("全部评论");

        //商品评论列表
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.setImageClickListener(this);
        // The anonymous layout manager forces canScrollVertically to true, so the list scrolls
        // vertically whatever the base class would report.
        listComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listComment.addItemDecoration(new RecyclerViewDivider(this));
        listComment.setAdapter(mCommentAdapter);

        // The launching intent must carry a GoodsInfo under the key "GoodsInfo"; if it is absent
        // the cast yields null and getId throws NullPointerException.
        GoodsInfo goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("GoodsInfo");
        // Both listeners capture this final local, so refresh and load-more always request the
        // same goods id.
        final String goodsId = goodsInfo.getId();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getGoodsCommentList(goodsId, mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getGoodsCommentList(goodsId, mPresenter.LOAD_MORE);
            }
        });

        // autoRefresh triggers the refresh listener, so the first page loads as soon as the view
        // is built.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageList, List<String> urlList) {

    }

    /**
     * On REFRESH, replaces the list and resets the no-more-data flag; otherwise appends. It then
     * closes whichever spinner is active, treating ten items as a full page. A refresh returning 7
     * items finishes and disables load-more, while a load returning 10 finishes normally and
     * leaves paging on. A null list counts as a short page.
     */
    @Override
    public void onGetCommentList(List<GoodsCommentBean> commentItemList, int from) {
        getErrorHintView().hiddenErrorHintView();

        if (from == mPresenter.REFRESH) {
            mCommentAdapter.refreshData(commentItemList);
            refreshLayout.resetNoMoreData();
        } else {
            mCommentAdapter.addData(commentItemList);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                if (commentItemList == null || commentItemList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (commentItemList == null || commentItemList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }

    }

    /**
     * A failed load-more only stops the loading spinner and keeps the existing items; a failed
     * refresh empties the list and shows the error hint for errorCode.
     */
    @Override
    public void getCommentFail(int from, int errorCode, String errorMsg) {
        if (from == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }

        if (from == mPresenter.REFRESH) {
            mCommentAdapter.refreshData(null);
            showErrorHintView(errorCode);
        }
    }

    /**
     * Ends the refresh animation once a request is over. This covers the failure path, where
     * getCommentFail does not call finishRefresh.
     */
    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

}
