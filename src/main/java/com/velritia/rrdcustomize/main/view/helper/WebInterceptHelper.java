/*
 * Turns URLs met inside a web page into native navigation: intercept hands each URL to
 * where2forward, which trims any redirect tail and then tests it against a fixed, ordered chain of
 * regular expressions and string checks. The first check that matches decides whether a goods
 * screen, a web screen, the customer-service screen or an order screen is started, or whether
 * EventBus events are posted to the main screen instead. The activity given to the constructor is
 * used for every launch, for the finish call and for the MainActivity type check. The boolean
 * result reports whether the URL was handled, so the caller can skip loading it.
 */
package com.velritia.rrdcustomize.main.view.helper;

import android.app.Activity;
import android.content.Intent;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebInterceptHelper implements InterceptStrategy {
    private static final String TAG = WebInterceptHelper.class.getSimpleName();
    /**
     * Host activity; it starts every new screen, is finished for the user-centre case, and its
     * type picks between posting events and launching an activity.
     */
    private Activity mActivity;

    public WebInterceptHelper(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean intercept(String url) {
        // Returns true only when one of the branches below matched; false means no rule applied.
        return where2forward(url);
    }

    /**
     * 转发到那里去，是否转发成功
     *
     * @param url 要拦截的url
     * @return 是否已转发
     */
    private boolean where2forward(String url) {
        boolean result = false;
        // Everything from "&redirect_uri" on is dropped before matching, e.g.
        // "h/goods/12?a=1&redirect_uri=x" becomes "h/goods/12?a=1"; pos > 0 leaves a URL that
        // starts with the marker untouched.
        int pos = url.indexOf("&redirect_uri");
        if (pos > 0) {
            url = url.substring(0, pos);
        }

        // Branch order matters because several patterns accept any tail: a URL such as
        // "h/feature/3/goods/5" goes to goods detail, since that test runs first.
        if (isForward2GoodsDetail(url)) {
            result = true;
            Intent intent = new Intent(mActivity, GoodsInfoActivity.class);
            String goodsId = parseGoodsId(url);
            intent.putExtra("param_url", url);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            mActivity.startActivity(intent);
        } else if (isForward2MicroPage(url) || isForward2Group(url) ||
                isForward2Spread(url) || isForward2Partner(url) ||
                isForward2Team(url) || isForward2CreditMall(url) ||
                isForward2CreditExchange(url) || isForward2Pin(url) ||
                isForward2PinDetail(url) || isForward2Cash(url) ||
                isForward2RedEnvelope(url)) {
            result = true;
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", "");
            // Of the URLs in the web-page group, only pin detail and red-envelope pages get the
            // share option.
            if(isForward2PinDetail(url) || isForward2RedEnvelope(url)){
                intent.putExtra("param_support_share", true);
            }
            mActivity.startActivity(intent);
        } else if (isForward2CustomerService(url)) {//客服中心
            // 无论如何，直接返回true
            result = true;
            // A fast repeat tap launches nothing, yet the URL is still reported as handled so the
            // web view does not load it either.
            if (AppTools.isFastDoubleClick())
                return true;

            Intent intent = new Intent(mActivity, KefuActivity.class);
            intent.putExtra("param_url", url);
            intent.putExtra("param_title", "客服中心");
            mActivity.startActivity(intent);
        } else if (isForward2UserInfo(url)) {
            result = true;
            // Asks the main screen to show tab 3, then closes the current activity so the user
            // returns to it.
            EventBus.getDefault().post(new JumpMainEvent(3));
            mActivity.finish();
        } else if (isForward2OrderList(url)) {
            result = true;
            Intent intent = new Intent(mActivity, OrderActivity.class);
            mActivity.startActivity(intent);
        } else if (isForward2Guide(url)) {//推荐引导页
            result = true;
            // When the host is already the main screen, it switches to tab 1 and refreshes account
            // data instead of stacking a second screen; the threshold branch below does the same.
            if (mActivity instanceof MainActivity) {
                EventBus.getDefault().post(new JumpMainEvent(1));
                EventBus.getDefault().post(new AccountEvent(AccountEvent.REFRESHED));
            } else {
                Intent intent = new Intent(mActivity, TweeterCenterActivity.class);
                mActivity.startActivity(intent);
            }
        } else if (isForward2Threshold(url)) {//推客中心
            result = true;
            if (mActivity instanceof MainActivity) {
                EventBus.getDefault().post(new JumpMainEvent(1));
                EventBus.getDefault().post(new AccountEvent(AccountEvent.REFRESHED));
            } else {
                Intent intent = new Intent(mActivity, TweeterCenterActivity.class);
                mActivity.startActivity(intent);
            }
        } else if (isForward2Home(url)) {//首页
            result = true;
            // CLEAR_TOP with current_item 0 brings an existing main screen forward on its first
            // tab rather than adding another one on top.
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("current_item", 0);
            mActivity.startActivity(intent);
        }
        LogUtils.d(TAG, "where2forward result:" + result);
        return result;
    }


    /**
     * 是否要跳转到商品详情
     */
    private boolean isForward2GoodsDetail(String url) {
        // Pattern.matches must cover the whole string, and "+" needs at least one digit, so
        // "h/goods/" alone does not match but "h/goods/7?x=1" does.
        return Pattern.matches(".*/goods/[0-9]+.*", url);
    }

    /**
     * 用户中心
     */
    private boolean isForward2UserInfo(String url) {
        // This rule and the ones like it that end without ".*" need the URL to end exactly in that
        // path, so "h/user/" or "h/user?a=1" fail.
        return Pattern.matches(".*/user", url);
    }

    /**
     * 我的订单
     */
    private boolean isForward2OrderList(String url) {
        return Pattern.matches(".*/order", url);
    }

    /**
     * 微页面
     */
    private boolean isForward2MicroPage(String url) {
//        "/feature/\d*" 微页面
//        匹配feature/
        return Pattern.matches(".*/feature/[0-9]*.*", url);
    }

    /**
     * 商品分组
     */
    private boolean isForward2Group(String url) {
//        "tag\/[0-9]*"
//        匹配tag/
        return Pattern.matches(".*/tag/[0-9]*.*", url);
    }

    /**
     * 推荐引导页
     */
    private boolean isForward2Guide(String url) {
//        "xxx.com/guide"
//        匹配guide
        return Pattern.matches(".*/guide", url);
    }

    /**
     * 推客中心
     */
    private boolean isForward2Threshold(String url) {
//        "xxx.com/threshold/list"
//        匹配threshold/list
        return Pattern.matches(".*/threshold/list", url);
    }

    /**
     * 海报推广页
     */
    private boolean isForward2Spread(String url) {
        // A URL must end in "/guider/spread"; nothing may follow it.
        return Pattern.matches(".*/guider/spread", url);
    }

    /**
     * 加入我们
     */
    private boolean isForward2Partner(String url) {
        return Pattern.matches(".*/partner", url);
    }

    /**
     * 我的团队
     */
    private boolean isForward2Team(String url) {
        return Pattern.matches(".*/team", url);
    }

    /**
     * 积分商城兑换
     */
    private boolean isForward2CreditMall(String url) {
        return Pattern.matches(".*/credit/mall", url);
    }

    /**
     * 更多可兑换的商品
     */
    private boolean isForward2CreditExchange(String url) {
        return Pattern.matches(".*/credit/exchange", url);
    }

    /**
     * 组合优惠
     */
    private boolean isForward2Pin(String url) {
        return Pattern.matches(".*/pin", url);
    }

    /**
     * 组合优惠详情
     */
    private boolean isForward2PinDetail(String url) {
        // The digits are optional, so "h/pin/detail/" also matches; the plain "/pin" rule does
        // not, because the URL must end right after "pin".
        return Pattern.matches(".*/pin/detail/[0-9]*", url);
    }

    /**
     * 套餐优惠
     */
    private boolean isForward2Cash(String url) {
        return Pattern.matches(".*/cash/[0-9]*", url);
    }

    /**
     * 拼红包
     */
    private boolean isForward2RedEnvelope(String url) {
        return Pattern.matches(".*/red-envelope/[0-9]*", url);
    }

    /**
     * 客服中心
     */
    private boolean isForward2CustomerService(String url) {
        // A plain substring test rather than a regex, so the host and path may sit anywhere in the
        // URL, query strings included.
        return url.contains("kuaishang.cn/bs/im");
    }

    /**
     * 主页,还没写正则
     */
    private boolean isForward2Home(String url) {
        // Exact string equality: a query string or a missing trailing slash makes this false.
        if (url.equals("https://shop.example/")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 解析商品id
     *
     * @param url 用于解析的url
     * @return 商品id
     */
    private String parseGoodsId(String url) {
        // Takes the first "/goods/<digits>" run, e.g. "h/goods/42?a=1" gives "42"; the
        // goods-detail check already requires such a run, so the fallback after the last "/" is
        // only reached for other input.
        Matcher matcher = Pattern.compile("/goods/([0-9]+)").matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
