/*
 * Shows the home screen in one of two forms, a native RecyclerView list or a WebView page, chosen
 * by IndexBean.isShowWithAndroid(). tryShowAndUpdateLocal first renders cached index data from
 * AccountManager, then asks the presenter for remote data, which comes back through onGetIndexData
 * and is rendered the same way. Both pull-to-refresh layouts run that path again, and
 * showAndroidIndex or showWebIndex closes both refresh indicators. The unread-message dot is set
 * by onGetMessageStatus after presenter requests made on first view, on becoming visible, on
 * EventBus events and on refresh. A floating gift image follows the cached gift and GetGiftEvent,
 * and the WebView receives the fragment's lifecycle calls.
 */
package com.velritia.rrdcustomize.main.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.event.RefreshMsgRedotEvent;
import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageListener;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.FloatingImageView;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.presenter.MainPresenter;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;
import com.velritia.rrdcustomize.main.view.adapter.IndexAdapter;
import com.velritia.rrdcustomize.main.view.adapter.SpaceItemDecoration;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment<IMainView, MainPresenter> implements IMainView {

    /**
     * Bound from R.layout.fragment_index by IndexFragment_ViewBinding; unbind sets these fields
     * back to null, which the null checks on mWebView below rely on.
     */
    @BindView(R.id.webview)
    BaseWebView mWebView;
    @BindView(R.id.msg_redot_imgview)
    ImageView imgMsgState;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayoutWeb;
    @BindView(R.id.refresh_layout_android)
    SmartRefreshLayout refreshLayoutAndroid;
    @BindView(R.id.floating_view)
    FloatingImageView imgFloating;
    @BindView(R.id.layout_index_android)
    View layoutIndexAndroid;
    @BindView(R.id.layout_index_web)
    View layoutIndexWeb;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    /**
     * Created in initView, so showAndroidIndex must not run before initView.
     */
    IndexAdapter indexAdapter;

    /**
     * Kept in a field so onActivityResult can pass file-picker results to the WebView; null until
     * initView.
     */
    private WebChooseFileHelper webChooseFileHelper;

    @OnClick(R.id.edt_search)
    void toSearchGoods() {
        // Returns early whenever AppTools.isFastDoubleClick reports true.
        if (AppTools.isFastDoubleClick())
            return;
        startActivity(new Intent(getContext(), SearchGoodsActivity.class));
    }

    @OnClick(R.id.floating_view)
    void clickFloat() {
        if (AppTools.isFastDoubleClick())
            return;
        Intent intent = new Intent(getContext(), GiftActivity.class);
        // Passes the raw screen position of the tap on the floating image to GiftActivity as
        // "curX" and "curY".
        intent.putExtra("curX", imgFloating.getClickRawX());
        intent.putExtra("curY", imgFloating.getClickRawY());
        startActivity(intent);
    }

    @OnClick(R.id.msg_selected_imgview)
    void toMessage() {
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    /**
     * True means the WebView used the back press to go back in its own history; false tells the
     * caller nothing was handled here.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Re-queries the message dot each time the fragment becomes visible; the null check skips
        // this while no presenter is set.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getMessageStatus();
        }
    }

    /**
     * RefreshMsgRedotEvent and PushEvent both just re-query the dot, on the posting thread because
     * EventBus's default thread mode is used.
     */
    @Subscribe
    public void onEvent(RefreshMsgRedotEvent event) {
        if (event == null)
            return;

        mPresenter.getMessageStatus();
    }

    @Subscribe
    public void onEvent(PushEvent event) {
        if (event == null)
            return;

        mPresenter.getMessageStatus();
    }

    /**
     * Delivered on the main thread because it changes the floating view; any BaseEvent other than
     * GetGiftEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof GetGiftEvent) {
            if (((GetGiftEvent) event).isShow()) {
                // The image comes from the cached gift, not from the event, so with no cached gift
                // a show event does nothing.
                GiftBean giftBean = AccountManager.getInstance().getGift();
                if (giftBean != null) {
                    String url = BaseURLConstant.parseImageUrl(giftBean.getFlow_img());
                    showFloatingImg(url);
                }
            } else {
                imgFloating.dismissWithAnim();
            }
        }
    }

    /**
     * Loads the image as a Bitmap asynchronously and shows the floating view when loading ends.
     */
    private void showFloatingImg(String url) {
        ImageUtil.getBitmap(
                getContext(),
                url,
                new ImageListener() {
                    @Override
                    public void onFail(Throwable failure) {
                        // Still shows the view on failure, keeping whatever image it already
                        // holds.
                        imgFloating.showWithAnim();
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        imgFloating.setImageBitmap(bitmap);
                        imgFloating.showWithAnim();
                    }
                }
        );
    }

    @Override
    public void onGetMessageStatus(String hasUnread) {
        // Only the exact string "1" shows the dot; null or any other value hides it.
        if ("1".equals(hasUnread)) {
            imgMsgState.setVisibility(View.VISIBLE);
        } else {
            imgMsgState.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        super.initView();

        refreshLayoutWeb.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // 只有webview滑动到顶部 才能向下拉显示刷新
                return mWebView.getScrollY() <= 0;
            }

            // Always false, so the web layout never offers pull-up loading, matching
            // setEnableLoadmore(false) below.
            @Override
            public boolean canLoadmore(View content) {
                return false;
            }
        });
        refreshLayoutWeb.setEnableLoadmore(false);
        refreshLayoutWeb.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The message query runs 1000 ms later, while the index reload starts at once.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMessageStatus();
                    }
                }, 1000);

                // The refresh indicator is closed only by showAndroidIndex or showWebIndex, so it
                // stays open until cached or remote data is displayed.
                tryShowAndUpdateLocal();
            }
        });

        // 设置与js交互的权限
        final JSCallHandler jsCallHandler = new JSCallHandler(getActivity(), mWebView, getBaseActionBar().getTvTitle());
        jsCallHandler.setJumpStrategy(new WebJumpHelper(getContext()));
        mWebView.addJavascriptInterface(jsCallHandler, "WebviewContainer");
        mWebView.setVerticalScrollBarEnabled(false);
        // Created before initWebViewClient so the same helper serves the WebView and
        // onActivityResult.
        webChooseFileHelper = new WebChooseFileHelper(getActivity());
        mWebView.initWebViewClient(getActivity(), new WebInterceptHelper(getActivity()), webChooseFileHelper);
        mWebView.setNativeTitle("首页");

        mPresenter.getMessageStatus();

        // Shows or hides the floating image from the cached gift at start-up.
        setFloatingImg();

        refreshLayoutAndroid.setEnableLoadmore(false);
        refreshLayoutAndroid.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMessageStatus();
                    }
                }, 1000);

                tryShowAndUpdateLocal();
            }
        });

        indexAdapter = new IndexAdapter();
        rvIndex.setAdapter(indexAdapter);
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls on its
        // own.
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvIndex.addItemDecoration(new SpaceItemDecoration(20));

        // First display: cached data if present, then the remote request.
        tryShowAndUpdateLocal();
    }

    private void setFloatingImg() {
        // Same path as a show event, except that a missing gift hides the floating view.
        GiftBean giftBean = AccountManager.getInstance().getGift();
        if (giftBean != null) {
            String url = BaseURLConstant.parseImageUrl(giftBean.getFlow_img());
            showFloatingImg(url);
        } else {
            imgFloating.dismissWithAnim();
        }
    }

    @Override
    public void onResume() {
        // resumeTimers and pauseTimers below act on every WebView in the app, not just this one.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null)
            mWebView.destroy();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until initView; forwards results so the page's file chooser gets its answer.
        if (webChooseFileHelper != null) {
            webChooseFileHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 尝试用本地数据进行显示 并更新为远程数据
     */
    private void tryShowAndUpdateLocal() {
        // android首页数据
        IndexBean localIndexBean = AccountManager.getInstance().getIndexData();
        // With no cache nothing is shown yet; the remote request below is made either way.
        if (localIndexBean != null) {
            if (localIndexBean.isShowWithAndroid()) {
                showAndroidIndex(localIndexBean);
            } else {
                showWebIndex();
            }
        }

        // The answer arrives in onGetIndexData and replaces what the cache showed.
        mPresenter.getIndexData();
    }

    @Override
    public void onGetIndexData(IndexBean indexBean) {
        // Same branch as the cached path, so remote data can switch the screen between native and
        // web forms.
        if (indexBean.isShowWithAndroid()) {
            showAndroidIndex(indexBean);
        } else {
            showWebIndex();
        }
    }

    private void showAndroidIndex(IndexBean indexBean) {
        // isAndroidIndexShowed reads this visibility, so it must stay in step with which form is
        // displayed.
        layoutIndexAndroid.setVisibility(View.VISIBLE);
        layoutIndexWeb.setVisibility(View.GONE);
        indexAdapter.refreshData(indexBean.getData());

        // Both layouts are finished because the reload may have been started by either one.
        refreshLayoutWeb.finishRefresh();
        refreshLayoutAndroid.finishRefresh();
    }

    private void showWebIndex() {
        layoutIndexAndroid.setVisibility(View.GONE);
        layoutIndexWeb.setVisibility(View.VISIBLE);
        // Loads the index URL on each call, including every refresh; the check inside the Runnable
        // covers the field being cleared by unbind before it runs.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl(URLConstant.getIndexUrl());
                }
            }
        });

        refreshLayoutWeb.finishRefresh();
        refreshLayoutAndroid.finishRefresh();
    }

    @Override
    public boolean isAndroidIndexShowed() {
        // Derived from the native layout's visibility rather than a stored flag.
        return layoutIndexAndroid.getVisibility() == View.VISIBLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @OnClick(R.id.ll_allGoods)
    void goAllGoodsPage() {
        if (AppTools.isFastDoubleClick())
            return;
        // 全部商品
        Intent intent = new Intent(getContext(), SearchGoodsActivity.class);
        // "show_all" true asks SearchGoodsActivity for the full goods list; it is started through
        // the context, not the fragment.
        intent.putExtra("show_all", true);
        getContext().startActivity(intent);
    }
}
