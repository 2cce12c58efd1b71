/*
 * Shows a promoter's designed goods page: a profile header, optional HTML header and footer blocks
 * in two web views, and a paged goods list inside a pull-to-refresh layout. initView prepares the
 * action bar, adapter and web views and starts a refresh. Each refresh posts TweetRefreshEvent and
 * asks the presenter for the design. onGetTweetDesign fills the page, picks the list layout and
 * requests the first page of goods; load-more then requests further pages with the same
 * parameters. The design bean received last is shared state, read by onGetGoodsList for the
 * all-shop flag and by onClick for sharing.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweetDesignBean;
import com.velritia.rrdcustomize.account.presenter.TweetGoodsPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITweetApplyGoodsView;
import com.velritia.rrdcustomize.account.view.activity.TweeterApplyGoodsActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.view.adapter.TweeterApplyGoodsAdapter2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TweeterApplyGoodsFragment extends BaseFragment<ITweetApplyGoodsView, TweetGoodsPresenter> implements ITweetApplyGoodsView, View.OnClickListener {

    /**
     * Pull-to-refresh container; its refreshing or loading state decides which finish call
     * onGetGoodsList makes.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.img_account_head)
    RrdAvatarDraweeView imgAccountHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.text_rec_name)
    TextView txtRecName;
    /**
     * Shows the design's leading text block; onDestroy destroys and nulls it, so the lifecycle
     * methods check it for null.
     */
    @BindView(R.id.webview_header)
    BaseWebView webViewHeader;
    @BindView(R.id.webview_footer)
    BaseWebView webViewFooter;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_footer)
    RelativeLayout rl_footer;
    @BindView(R.id.errParent)
    FrameLayout errParent;
    @BindView(R.id.llParent)
    LinearLayout llParent;

    /**
     * Receives replaced data on REFRESH results and appended data on LOAD results.
     */
    private TweeterApplyGoodsAdapter2 tweeterApplyGoodsAdapter;
    /**
     * Last design received; stays null until the first success, so onClick must handle it being
     * absent.
     */
    private TweetDesignBean tweetDesignBean;
    private int limit;        //每次请求数量
    private boolean refreshComplete;

    //请求参数
    private String title;
    /**
     * The sort parameters are reset on each design load and resent unchanged with every load-more
     * request.
     */
    private String sortType;
    private String sortDirection;
    private int offset = 0;              //偏移量（商品默认从0开始）
    /**
     * Only read when building sortDirection; with its default false that yields "desc".
     */
    private boolean ascOrder; //升序：asc
    private String isLatest;      //是否最新上传商品
    private int position = 0;
    /**
     * Created once in initView and shown by onClick.
     */
    private CustomShareBoard customShareBoard;

    //列表展示类型
    private static final int TYPE_GRID = 1; //grid 小页面
    private static final int TYPE_LIST = 2; //list 列表
    private static final int TYPE_BIG = 3;  //大页面
    /**
     * Layout used before any design arrives, and whenever the design names no known goods size.
     */
    private static final int TYPE_DEFAULT = TYPE_GRID;

    private int listType;

    public static TweeterApplyGoodsFragment getInstance() {
        return new TweeterApplyGoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_apply_goods;
    }


    @Override
    protected TweetGoodsPresenter createPresenter() {
        return new TweetGoodsPresenter();
    }

    /**
     * Sets up the action bar for whichever activity hosts the fragment, builds the list, routes
     * web-view links, and starts the first refresh.
     */
    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("");
        // Hosted in TweeterCenterActivity, the back icon finishes the activity. In
        // TweeterApplyGoodsActivity it also adds a share icon handled by this fragment's onClick.
        // Any other host hides the back icon; INVISIBLE keeps its space.
        if (getActivity() instanceof TweeterCenterActivity) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else if (getActivity() instanceof TweeterApplyGoodsActivity) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            getBaseActionBar().getIvRightIcon().setImageDrawable(getResources().getDrawable(R.mipmap.fenxiang));
            getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvRightIcon().setOnClickListener(this);
        } else {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.INVISIBLE);
        }
        // The null check means the board is built once even if initView runs again.
        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard((BaseActivity) getActivity(), false, false);
        }
        tweeterApplyGoodsAdapter = new TweeterApplyGoodsAdapter2();
        listType = TYPE_DEFAULT;
        tweeterApplyGoodsAdapter.setListType(listType);
        // The list itself never scrolls vertically, so vertical drags are left to its parent
        // views.
        rvGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGoodsList.setAdapter(tweeterApplyGoodsAdapter);
        flRefresh.useWhiteStyleTransparent();
        // Stays hidden until the first goods result arrives; INVISIBLE keeps its layout space.
        rvGoodsList.setVisibility(View.INVISIBLE);
        // A non-empty URL from the header page is passed as "param_url" in a JumpEvent that opens
        // a web activity. Returning true marks it as handled. An empty URL returns false and is
        // left to the web view.
        webViewHeader.initWebViewClient(getActivity(), new InterceptStrategy() {
            @Override
            public boolean intercept(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param_url", url);
                    EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
                    return true;
                }
                return false;
            }
        });
        webViewFooter.initWebViewClient(getActivity(), new InterceptStrategy() {
            @Override
            public boolean intercept(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param_url", url);
                    EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
                    return true;
                }
                return false;
            }
        });
        webViewHeader.setVerticalScrollBarEnabled(false); //竖向，右面的滚动条
        // 隐藏竖向滚动条
        webViewFooter.setVerticalScrollBarEnabled(false);
        // The first design request comes from the refresh listener set below, not from a direct
        // call.
        flRefresh.autoRefresh();
        // Goods are not requested here; they are re-requested only after the design arrives in
        // onGetTweetDesign.
        flRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new TweetRefreshEvent());
                mPresenter.getDesign();
            }
        });
        // Reuses the parameters stored by the last design load; the LOAD type makes onGetGoodsList
        // append.
        flRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.reqGoodsList(isLatest, title, sortType, sortDirection, mPresenter.LOAD);
            }
        });
    }

    @Override
    public void onGetGoodsList(List<Goods> goodsList, int loadType) {
        rvGoodsList.setVisibility(View.VISIBLE);
        getErrorHintView().hiddenErrorHintView();
        // The all-shop flag is recomputed on every result, so a changed available_range applies
        // from the next page on.
        if (tweetDesignBean != null && "2".equals(tweetDesignBean.getAvailable_range())) {
            tweeterApplyGoodsAdapter.setAllShop(true);
        } else {
            tweeterApplyGoodsAdapter.setAllShop(false);
        }
        // A REFRESH replaces the list and clears the no-more-data mark so load-more works again.
        if (loadType == mPresenter.REFRESH) {
            tweeterApplyGoodsAdapter.refreshData(goodsList);
            flRefresh.resetNoMoreData();
        } else {
            tweeterApplyGoodsAdapter.addData(goodsList);
        }

        // Fewer than 10 items counts as the last page. For example, a refresh returning 7 items
        // closes load-more, while a load returning 12 keeps it open.
        if (flRefresh != null) {
            if (flRefresh.isRefreshing()) {
                flRefresh.finishRefresh();
                if (goodsList == null || goodsList.size() < 10) {
                    flRefresh.setLoadmoreFinished(true);
                }
            } else if (flRefresh.isLoading()) {
                if (goodsList.size() < 10) {
                    flRefresh.finishLoadmoreWithNoMoreData();
                } else {
                    flRefresh.finishLoadmore();
                }
            }
        }
    }

    /**
     * A failed LOAD closes the load-more spinner; a failed REFRESH empties the list via
     * refreshData(null).
     */
    @Override
    public void getGoodsFail(int loadType, int errCode, String errorMsg) {
        if (loadType == mPresenter.LOAD) {
            flRefresh.finishLoadmore(true);
        }
        if (loadType == mPresenter.REFRESH) {
            tweeterApplyGoodsAdapter.refreshData(null);
        }
    }

    /**
     * Stops the refresh indicator; flRefresh is null-checked because view unbinding clears it.
     */
    @Override
    public void onReqComplete() {
        if (flRefresh != null) {
            flRefresh.finishRefresh();
        }
    }

    /**
     * Steps run in this order: show content, store the bean, fill the profile, load the HTML,
     * choose the layout, then request goods. This way the adapter's list type and layout manager
     * are set before the first page arrives.
     */
    @Override
    public void onGetTweetDesign(TweetDesignBean tweetDesignBean) {
        llParent.setVisibility(View.VISIBLE);
        errParent.setVisibility(View.GONE);
        getBaseActionBar().getTvTitle().setText(tweetDesignBean.getTitle());
        this.tweetDesignBean = tweetDesignBean;
        GlideUtil.loadCircleImage(getContext(), BaseURLConstant.parseImageUrl(tweetDesignBean.getAvatar()), imgAccountHead);
        txtName.setText(tweetDesignBean.getNickname());
        // Only "1" shows the recommender name in parentheses; any other value hides the line but
        // keeps its space.
        if ("1".equals(tweetDesignBean.getShow_recommend())) {
            txtRecName.setVisibility(View.VISIBLE);
            txtRecName.setText("(推荐人：" + tweetDesignBean.getRecommend_name() + ")");
        } else {
            txtRecName.setVisibility(View.INVISIBLE);
        }
        // 头部模块
        String headerHtml = getHeaderHtml(tweetDesignBean);
        //对内容进行包装，使图片自适应手机屏幕宽度
        String HTML = "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0," +
                "minimum-scale=1.0,maximum-scale=1.0\">";
        // The header shows only when the first block is text and is_show_top is "1". Otherwise the
        // web view is loaded with just the viewport tag, which clears any earlier header content.
        if (!TextUtils.isEmpty(headerHtml) && "1".equals(tweetDesignBean.getIs_show_top())) {
            rl_header.setVisibility(View.VISIBLE);
            webViewHeader.setVisibility(View.VISIBLE);
            webViewHeader.loadDataWithBaseURL(null, HTML + headerHtml, "text/html", "utf-8", null);
        } else {
            rl_header.setVisibility(View.INVISIBLE);
            webViewHeader.setVisibility(View.GONE);
            webViewHeader.loadDataWithBaseURL(null, HTML, "text/html", "utf-8", null);
        }

        // 尾部模块
        String footerHtml = getFooterHtml(tweetDesignBean);
        // The footer follows the same rule, using the last block and is_show_bottom.
        if (!TextUtils.isEmpty(footerHtml) && "1".equals(tweetDesignBean.getIs_show_bottom())) {
            rl_footer.setVisibility(View.VISIBLE);
            webViewFooter.setVisibility(View.VISIBLE);
            webViewFooter.loadDataWithBaseURL(null, HTML + footerHtml, "text/html", "utf-8", null);
        } else {
            rl_footer.setVisibility(View.INVISIBLE);
            webViewFooter.setVisibility(View.GONE);
            webViewFooter.loadDataWithBaseURL(null, HTML, "text/html", "utf-8", null);
        }

        //传递给adapter中
        listType = parseListType(tweetDesignBean);
        // Grid uses two columns; list and big sizes both use a single-column linear layout.
        if (listType == TYPE_GRID) {
            tweeterApplyGoodsAdapter.setListType(listType);
            rvGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            tweeterApplyGoodsAdapter.setListType(listType);
            rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        //商品数据
        //第一次加载请求数据
        refreshComplete = false;
        // Clears the no-more-data mark and resets the request parameters before the REFRESH
        // request, so the new page replaces the old list.
        flRefresh.resetNoMoreData();
        title = "";
        sortType = "";
        sortDirection = ascOrder ? "asc" : "desc";
        offset = 0;
        limit = 20;
        mPresenter.reqGoodsList(isLatest, title, sortType, sortDirection, mPresenter.REFRESH);
    }

    /**
     * Replaces the content with the error view. Tapping it posts TweetRefreshEvent, and
     * isFastDoubleClick drops rapid repeat taps.
     */
    @Override
    public void onGetTweetFail(int errCode, String errorMsg) {
        flRefresh.finishRefresh();
        llParent.setVisibility(View.GONE);
        errParent.setVisibility(View.VISIBLE);
        getErrorHintView().showErrorHintView(errParent, errCode);
        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                EventBus.getDefault().post(new TweetRefreshEvent());
            }
        });
    }

    /**
     * Scans the blocks in order; the first "goods" block with a known size decides the layout.
     * Goods blocks with other sizes are skipped. For example, [text, goods(list), goods(small)]
     * gives TYPE_LIST, and no match gives TYPE_GRID.
     */
    private int parseListType(TweetDesignBean tweetDesignBean) {
        if (tweetDesignBean == null || tweetDesignBean.getData() == null) {
            return TYPE_GRID;
        }
        for (TweetDesignBean.DataBean dataBean : tweetDesignBean.getData()) {
            if ("goods".equals(dataBean.getType())) {
                if ("small".equals(dataBean.getContent().getSize())) {
                    return TYPE_GRID;
                } else if ("list".equals(dataBean.getContent().getSize())) {
                    return TYPE_LIST;
                } else if ("big".equals(dataBean.getContent().getSize())) {
                    return TYPE_BIG;
                }
            }
        }
        return TYPE_GRID;
    }

    /**
     * Only the first block can be the header, and only if its type is "text". For example, [goods,
     * text] gives null.
     */
    private String getHeaderHtml(TweetDesignBean tweetDesignBean) {
        if (tweetDesignBean == null || tweetDesignBean.getData() == null || tweetDesignBean.getData().size() == 0) {
            return null;
        }
        TweetDesignBean.DataBean dataBean = tweetDesignBean.getData().get(0);
        if ("text".equals(dataBean.getType())) {
            return dataBean.getContent().getText();
        } else {
            return null;
        }
    }

    /**
     * The footer comes from the last block, but only when there are at least 3 blocks. A single
     * text block therefore appears as the header and never also as the footer.
     */
    private String getFooterHtml(TweetDesignBean tweetDesignBean) {
        if (tweetDesignBean == null || tweetDesignBean.getData() == null || tweetDesignBean.getData().size() < 3) {
            return null;
        }
        TweetDesignBean.DataBean dataBean = tweetDesignBean.getData().get(tweetDesignBean.getData().size() - 1);
        if ("text".equals(dataBean.getType())) {
            return dataBean.getContent().getText();
        } else {
            return null;
        }
    }

    /**
     * WebView timers are process-wide, so resumeTimers and pauseTimers affect every WebView in the
     * app, not just these two.
     */
    @Override
    public void onResume() {
        if (webViewHeader != null) {
            webViewHeader.onResume();
            webViewHeader.resumeTimers();
        }
        if (webViewFooter != null) {
            webViewFooter.onResume();
            webViewFooter.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webViewHeader != null) {
            webViewHeader.onPause();
            webViewHeader.pauseTimers();
        }
        if (webViewFooter != null) {
            webViewFooter.onPause();
            webViewFooter.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Each web view is detached from its parent and emptied before destroy, then nulled so later
     * lifecycle calls skip it; super runs last.
     */
    @Override
    public void onDestroy() {
        if (webViewHeader != null) {
            ViewParent parent = webViewHeader.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewHeader);
            }
            webViewHeader.removeAllViews();
            webViewHeader.destroy();
            webViewHeader = null;
        }
        if (webViewFooter != null) {
            ViewParent parent = webViewFooter.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewFooter);
            }
            webViewFooter.removeAllViews();
            webViewFooter.destroy();
            webViewFooter = null;
        }
        super.onDestroy();
    }

    /**
     * Wired only to the share icon added when hosted in TweeterApplyGoodsActivity. An empty image
     * becomes "" and an empty description becomes a fixed placeholder. Before any design arrives,
     * a toast says the share data is not ready.
     */
    @Override
    public void onClick(View view) {
        if (customShareBoard != null) {
            if (tweetDesignBean != null) {
                String share_img = tweetDesignBean.getShare_img();
                String img = TextUtils.isEmpty(share_img) ? "" : share_img;
                String share_url = tweetDesignBean.getShare_url();
                String share_title = tweetDesignBean.getShare_title();
                String share_description = tweetDesignBean.getShare_description();
                String content = TextUtils.isEmpty(share_description) ? "暂无说明" : share_description;
                customShareBoard.setSharecontent(share_url, img, share_title, content);
                customShareBoard.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            } else {
                BaseToast.showShort("分享数据未准备好");
            }
        }
    }
}
