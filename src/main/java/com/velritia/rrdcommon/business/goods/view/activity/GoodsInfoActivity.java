/*
 * Shows the detail page for one product and lets the user open the spec sheet to add it to the
 * cart or buy it. initView sets up the tag, discount, fee-postage and comment lists and asks the
 * presenter for the goods, using the goodsId extra and the threshold that getParameters stored.
 * The presenter's answer arrives in onGetGoodsInfo, which keeps it in mInfo. That method then
 * fills either the native layout or the web layout. The cart and buy buttons record a purchase
 * mode in type and request SKU data, and showGoodsSKU hands that data and mode to a SpecFragment.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.adapter.CommentAdapter;
import com.velritia.rrdcommon.business.goods.adapter.DiscountInfoAdapter;
import com.velritia.rrdcommon.business.goods.adapter.FeePostAdapter;
import com.velritia.rrdcommon.business.goods.adapter.PicAdapter;
import com.velritia.rrdcommon.business.goods.adapter.TagAdapter;
import com.velritia.rrdcommon.business.goods.presenter.GoodsInfoPresenter;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsParamsFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsServiceFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.NoTouchRecyclerView;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.byc.imagewatcher.ImageWatcher;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the IGoodsInfoView that GoodsInfoPresenter reports into, and as the click callback for
 * comment thumbnails.
 */
public class GoodsInfoActivity extends BaseWebActivity<IGoodsInfoView, GoodsInfoPresenter> implements IGoodsInfoView, ImageWatcher.OnPictureLongPressListener, PicAdapter.Callback {

    /**
     * Last goods loaded, set only in onGetGoodsInfo; the click handlers and showGoodsSKU read it,
     * so they rely on a load having completed first.
     */
    GoodsInfo mInfo;
    /**
     * Shown only when the goods carry a non-empty discount-info list.
     */
    @BindView(2131427754)
    View llcx;
    /**
     * Shown only when the goods carry a non-empty fee-postage list.
     */
    @BindView(2131427770)
    View llmby;
    /**
     * Native detail layout, visible when the goods ask for app display and the account is not
     * forcing H5.
     */
    @BindView(2131427703)
    View llPrimary;
    /**
     * Web layout used in place of llPrimary when native display is not chosen.
     */
    @BindView(2131427705)
    View llWeb;
    @BindView(R.id.ll_service)
    View llService;
    /**
     * Hidden when the goods' vip flag is exactly "0", shown for any other value, including null.
     */
    @BindView(2131427796)
    View llVip;
    /**
     * Hidden when the repurchase flag is exactly "0"; otherwise shown, and it also replaces the
     * displayed price.
     */
    @BindView(2131427778)
    View llRepurchase;
    @BindView(R.id.ll_goods_comment)
    View llGoodsComment;

    @BindView(R.id.iv_p)
    InfiniteViewPager ivp;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_discount)
    TextView tv_vip_discount;
    @BindView(R.id.tv_repurchase_discount)
    TextView tv_repurchase_discount;
    @BindView(R.id.txt_prev_price)
    TextView txtPrevPrice;
    @BindView(R.id.txt_stock)
    TextView txtStock;
    @BindView(R.id.v_home)
    View vHome;
    @BindView(R.id.txt_sales_volume)
    TextView txtSalesVolume;
    @BindView(R.id.txt_delivery_price)
    TextView txtDeliveryPrice;
    @BindView(R.id.txt_goods_params)
    View txtGoodsParams;
    @BindView(R.id.rv_tag)
    NoTouchRecyclerView mTagRecyclerView;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    TagAdapter mTagAdapter;
    @BindView(R.id.rv_discount)
    RecyclerView mDiscountRecyclerView;
    @BindView(R.id.rv_fee_post)
    RecyclerView mFeepostRecyclerView;
    @BindView(R.id.secondWebview)
    BaseWebView secondWebview;
    @BindView(R.id.view_err_parent)
    FrameLayout viewErrParent;

    DiscountInfoAdapter mDiscountAdapter;
    FeePostAdapter mFeePostAdapter;
    @BindView(R.id.rv_comment)
    RecyclerView mCommentRecyclerView;
    CommentAdapter mCommentAdapter;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;


    /**
     * 规格选择的购买方式：0加入购物车   1立即购买
     */

    private int type = -1;

    /**
     * Raw "threshold" intent extra, which may be null; it is forwarded to every goods and SKU
     * request.
     */
    private String threshold;

    @Override
    public void onResume() {
        // The customer-service flag is read again on every resume, before the base class's own
        // resume handling runs.
        setEnableKefu(AccountManager.getInstance().isShowKefuOfGoodsDetail());
        super.onResume();
    }

    @Override
    protected GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        threshold = this.getIntent().getStringExtra("threshold");
        // Only the exact value "1" hides the cart and home buttons; null or any other value leaves
        // them visible.
        if ("1".equals(threshold)) {
            tvAddCart.setVisibility(View.GONE);
            vHome.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //设置是否自动改变title
        titleAutoChanged = false;

        getBaseActionBar().getTvTitle().setText("商品详情");
        //初次默认右按钮是隐藏的
        getBaseActionBar().getIvRightIcon().setVisibility(View.INVISIBLE);
        initTitleBar();

        mTagAdapter = new TagAdapter();
        // Horizontal strip whose manager refuses vertical scrolling, so vertical drags go to the
        // enclosing NestedScrollView.
        mTagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTagRecyclerView.setAdapter(mTagAdapter);

        mDiscountAdapter = new DiscountInfoAdapter();
        // Vertical scrolling is disabled here and in the two lists below, leaving all vertical
        // scrolling to the NestedScrollView that contains them.
        mDiscountRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDiscountRecyclerView.setAdapter(mDiscountAdapter);

        mFeePostAdapter = new FeePostAdapter();
        mFeepostRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFeepostRecyclerView.setAdapter(mFeePostAdapter);

        mCommentAdapter = new CommentAdapter();
        // Thumbnail taps inside comments are reported back to this activity through
        // onThumbPictureClick.
        mCommentAdapter.setImageClickListener(this);
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCommentRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mCommentRecyclerView.setAdapter(mCommentAdapter);


        String goodsId = getIntent().getStringExtra("goodsId");
        // threshold is whatever getParameters stored, so the request runs with null when the extra
        // is absent.
        mPresenter.getGoodsInfo(goodsId, threshold);
    }

    private void initTitleBar() {

        // 设置监听
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll position over 300dp converted to pixels. For example, scrolling 150dp
                // gives 0.5, and 450dp gives 1.5, which is capped to 1 below.
                float scrollRatio = (float) scrollY / AppTools.dp2Px(GoodsInfoActivity.this, 300);
                // Up to 30% of the way, the bar stays fully opaque but with a transparent
                // background, round icons and a hidden title, so the banner shows through.
                if (scrollRatio <= 0.3) {
                    findViewById(R.id.ll_mycustombar).setAlpha(1);
                    findViewById(R.id.ll_mycustombar).setBackgroundColor(Color.TRANSPARENT);
                    ((ImageView) findViewById(R.id.c_left_icon)).setImageResource(R.mipmap.ic_back_round);
                    ((ImageView) findViewById(R.id.c_right_icon)).setImageResource(R.mipmap.ic_share_round);
                    findViewById(R.id.c_title).setVisibility(View.INVISIBLE);
                } else {
                    // Past 0.3 the white bar fades in with the ratio, reaching full opacity at
                    // 300dp of scroll.
                    findViewById(R.id.ll_mycustombar).setAlpha(scrollRatio > 1 ? 1 : scrollRatio);
                    findViewById(R.id.ll_mycustombar).setBackgroundColor(Color.WHITE);
                    findViewById(R.id.c_title).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.c_left_icon)).setImageResource(R.mipmap.nav_back);
                    ((ImageView) findViewById(R.id.c_right_icon)).setImageResource(R.mipmap.fenxiang);
                }
            }
        });
    }


    private void setBanner(List<GoodsInfo.ImgsBean> listBannerData) {

        // A null list leaves the banner untouched; an empty list installs an adapter with zero
        // items.
        if (listBannerData == null) return;
        ViewPageAdapter adapter = new ViewPageAdapter(listBannerData);
        // 将适配器装配到ViewPager中
        ivp.setAdapter(adapter);
        // The indicator is attached to the pager first, and the listener below keeps its selected
        // dot in step with each page change.
        indicator.setViewPager(ivp);
        ivp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (GoodsInfoActivity.this.indicator != null)
                    GoodsInfoActivity.this.indicator.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onPictureLongPress(ImageView pictureView, String pictureUrl, int pictureIndex) {

    }

    @Override
    public void onReqStop() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageViews, List<String> urls) {

    }


    /**
     * Banner pages for the goods images. The URL array is built once here so a tapped page can
     * open the full-screen viewer on the whole set.
     */
    private class ViewPageAdapter extends InfinitePagerAdapter {

        List<GoodsInfo.ImgsBean> listAdvertDate;
        String[] urls;

        public ViewPageAdapter(List<GoodsInfo.ImgsBean> listAdvertDate) {
            this.listAdvertDate = listAdvertDate;
            if (listAdvertDate != null) {
                urls = new String[listAdvertDate.size()];
                int index = 0;
                for (GoodsInfo.ImgsBean bean : listAdvertDate) {
                    // URLs are parsed in list order, so urls[i] matches the image of page i.
                    urls[index] = BaseURLConstant.parseImageUrl(bean.getImg());
                    index++;
                }
            }
        }

        @Override
        public View getView(final int position, View view, ViewGroup container) {

            // With no images there is no page to build, so null is returned.
            if (listAdvertDate.size() == 0) {
                return null;
            }

            SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(container.getContext()).inflate(R.layout.banner, null);
            imageView.setImageURI(BaseURLConstant.parseImageUrl(listAdvertDate.get(position).getImg()));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps and does nothing if no URLs were built.
                    if (AppTools.isFastDoubleClick()) return;
                    if (urls == null || urls.length <= 0) return;
                    Intent intent = new Intent(GoodsInfoActivity.this, PicViewerActivity.class);
                    intent.putExtra("IMAGE_ARRAY", urls);
                    // The tapped page index lets the viewer open on that same image.
                    intent.putExtra("POSITION", position);
                    startActivity(intent);
                }
            });

            return imageView;
        }

        @Override
        public int getItemCount() {
            return listAdvertDate.size();
        }
    }

    @OnClick(R.id.c_left_icon)
    void cBack() {
        finish();
    }

    @OnClick(R.id.c_right_icon)
    void cShare() {
        // The share board is created in onGetGoodsInfo, so a tap before the goods load does
        // nothing.
        if (customShareBoard != null)
            customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.ll_service)
    void toServiceList() {
        if (AppTools.isFastDoubleClick()) return;
        // The service sheet lists the goods labels, the same data shown in the tag strip.
        GoodsServiceFragment.newInstance(mInfo.getGoods_label()).show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.txt_goods_params)
    void toGoodsPrams() {
        if (AppTools.isFastDoubleClick()) return;
        GoodsParamsFragment.newInstance(mInfo.getGoods_props()).show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.ll_goods_comment)
    void toGoodsComment() {
        if (AppTools.isFastDoubleClick()) return;
        Intent intent = new Intent(GoodsInfoActivity.this, GoodsCommentActivity.class);
        // Passes the whole goods object as an extra, so GoodsInfo is Serializable or Parcelable.
        intent.putExtra("GoodsInfo", mInfo);
        startActivity(intent);
    }


    @OnClick(R.id.v_home)
    void tohome() {
        if (AppTools.isFastDoubleClick()) return;
        // Navigation home is requested by posting an event rather than starting an activity
        // directly.
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MainActivity));
    }

    @OnClick(R.id.tv_add_cart)
    void addCart() {
        if ("1".equals(mInfo.getIs_sku())) {
            // type is set before the request so showGoodsSKU can tell the spec sheet this is an
            // add-to-cart.
            type = 0;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        } else {
            type = 0;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        }


    }

    @OnClick(R.id.tv_buy)
    void buy() {
        if ("1".equals(mInfo.getIs_sku())) {
            // Mode 1 marks the spec sheet as an immediate purchase.
            type = 1;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        } else {
            type = 1;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        }
    }

    @Override
    public void onGetGoodsInfo(GoodsInfo mInfo) {
        this.mInfo = mInfo;
        // Each load also posts a reading event built from the new goods.
        updateReadGoodsForKst(this.mInfo);
        // The share icon, hidden in initView, appears only once goods data exists.
        getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
        //申明自定义分享界面
        customShareBoard = new CustomShareBoard(this, false, true);
        //传递model
        customShareBoard.setInfo(mInfo);
        String photoUrl = this.mInfo.getImg();
        String shareUrl = this.mInfo.getUrl();
        String goodsName = this.mInfo.getTitle();
        String goodsDes = this.mInfo.getIntro();
        if (TextUtils.isEmpty(goodsDes))
            goodsDes = "暂无说明";
        customShareBoard.setSharecontent(shareUrl, photoUrl, goodsName, goodsDes);

        // Native layout only when app_show is exactly "1" and the account does not force H5;
        // anything else takes the web branch at the end.
        if ("1".equals(this.mInfo.getApp_show()) && !AccountManager.getInstance().getForceShowH5()) {
            titleAutoChanged = false;
            // Transparent status bar so the banner can sit under the custom title bar.
            CommonStatusBar.setStatusBarByTransparent(this, true);


            getBaseActionBar().getTvTitle().setText(mInfo.getTitle());
            ((TextView) findViewById(R.id.c_title)).setText(mInfo.getTitle());
            // The custom-bar title starts hidden; the scroll listener reveals it past a ratio of
            // 0.3.
            findViewById(R.id.c_title).setVisibility(View.INVISIBLE);
            setBanner(mInfo.getImgs());
            tvGoodsName.setText(mInfo.getTitle());
            tvPrice.setText(mInfo.getPrice());

            //在市场价不为空的前提下
            if (TextUtils.isEmpty(mInfo.getOriginal_price())) {
                txtPrevPrice.setVisibility(View.INVISIBLE);
            } else {
                try {
                    //且市场价大于0
                    if (Double.valueOf(mInfo.getOriginal_price()) > 0) {
                        txtPrevPrice.setVisibility(View.VISIBLE);
                        txtPrevPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        txtPrevPrice.setText("原价" + mInfo.getOriginal_price());
                    } else {
                        txtPrevPrice.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    txtPrevPrice.setVisibility(View.INVISIBLE);
                }
            }
            txtDeliveryPrice.setText("运费￥" + mInfo.getPostage());
            txtStock.setText("库存" + mInfo.getStock());
            txtSalesVolume.setText("销量" + mInfo.getTotal_csale());

            // The parameters entry is shown only when there is at least one property, because its
            // sheet lists those properties.
            if (this.mInfo.getGoods_props() == null || this.mInfo.getGoods_props().size() == 0)
                txtGoodsParams.setVisibility(View.GONE);
            else
                txtGoodsParams.setVisibility(View.VISIBLE);


            // The service row and its tag strip are shown only for a non-empty label list.
            if (mInfo.getGoods_label() == null || mInfo.getGoods_label().size() == 0) {
                llService.setVisibility(View.GONE);
            } else {
                llService.setVisibility(View.VISIBLE);
                mTagAdapter.setData(mInfo.getGoods_label());
            }

            if (mInfo.getDiscount_info() == null || mInfo.getDiscount_info().size() == 0) {
                llcx.setVisibility(View.GONE);
            } else {
                llcx.setVisibility(View.VISIBLE);
                mDiscountAdapter.setData(mInfo.getDiscount_info());
            }

            if (mInfo.getFee_postage() == null || mInfo.getFee_postage().size() == 0) {
                llmby.setVisibility(View.GONE);
            } else {
                llmby.setVisibility(View.VISIBLE);
                mFeePostAdapter.setData(mInfo.getFee_postage());
            }

            // The comment section needs a comment object with a non-empty list; the count in the
            // heading comes from the server rather than from the list size.
            if (this.mInfo.getComment() == null || this.mInfo.getComment().getComment_list() == null || this.mInfo.getComment().getComment_list().size() == 0)
                llGoodsComment.setVisibility(View.GONE);
            else {
                llGoodsComment.setVisibility(View.VISIBLE);
                tvCommentNum.setText("商品评价(" + mInfo.getComment().getComment_count() + ")");

                mCommentAdapter.setGoodsInfoComments(mInfo.getComment().getComment_list());
            }

            if ("0".equals(mInfo.getVip())) {
                //是否是会员价
                llVip.setVisibility(View.GONE);
            } else {
                // The discount text is built from the server value as it stands, wrapped in fixed
                // words.
                tv_vip_discount.setText("享受会员" + mInfo.getVip_discount() + "折");
                llVip.setVisibility(View.VISIBLE);
            }

            if ("0".equals(mInfo.getRepurchase())) {
                //是否是复购价
                llRepurchase.setVisibility(View.GONE);
            } else {
                tv_repurchase_discount.setText("复购价" + mInfo.getRepurchase_price() + "元");
                // Overwrites the price set earlier. For example, a price of "99" with a repurchase
                // price of "79" shows 79 in both the price field and the repurchase row.
                tvPrice.setText(mInfo.getRepurchase_price());
                llRepurchase.setVisibility(View.VISIBLE);
            }

            String data = this.mInfo.getComponent_data();
            // Rich detail HTML is shown only when it is non-empty; otherwise its whole section is
            // hidden.
            if (!TextUtils.isEmpty(data)) {
                findViewById(R.id.ll_detail_h5).setVisibility(View.VISIBLE);
                secondWebview.setVerticalScrollBarEnabled(false);//不要纵向滚动条

                WebSettings settings = secondWebview.getSettings();
                // The wide viewport and overview mode make the page load zoomed out to fit the
                // screen width.
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // 缩放至屏幕的大小
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                String summary;
                // Above KITKAT the HTML is wrapped in a full document whose style makes images
                // fill the width; on KITKAT and older, only a viewport meta tag is prepended.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    summary = "<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>"
                            + data + "</body></html>";
                } else {
                    summary = "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\">"
                            + data;
                }
                // Loaded as data with no base URL, so the HTML is rendered without a page address
                // behind it.
                secondWebview.loadDataWithBaseURL(null, summary, "text/html", "utf-8", null);
            } else {
                findViewById(R.id.ll_detail_h5).setVisibility(View.GONE);
            }
            llWeb.setVisibility(View.GONE);
            llPrimary.setVisibility(View.VISIBLE);
            // Revealing the bottom bar is posted to the handler, so it runs after this callback
            // returns instead of inside it.
            getHandler().post(() -> findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE));
        } else {
            // Web fallback: the native layout is hidden and the title is allowed to follow the web
            // page again.
            setStatusBar();
            llWeb.setVisibility(View.VISIBLE);
            llPrimary.setVisibility(View.GONE);
            titleAutoChanged = true;
        }
    }

    @Override
    public void showGoodsSKU(String skuJson) {
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", skuJson);
        // Carries the mode that addCart or buy stored; it is -1 if neither has run.
        bundle.putInt("type", type);
        bundle.putString("isSku", mInfo.getIs_sku());
        // Any non-empty threshold is forwarded as "1", whatever its actual value, while null or
        // empty sends nothing.
        if (!TextUtils.isEmpty(threshold))
            bundle.putString("threshold", "1");
        specFragment.setArguments(bundle);
        specFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onSettlementSuccess(String orderId) {
        Bundle bundle = new Bundle();
        // Opens the confirm-order web page for the new order by posting a jump event with the
        // order id and page title.
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        bundle.putString("order_id", orderId);
        bundle.putString("param_title", "确认订单");
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
    }

    @Override
    public void onGetFail(int errorCode, String errorMessage) {
        // The error container is made visible before the error view is placed in it along with the
        // failure code.
        viewErrParent.setVisibility(View.VISIBLE);
        getErrorHintView().showErrorHintView(viewErrParent, errorCode);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return null;
    }

    @Override
    protected JumpStrategy getJumpStrategy() {
        return null;
    }

    /**
     * Builds the reading event from the goods' id, title, price, image and description, plus the
     * url value in scope; null goods are skipped.
     */
    private void updateReadGoodsForKst(GoodsInfo goodsInfo) {
        if (goodsInfo == null) return;
        ReadingGoodsEvent event = new ReadingGoodsEvent(goodsInfo.getId(), goodsInfo.getTitle(), goodsInfo.getPrice(),
                goodsInfo.getImg(), url, goodsInfo.getDescription());
        EventBus.getDefault().post(event);
    }
}
