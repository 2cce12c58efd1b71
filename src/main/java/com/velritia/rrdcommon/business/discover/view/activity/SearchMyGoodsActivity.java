/*
 * Lets the user search their goods and pick one. Results load into a paged list through
 * SearchGoodsPresenter, and tapping an item returns it under the "selectedGoods" extra with
 * RESULT_OK. Pull-to-refresh, Enter in the search box and the cancel text all start a refresh that
 * requests the current text with type REFRESH; load-more requests LOAD_MORE. The presenter replies
 * through onGetGoodsList, getGoodsListFail and onReqComplete, which update the adapter and end the
 * refresh or load-more state.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.business.discover.presenter.SearchGoodsPresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.SearchGoodsAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.ISearchGoodsView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 搜索商品信息
 */

public class SearchMyGoodsActivity extends BaseActivity<ISearchGoodsView, SearchGoodsPresenter> implements ISearchGoodsView {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    SearchGoodsAdapter searchGoodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_my_goods;
    }

    @Override
    protected SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        init();
    }

    private void init() {
        getBaseActionBar().customNavigationBarWithBackBtn("商品列表");

        String selectId = getIntent().getStringExtra("goodsId");
        // The selected id comes from the caller's "goodsId" extra and may be null if none was
        // sent.
        searchGoodsAdapter = new SearchGoodsAdapter(selectId);
        searchGoodsAdapter.setOnItemClickListener(new SearchGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchGoodsBean goodsBean, int position) {
                Intent intent = new Intent();
                intent.putExtra("selectedGoods", goodsBean);
                // The caller receives the chosen bean as the result intent's "selectedGoods"
                // extra.
                setResult(RESULT_OK, intent);
                finish();
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // 始终允许纵向滚动
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        recyclerView.addItemDecoration(new RecyclerViewDivider(this));
        recyclerView.setAdapter(searchGoodsAdapter);


        //下拉刷新监听（请求类型 0：刷新）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The key is read at each request, so load-more uses whatever text is in the box
                // at that moment, even if it changed since the last refresh.
                String key = editSearch.getText().toString();
                mPresenter.getGoodsList(key, mPresenter.REFRESH);
            }
        });
        //加载更多（请求类型 1：加载）
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                String key = editSearch.getText().toString();
                mPresenter.getGoodsList(key, mPresenter.LOAD_MORE);
            }
        });

        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                // Checking ACTION_UP handles one Enter press once, because the listener also
                // receives the ACTION_DOWN event.
                if (i == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    AppTools.hideSoftInput(SearchMyGoodsActivity.this);
                    //清除焦点
                    editSearch.clearFocus();

                    //自动刷新列表
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel text shows only while the box has focus, so the clearFocus calls in
                // the Enter and cancel handlers also hide it.
                if (hasFocus) {
                    tvSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    tvSearchCancel.setVisibility(View.GONE);
                }
            }
        });

        //取消按钮
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text and then refreshing reloads the list with an empty key.
                editSearch.setText("");

                AppTools.hideSoftInput(SearchMyGoodsActivity.this);
                editSearch.clearFocus();
                refreshLayout.autoRefresh();
            }
        });

        //加载数据
        refreshLayout.autoRefresh();
    }

    @Override
    public void onGetGoodsList(List<SearchGoodsBean> searchGoodsBeans, int reqType) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the list and turns load-more back on; any other type appends to it.
        if (reqType == mPresenter.REFRESH) {
            searchGoodsAdapter.refreshData(searchGoodsBeans);
            //重置加载，可以加载更多
            refreshLayout.resetNoMoreData();
        } else {
            searchGoodsAdapter.addData(searchGoodsBeans);
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // Pages hold 10 items, so fewer than 10 or null marks the last page. For example,
                // 7 results after a refresh turn load-more off.
                if (searchGoodsBeans == null || searchGoodsBeans.size() < 10) {//无更多数据
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                // The same 10-item rule applies to load-more: 10 items end loading normally, while
                // 9 or fewer end it and mark that there is no more data.
                if (searchGoodsBeans.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }

    }

    @Override
    public void getGoodsListFail(int reqType, int errCode, String errMsg) {
        // A failed load-more only ends the loading state, and the items already loaded stay.
        if (reqType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }

        if (reqType == mPresenter.REFRESH) {
            // A failed refresh empties the list and shows the error view for errCode; the next
            // successful result hides it again.
            searchGoodsAdapter.refreshData(null);
            showErrorHintView(errCode);
        }

    }

    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    //隐藏软键盘
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, so it does not stay over the next one.
        AppTools.hideSoftInput(SearchMyGoodsActivity.this);
    }
}
