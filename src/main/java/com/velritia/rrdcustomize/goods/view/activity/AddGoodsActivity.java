/*
 * Shows a paged list of goods for one promotion, taken from the discount_id extra, with a tappable
 * promotion banner above it. initView wires the adapter and the refresh layout, with this activity
 * as listener, then calls autoRefresh. refreshList requests the first page, and loadList requests
 * the next one, using the adapter's item count as the offset. The presenter answers through
 * onGetActivityInfo for the banner and through showGoodsSKU when an item is added. The add goes to
 * the presenter's reqAddGoods by way of SearchGoodsActivity.showSpecOrAdd.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.presenter.AddGoodsPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IAddGoodsView;
import com.velritia.rrdcustomize.goods.view.adapter.AddGoodsAdapter;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

/**
 * 凑单: 购物车里一个优惠活动(discount_id)的商品, 可直接加入购物车
 */
public class AddGoodsActivity extends BaseActivity<IAddGoodsView, AddGoodsPresenter> implements IAddGoodsView {

    /**
     * Passed to enableLoadMore and to every request, so the adapter and the requests use the same
     * page size.
     */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayoutWrapper refreshLayout;
    private TextView tvActivityTag;
    private AddGoodsAdapter adapter;
    private String discountId;
    /**
     * Set by onGetActivityInfo and null before that; the banner click does nothing while it is
     * empty.
     */
    private String activityUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected AddGoodsPresenter createPresenter() {
        return new AddGoodsPresenter();
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        // Null if the caller passed no discount_id; it is then sent unchanged in every request.
        discountId = getIntent().getStringExtra("discount_id");
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("discount_title");
        // Falls back to the default title when discount_title is missing or empty.
        getBaseActionBar().customNavigationBarWithBackBtn(TextUtils.isEmpty(title) ? getString(R.string.add_goods_title) : title);

        refreshLayout = findViewById(R.id.refresh_layout);
        tvActivityTag = findViewById(R.id.tv_activity_tag);
        EZRecyclerView rvGoods = findViewById(R.id.rv_goods_list);

        adapter = new AddGoodsAdapter(mPresenter);
        // Type 2 is the style that SearchGoodsActivity pairs with a LinearLayoutManager, as this
        // page does below.
        adapter.setListType(2);
        adapter.enableLoadMore(rvGoods, PAGE_SIZE);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);

        tvActivityTag.setOnClickListener(v -> {
            // There is no page to open until onGetActivityInfo has delivered a URL.
            if (TextUtils.isEmpty(activityUrl)) {
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("param_url", activityUrl);
            intent.putExtra("param_title", "优惠活动");
            startActivity(intent);
        });

        refreshLayout.setupRefreshAndLoadListener(this);
        // Starts the first load as soon as the page opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void refreshList() {
        // true with offset 0 starts the list over. The three empty strings fill the places where
        // SearchGoodsActivity passes keyword, sort column and direction.
        mPresenter.reqGoodsList(true, discountId, "", "", "", 0, PAGE_SIZE);
    }

    @Override
    public void loadList() {
        // The adapter's item count is the start offset; with 40 goods listed, the next request
        // starts at 40.
        mPresenter.reqGoodsList(false, discountId, "", "", "", adapter.getItemCount(), PAGE_SIZE);
    }

    @Override
    public void onGetActivityInfo(String tag, String url) {
        activityUrl = url;
        tvActivityTag.setText(tag);
        // Hides the banner when no tag text arrives, so the page shows no blank bar.
        tvActivityTag.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefreshComplete() {
        // 刷新/加载的结束由 SimpleCallbackForList 处理
    }

    @Override
    public void showGoodsSKU(String jsProduct, String isSku) {
        // Reuses the search page's helper: isSku "1" opens the spec picker, and any other value
        // adds one piece straight away through reqAddGoods.
        SearchGoodsActivity.showSpecOrAdd(getSupportFragmentManager(), jsProduct, isSku, mPresenter::reqAddGoods);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adapter;
    }

    @Override
    public View getErrorHintParent() {
        return refreshLayout;
    }
}
