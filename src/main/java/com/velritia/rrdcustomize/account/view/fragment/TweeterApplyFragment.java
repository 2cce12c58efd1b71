/*
 * Hosts the tweeter application web page inside a pull-to-refresh layout. initView sets up the
 * action bar and allows a pull only while the page is scrolled to the top. It also exposes a JS
 * bridge, and then autoRefresh runs the refresh listener, which posts events and loads the page
 * URL. onBackPressed lets a caller learn whether the web view used the back step. Activity results
 * go to the file chooser helper, and the lifecycle callbacks pause, resume and destroy the web
 * view.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class TweeterApplyFragment extends BaseFragment implements View.OnLongClickListener {

    /**
     * A single shared instance, created lazily; every getInstance call returns this same object.
     */
    private static TweeterApplyFragment mInstance;

    public static TweeterApplyFragment getInstance() {
        if (mInstance == null) {
            mInstance = new TweeterApplyFragment();
        }
        return mInstance;
    }

    @BindView(R.id.webview)
    BaseWebView mWebView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private WebChooseFileHelper webChooseFileHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_apply;
    }

    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().customNavigationBarWithBackBtn("推客申请");
        // The back icon is hidden by default. It is shown and made to finish the activity only
        // when the "from" argument is "act" or the host is TweeterCenterActivity.
        getBaseActionBar().getIvLeftIcon().setVisibility(View.INVISIBLE);
        if (getArguments() != null && "act".equals(getArguments().getString("from"))) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        if (getActivity() instanceof TweeterCenterActivity) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        mSmartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // A pull starts a refresh only when the web content is at its top. For example,
                // scrollY 0 refreshes, while scrollY 120 lets the page scroll instead.
                return mWebView.getScrollY() <= 0;
            }

            @Override
            public boolean canLoadmore(View content) {
                return false;
            }
        });

        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // TweetRefreshEvent is posted before the guard, so it goes out even when the
                // fragment is detached. The user-info event and the page load run only with a live
                // activity and web view.
                EventBus.getDefault().post(new TweetRefreshEvent());

                if (isDetached() || getActivity() == null || getActivity().isFinishing() || mWebView == null) {
                    return;
                }
                EventBus.getDefault().post(new ModifyUserInfoEvent());
                mWebView.loadUrl(URLConstant.TWEETER_APPLY_URL);
                // The indicator closes after a fixed 1000 ms, whether or not the page has finished
                // loading.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        // Called after the listener is set, so the first page load goes through the same refresh
        // path as a manual pull.
        mSmartRefreshLayout.autoRefresh();

        JSCallHandler jsCallHandler = new JSCallHandler(getActivity(), mWebView, getBaseActionBar().getTvTitle());
        jsCallHandler.setJumpStrategy(new WebJumpHelper(getContext()));
        // Page scripts reach jsCallHandler as window.WebviewContainer.
        mWebView.addJavascriptInterface(jsCallHandler, "WebviewContainer");
        mWebView.setVerticalScrollBarEnabled(false);
        webChooseFileHelper = new WebChooseFileHelper(getActivity());
        mWebView.initWebViewClient(getActivity(), new WebInterceptHelper(getActivity()), webChooseFileHelper);

        mWebView.setOnLongClickListener(this);
    }

    /**
     * Returns true when one step of web history was used, and false when the web view has no
     * history left.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webChooseFileHelper is created in initView, so results are forwarded only after the view
        // has been set up.
        webChooseFileHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onLongClick(View view) {
        return mWebView.doLongClick(view, getActivity());
    }

    @Override
    public void onResume() {
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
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
        if (mWebView != null) {
            // The web view is destroyed before the fragment finishes its own teardown.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
