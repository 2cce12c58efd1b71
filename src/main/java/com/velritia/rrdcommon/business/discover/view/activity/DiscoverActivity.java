/*
 * Thin host screen that places a DiscoverFragment in discover mode into its container.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

/**
 * 发现(素材)页: 推客中心打开, 内容为发现模式的 DiscoverFragment(带返回)
 */
public class DiscoverActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover;
    }

    @Override
    protected void initView() {
        super.initView();
        // Uses replace rather than add, so running initView again on a recreated activity swaps
        // out the restored fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_DISCOVER, true))
                .commit();
    }
}
