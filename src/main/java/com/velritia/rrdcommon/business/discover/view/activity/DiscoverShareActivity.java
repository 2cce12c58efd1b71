/*
 * Shows a share panel as a three-column grid of share actions. The ShareBean passed under the
 * "share_info" extra goes to DiscoverSharePresenter, which also builds the item list according to
 * the "hasQrCode" extra. Tapping an item hands it to the presenter's onActionClick and then closes
 * the screen, while the cancel button and the background only close it. Every close path runs
 * through finish(), which applies the fade pair.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.ShareItem;
import com.velritia.rrdcommon.business.discover.presenter.DiscoverSharePresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.DiscoverShareAdapter;
import com.velritia.rrdcommon.business.discover.view.iview.IShareView;
import com.velritia.rrdcommon.widget.CommonStatusBar;

/**
 * 发现分享列表
 */

public class DiscoverShareActivity extends BaseActivity<IShareView, DiscoverSharePresenter> implements IShareView, DiscoverShareAdapter.OnItemClickListener {
    @BindView(R.id.list_share)
    RecyclerView listShare;

    @Override
    protected DiscoverSharePresenter createPresenter() {
        return new DiscoverSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_share;
    }

    @Override
    protected void initView() {
        super.initView();

        // Without extras the presenter gets no share bean, but the item grid is still built.
        if (getIntent().getExtras() != null) {
            ShareBean shareBean = (ShareBean) getIntent().getExtras().getSerializable("share_info");
            mPresenter.setShareBean(shareBean);
        }

        boolean hasQrCode = getIntent().getBooleanExtra("hasQrCode", false);

        //禁用滑动返回
        setSwipeBackEnable(false);

        DiscoverShareAdapter adapter = new DiscoverShareAdapter();
        // Three columns, so five items fill one row and two cells of the next.
        listShare.setLayoutManager(new GridLayoutManager(this, 3));
        listShare.setAdapter(adapter);
        adapter.refreshData(mPresenter.getShareItems(hasQrCode));
        adapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.btn_cancel, R.id.view_bg})
    void cancel() {
        finish();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void onItemClick(ShareItem shareItem) {
        // The presenter gets the item first, and the screen closes right after, whatever the
        // action does.
        mPresenter.onActionClick(shareItem);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so that the closing transition uses the fade pair instead of
        // the default animation.
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
    }
}
