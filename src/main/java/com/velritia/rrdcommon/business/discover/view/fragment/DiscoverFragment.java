/*
 * Shows a paged list of discover items in a RecyclerView and routes the user's actions on each
 * item to screens, dialogs or the presenter. initView first reads the mode and back-button flag
 * from the fragment arguments. It then sets up the action bar and the create button, and only
 * after that sends the first refresh request. The presenter loads pages and reports back through
 * onGetList, onRefreshFinish and onReqFail; the pull-to-refresh listener calls it with true and
 * the load-more listener with false. Adapter callbacks arrive through the OnActionListener
 * methods, and a RefreshShareEvent from the event bus updates one item's share count.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.presenter.DiscoverPresenter;
import com.velritia.rrdcommon.business.discover.view.activity.CreateMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.DiscoverShareActivity;
import com.velritia.rrdcommon.business.discover.view.activity.MyMaterialActivity;
import com.velritia.rrdcommon.business.discover.view.activity.SharePicActivity;
import com.velritia.rrdcommon.business.discover.view.adapter.DiscoverListAdapter;
import com.velritia.rrdcommon.business.discover.view.adapter.OnActionListener;
import com.velritia.rrdcommon.business.discover.view.iview.IDiscoverView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.RefreshShareEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment<IDiscoverView, DiscoverPresenter> implements IDiscoverView, OnActionListener {

    /**
     * Defaults to discover mode when no arguments are set; the mode chooses the action-bar layout,
     * whether the create button can show and which action-sheet array is offered.
     */
    private int currentMode = DiscoverBiz.DISCOVER_MODE_DISCOVER;
    /**
     * Only read in discover mode, where true gives the layout with the right image button and
     * hides the status bar view.
     */
    private boolean hasBack = true;

    /**
     * Packs the mode and back flag into the arguments under the keys initView reads back, so both
     * are kept when the fragment is recreated.
     */
    public static DiscoverFragment newInstance(int fromType, boolean hasBack) {
        DiscoverFragment discoverFragment = new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", fromType);
        bundle.putBoolean("has_back", hasBack);
        discoverFragment.setArguments(bundle);
        return discoverFragment;
    }

    //UI
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.img_create) ImageView imgCreate;
    @BindView(R.id.actionbar)
    View actionBar;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;


    // Tool
    private DiscoverListAdapter discoverListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dicover;
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            currentMode = getArguments().getInt("mode");
            hasBack = getArguments().getBoolean("has_back", true);
            // Set before getDiscoverList is first called at the end of this method, so that call
            // already sees the mode.
            mPresenter.type = currentMode;
        }
        initActionBar();
        // The create button shows only in discover mode and only when the account's isTuike()
        // check is true; every other combination hides it.
        if (currentMode == DiscoverBiz.DISCOVER_MODE_DISCOVER) {
            if (AccountManager.getInstance().isTuike()) {
                imgCreate.setVisibility(View.VISIBLE);
            } else {
                imgCreate.setVisibility(View.GONE);
            }
        } else {
            imgCreate.setVisibility(View.GONE);
        }
        // The true and false flags tell a first-page refresh from a next-page load, and the same
        // flag picks the branch in onGetList and onReqFail.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getDiscoverList(true));
        refreshLayout.setOnLoadmoreListener(refreshLayout -> mPresenter.getDiscoverList(false));
        discoverListAdapter = new DiscoverListAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        listRecycler.setAdapter(discoverListAdapter);
        // The first page is requested only after the adapter is attached, so the results have an
        // adapter to go into.
        mPresenter.getDiscoverList(true);
        discoverListAdapter.setOnActionListener(this);
    }

    /**
     * Must run after the mode and back flag are read, since both decide which layout is built.
     */
    private void initActionBar() {
        if (currentMode == DiscoverBiz.DISCOVER_MODE_DISCOVER) {
            if (hasBack) {
                getBaseActionBar().customNavigationBarWithRightImgBtn("", getResources().getDrawable(R.mipmap.ic_discover_right));
                getBaseActionBar().getMiddleImg().setImageDrawable(getResources().getDrawable(R.mipmap.ic_discover_action_bar));
                statusBar.setVisibility(View.GONE);
            } else {
                getBaseActionBar().customNavigationBarWithTitle("");
                getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
                getBaseActionBar().getIvRightIcon().setImageDrawable(getResources().getDrawable(R.mipmap.ic_discover_right));
                getBaseActionBar().getMiddleImg().setImageDrawable(getResources().getDrawable(R.mipmap.ic_discover_action_bar));
            }
            // Opens MyMaterialActivity from the right text view; a tap for which
            // AppTools.isFastDoubleClick() returns true is ignored.
            getBaseActionBar().getTvRightText().setOnClickListener(view -> {
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                this.startActivity(new Intent(getActivity(), MyMaterialActivity.class));
            });
        } else {
            // Outside discover mode the whole action bar and the status bar view are hidden,
            // leaving only the list.
            actionBar.setVisibility(View.GONE);
            statusBar.setVisibility(View.GONE);
        }
    }

    /**
     * A refresh replaces the adapter data and clears the no-more-data state, while a load-more
     * appends. A page of fewer than 10 items is taken as the last one: a refresh returning 7 items
     * turns load-more off, and a load-more returning 10 finishes normally and allows another.
     */
    @Override
    public void onGetList(boolean isRefresh, List<DiscoverBean> discoverList) {
        if (isRefresh) {
            discoverListAdapter.refreshData(discoverList);
            refreshLayout.resetNoMoreData();
        } else {
            discoverListAdapter.addData(discoverList);
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // A null refresh result counts as an empty last page.
            if (discoverList == null || discoverList.size() < 10) {
                refreshLayout.setLoadmoreFinished(true);
            }
        } else {
            if (discoverList.size() < 10) {
                refreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        refreshLayout.finishRefresh();
    }

    /**
     * A failed refresh empties the list and shows the error hint for errorType, so no old items
     * remain under it; a failed load-more keeps the loaded items and only ends the loading state.
     */
    @Override
    public void onReqFail(boolean isRefresh, int errorType) {
        if (isRefresh) {
            discoverListAdapter.refreshData(null);
            showErrorHintView(errorType);
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadmore(true);
        }
    }

    @OnClick(R.id.img_create)
    void createMaterial() {
        this.startActivity(new Intent(getContext(), CreateMaterialActivity.class));
    }

    /**
     * Runs on the main thread because it touches the adapter; only RefreshShareEvent is handled,
     * and other BaseEvent types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof RefreshShareEvent) {
            RefreshShareEvent refreshShareEvent = (RefreshShareEvent) baseEvent;
            discoverListAdapter.refreshShareCount(refreshShareEvent.getId());
        }
    }

    /**
     * 点击商品
     */
    @Override
    public void onClickGoods(String goodsId) {
        // Fills the {shop_id} placeholder with the current shop id when the template has one, then
        // appends goodsId; for a template without the placeholder the URL is just the template
        // followed by the id. The jump itself is posted on the event bus rather than started here.
        Bundle bundle = new Bundle();
        String url = BaseURLConstant.GOODS_DETAILS_URL;
        if(BaseURLConstant.GOODS_DETAILS_URL.contains("{shop_id}")){
            url =BaseURLConstant.GOODS_DETAILS_URL.replace("{shop_id}", AccountManager.getInstance().getShopId());
        }
        bundle.putString("param_url",url +goodsId);
        bundle.putString("goodsId", goodsId);
        bundle.putBoolean("param_support_share", true);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_goodsDetails, bundle));
    }

    @Override
    public void onClickDownload(DiscoverBean discoverBean) {
        // The download is counted first, so it is counted even when the item has no images to
        // download.
        mPresenter.countDownload(discoverBean.getId());
        ArrayList<DiscoverBean.DiscoverImgBean> discoverImgBeans = discoverBean.getDiscover_img();
        // 复制文案到剪贴板
        String description = discoverBean.getDescription();
        // An empty description is not copied, leaving the clipboard as it was.
        if (StringUtil.isNotEmpty(description)) {
            AppTools.copyToClipboard(getActivity(), description);
        }
        // With no images there is nothing to download, so no progress dialog opens.
        if (discoverImgBeans == null || discoverImgBeans.isEmpty()) {
            return;
        }
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        DownloadProgressDialog.newInstance(discoverImgBeans, discoverBean.getId())
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void onClickPublish(DiscoverBean discoverBean) {
        // The whole item goes into the Intent as an extra, so DiscoverBean must be storable in an
        // Intent.
        Intent intent = new Intent(getContext(), SharePicActivity.class);
        intent.putExtra("discoverBean", discoverBean);
        startActivity(intent);
    }

    @Override
    public void onClickShare(DiscoverBean discoverBean) {
        DiscoverBean.GoodsInfoBean goodsInfoBean = discoverBean.getGoods_info();
        // Items without goods info do nothing; the share text, link and image come from the goods,
        // but the share id is the discover item's own id.
        if (goodsInfoBean != null) {
            Intent intent = new Intent(getContext(), DiscoverShareActivity.class);
            ShareBean shareBean = new ShareBean();
            shareBean.setId(discoverBean.getId());
            shareBean.setUrl(goodsInfoBean.getDetail_url());
            shareBean.setTitle(goodsInfoBean.getTitle());
            shareBean.setImg(goodsInfoBean.getImg());
            shareBean.setDescription(goodsInfoBean.getDescription());
            intent.putExtra("hasQrCode", true);
            intent.putExtra("share_info", shareBean);
            startActivity(intent);
            // Replaces the default screen transition with a fade for the share screen.
            getActivity().overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        }

    }

    /**
     * In discover mode, is_favorite equal to "1" gives discover_action4 and any other value gives
     * discover_action. In publish mode, status "40" gives discover_action3 and any other status
     * gives discover_action1. Any other mode gives discover_action2. The presenter gets the tapped
     * index together with the mode, so the index only has meaning against the array chosen here.
     */
    @Override
    public void onClickAction(DiscoverBean discoverBean) {
        int arrayRes;
        if (currentMode == DiscoverBiz.DISCOVER_MODE_DISCOVER) {
            boolean isCollected = "1".equals(discoverBean.getIs_favorite());
            if (isCollected) {
                arrayRes = R.array.discover_action4;
            } else {
                arrayRes = R.array.discover_action;
            }
        } else if (currentMode == DiscoverBiz.DISCOVER_MODE_PUBLISH) {
            boolean isPublished = "40".equals(discoverBean.getStatus());
            if (isPublished) {
                arrayRes = R.array.discover_action3;
            } else {
                arrayRes = R.array.discover_action1;
            }
        } else {
            arrayRes = R.array.discover_action2;
        }

        String[] arrayResources = getResources().getStringArray(arrayRes);
        DialogUtil.showActionSheetDialog(this.getContext(), arrayResources, (adapterView, view, i, l) -> mPresenter.onActionClick(currentMode, i, discoverBean));
    }

    @Override
    public void onClickImage(int position, List<DiscoverBean.DiscoverImgBean> images) {
        // Preview is left to the presenter, which receives the tapped position and the item's full
        // image list.
        mPresenter.toPreviewImage(position, images);
    }

    @Override
    public void onLongClickTxt(DiscoverBean discoverBean) {
        // 复制文案
        AppTools.copyToClipboard(getActivity(), discoverBean.getDescription());
        BaseToast.showLong(getActivity(), "文案已复制");
    }
}
