/*
 * Shows saved search terms as wrapping chips and clears them when the trash icon is tapped. The
 * terms are kept in the cache under "search_history" as a JSON array of strings, which refreshList
 * reads and hands to the adapter after setup and after each clear.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.adapter.SearchHistoryAdapter;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment {


    @BindView(R.id.iv_trash)
    ImageView ivTrash;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a context, setup stops here and leaves the adapter unset.
        if (getContext() == null) {
            return;
        }
        searchHistoryAdapter = new SearchHistoryAdapter();
        // ChipsLayoutManager lays the terms out in horizontal rows that wrap, like tags.
        rvHistory.setLayoutManager(ChipsLayoutManager.newBuilder(getContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        rvHistory.setAdapter(searchHistoryAdapter);
        refreshList();
    }

    @OnClick(R.id.iv_trash)
    void onViewClicked(View view) {
        // Drops a tap that follows the last one too quickly, on top of the click filtering the
        // view binding applies.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        cleanHistory();
        refreshList();
    }

    /**
     * 清除所有历史记录
     */
    private void cleanHistory() {
        // Overwrites the stored array with an empty value rather than removing the key.
        CacheUtil.putCache("search_history", "");
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        List<String> history = JSON.parseArray(CacheUtil.getCache("search_history", ""), String.class);
        searchHistoryAdapter.refresh(history);
    }
}
