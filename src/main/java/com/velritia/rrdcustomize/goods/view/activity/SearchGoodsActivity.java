/*
 * Searches goods and shows them as a paged grid or list with sort tabs. The page starts on search
 * history unless show_all is true or is_latest is "1", in which case results load at once. Every
 * change of keyword or sort goes through showResult, which hides the history, resets the
 * no-more-data state and calls autoRefresh. refreshList and loadList then send isLatest, keyword,
 * column and direction to the presenter. Keywords come from the search box, the keyboard's search
 * key, or a DO_SEARCH event posted by a history row.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.presenter.SearchGoodsPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.ISearchGoodsView;
import com.velritia.rrdcustomize.goods.view.adapter.SearchGoodsAdapter;
import com.velritia.rrdcustomize.goods.view.fragment.SearchHistoryFragment;
import com.velritia.rrdcustomize.goods.view.fragment.SpecFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品: 没有搜索时显示搜索历史; show_all 为 true 时直接列出全部商品, is_latest 为 "1" 时只列新品;
 * 结果可按综合、销量、价格(再点一次反向)排序
 */
public class SearchGoodsActivity extends BaseActivity<ISearchGoodsView, SearchGoodsPresenter> implements ISearchGoodsView {

    private static final int PAGE_SIZE = 20;
    /**
     * Largest number of keywords kept in history; older entries past this count are dropped.
     */
    private static final int MAX_HISTORY = 10;

    private EditText edtSearch;
    private SmartRefreshLayoutWrapper refreshLayout;
    private EZRecyclerView rvGoods;
    private View flHistory;
    private TextView tvListType;
    private View llSort;
    private TextView tvSortPrice;
    private SearchGoodsAdapter adapter;

    /**
     * Empty rather than null, so requests made before any search send an empty keyword.
     */
    private String keyword = "";
    /**
     * From the is_latest extra; null when the extra is absent, and passed unchanged with every
     * request.
     */
    private String isLatest;
    /**
     * 1 两列网格, 2 列表
     */
    private int listType = 1;
    /**
     * 排序字段(total_csale 销量, price 价格, 空为综合)和方向(asc, desc)
     */
    private String column = "";
    /**
     * Empty together with column for the default order; the price tab switches it between asc and
     * desc.
     */
    private String direction = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        edtSearch = findViewById(R.id.edt_search);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvGoods = findViewById(R.id.rv_goods_list);
        flHistory = findViewById(R.id.fl_history);
        tvListType = findViewById(R.id.tv_list_type);
        llSort = findViewById(R.id.ll_sort);
        tvSortPrice = findViewById(R.id.tv_sort_price);

        adapter = new SearchGoodsAdapter(mPresenter);
        adapter.enableLoadMore(rvGoods, PAGE_SIZE);
        // Must come after the adapter is created, because setListType passes the type to it and
        // attaches it to the list.
        setListType(listType);
        refreshLayout.setupRefreshAndLoadListener(this);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both the button and the keyboard's search key trim the text before searching.
        findViewById(R.id.tv_search).setOnClickListener(v -> search(edtSearch.getText().toString().trim()));
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(edtSearch.getText().toString().trim());
                // Returning true consumes the search action; other actions fall through to the
                // default handling.
                return true;
            }
            return false;
        });
        tvListType.setOnClickListener(v -> setListType(listType == 1 ? 2 : 1));
        findViewById(R.id.tv_sort_default).setOnClickListener(v -> sort(v, "", ""));
        findViewById(R.id.tv_sort_sales).setOnClickListener(v -> sort(v, "total_csale", "desc"));
        // A first tap on price, or a tap while price is descending, sorts ascending; a tap while
        // ascending switches to descending, so the taps go asc, desc, asc.
        tvSortPrice.setOnClickListener(v -> sort(v, "price", "price".equals(column) && "asc".equals(direction) ? "desc" : "asc"));
        // The default tab is highlighted at start, which matches the empty column and direction.
        highlight(findViewById(R.id.tv_sort_default));

        isLatest = getIntent().getStringExtra("is_latest");
        // Any other start fills fl_history with the history fragment and waits for a search.
        if (getIntent().getBooleanExtra("show_all", false) || "1".equals(isLatest)) {
            showResult();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_history, new SearchHistoryFragment())
                    .commit();
        }
    }

    private void setListType(int type) {
        // Type 1 gives a two-column GridLayoutManager and type 2 a LinearLayoutManager.
        listType = type;
        adapter.setListType(type);
        // The label names the other type, the one a tap would switch to.
        tvListType.setText(type == 1 ? R.string.search_list_type_list : R.string.search_list_type_grid);
        rvGoods.setLayoutManager(type == 1 ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        // Setting the adapter again makes RecyclerView drop its old views and bind fresh ones for
        // the new layout manager.
        rvGoods.setAdapter(adapter);
    }

    /**
     * 按关键字搜索, 并记入搜索历史(最近的在前)
     */
    private void search(String text) {
        // The keyword is stored even when empty, so an empty search still reloads with an empty
        // keyword but leaves history alone.
        keyword = text;
        if (!TextUtils.isEmpty(text)) {
            // History is a JSON string array in the cache; a null parse result starts an empty
            // list.
            List<String> history = JSON.parseArray(CacheUtil.getCache("search_history", ""), String.class);
            if (history == null) {
                history = new ArrayList<>();
            }
            // Removing before inserting at 0 moves a repeated keyword to the front instead of
            // listing it twice: [b, a, c] searched with a becomes [a, b, c].
            history.remove(text);
            history.add(0, text);
            // Trims from the end: with 10 entries, a new keyword makes 11 and the oldest one is
            // removed.
            while (history.size() > MAX_HISTORY) {
                history.remove(history.size() - 1);
            }
            CacheUtil.putCache("search_history", JSON.toJSONString(history));
        }
        showResult();
    }

    /**
     * 按所点的排序重新搜索
     */
    private void sort(View tab, String column, String direction) {
        this.column = column;
        this.direction = direction;
        highlight(tab);
        // The price tab shows its plain label unless price is the sort, and then it shows asc or
        // desc.
        tvSortPrice.setText(!"price".equals(column) ? R.string.search_sort_price
                : "asc".equals(direction) ? R.string.search_sort_price_asc : R.string.search_sort_price_desc);
        // Reloads from the first page in the new order.
        showResult();
    }

    private void highlight(View tab) {
        // Turns every child of llSort light black except the tapped tab, which turns red; each
        // child must be a TextView, or the cast fails.
        for (int i = 0; i < ((ViewGroup) llSort).getChildCount(); i++) {
            TextView item = (TextView) ((ViewGroup) llSort).getChildAt(i);
            item.setTextColor(getResources().getColor(item == tab ? R.color.red : R.color.light_black));
        }
    }

    private void showResult() {
        // Resetting no-more-data before autoRefresh lets a list that reached its end under the
        // previous keyword or sort load more pages again.
        flHistory.setVisibility(View.GONE);
        llSort.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.resetNoMoreData();
        refreshLayout.autoRefresh();
    }

    /**
     * Handles DO_SEARCH events from the history rows on the main thread, because it touches views:
     * it fills the box with the text and then searches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof SearchGoodsEvent && event.getEventType() == SearchGoodsEvent.DO_SEARCH) {
            String content = ((SearchGoodsEvent) event).getContent();
            edtSearch.setText(content);
            search(content);
        }
    }

    @Override
    public void refreshList() {
        // Sends the current filter and sort state; true with offset 0 starts a fresh list.
        mPresenter.reqGoodsList(true, isLatest, keyword, column, direction, 0, PAGE_SIZE);
    }

    @Override
    public void loadList() {
        // The start offset is the adapter's item count, so each page follows the rows already
        // shown.
        mPresenter.reqGoodsList(false, isLatest, keyword, column, direction, adapter.getItemCount(), PAGE_SIZE);
    }

    @Override
    public void onRefreshComplete() {
        // 刷新/加载的结束由 SimpleCallbackForList 处理
    }

    @Override
    public void showGoodsSKU(String jsProduct, String isSku) {
        showSpecOrAdd(getSupportFragmentManager(), jsProduct, isSku, mPresenter::reqAddGoods);
    }

    /**
     * 加入购物车: 有规格的商品先选规格(SpecFragment), 没有规格的直接加一件
     */
    static void showSpecOrAdd(FragmentManager fm, String jsProduct, String isSku, AddGoods addGoods) {
        // Only the exact string "1" opens the spec picker; null or any other value adds directly.
        if ("1".equals(isSku)) {
            SpecFragment specFragment = new SpecFragment();
            Bundle bundle = new Bundle();
            // The picker gets the product JSON unchanged, under the js_product key.
            bundle.putString("js_product", jsProduct);
            specFragment.setArguments(bundle);
            specFragment.show(fm, null);
        } else {
            // Without specs the JSON is parsed into a Product; a null result means nothing is
            // added.
            Product product = JSON.parseObject(jsProduct, Product.class);
            if (product != null) {
                // Adds one piece of the product; the other arguments are passed as "0" and two
                // empty strings.
                addGoods.add(product.getId(), "1", "0", "", "");
            }
        }
    }

    /**
     * 直接加入购物车的请求(各页面presenter的reqAddGoods)
     */
    interface AddGoods {
        /**
         * Matches the presenter methods passed in as mPresenter::reqAddGoods, which take these
         * five strings in this order.
         */
        void add(String goodsId, String quantity, String type, String props, String fields);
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
