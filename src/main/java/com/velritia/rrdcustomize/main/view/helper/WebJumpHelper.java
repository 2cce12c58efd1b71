/*
 * Sends protocol calls from web pages to native screens. openNativePage picks a handler by
 * protocol name and ignores any other name. The detail handler decodes the given URL and opens the
 * goods screen when a goods id follows "/goods/", or otherwise the web page screen. The page
 * handler maps a page name to an event post or an activity start. Every Intent and package lookup
 * uses the Context held since construction.
 */
package com.velritia.rrdcustomize.main.view.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * H5跳转到原生界面辅助类
 */

public class WebJumpHelper implements JumpStrategy {
    /**
     * Context given at construction; it builds every Intent, starts every screen and supplies the
     * package manager used in openPage.
     */
    private Context mContext;

    public WebJumpHelper(Context context) {
        mContext = context;
    }

    /**
     * 跳转调原生界面
     *
     * @param protocolItem 协议名
     * @param params       参数
     */
    @Override
    public void openNativePage(String protocolItem, Map<String, String> params) {
        if ("dodopay_openDetailUrl".equals(protocolItem)) {
            // 打开商品或微页面详情
            openDetailsPage(params);
        } else if ("dodopay_openPage".equals(protocolItem)) {
            // 打开指定页面
            openPage(params);
        }
    }

    /**
     * 跳转到商品对应的详情页
     *
     * @param params 参数
     */
    private void openDetailsPage(Map<String, String> params) {
        // 取出参数
        String encodeUrl = params.get("encodeUrl");
        String pageTitle = params.get("pageTitle");
        String isFrom = params.get("isFrom");
        // encodeUrl must be present, since decoding a null value throws NullPointerException
        // before any screen opens.
        String decodeUrl = URLDecoder.decode(encodeUrl);

        // 从URL中解析商品id
        String goodsId = parseGoodsId(decodeUrl);

        // A null or empty id chooses the web page; for example ".../goods/abc" yields "" because
        // the digit group may match zero digits.
        if (!TextUtils.isEmpty(goodsId)) {
            // 如果解析到商品id, 则跳转到商品详情页
            Intent intent = new Intent(mContext, GoodsInfoActivity.class);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("param_support_share", true);
            intent.putExtra("param_url", decodeUrl);
            intent.putExtra("param_title", pageTitle);
            try {
                // If isFrom is missing or not numeric, parseInt throws and the extra is just left
                // out, so the goods screen still opens.
                intent.putExtra("param_is_from", Integer.parseInt(isFrom));
            } catch (Exception e) {
                // ignore
            }
            mContext.startActivity(intent);
        } else {
            // 否则就跳转到普通微页面
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("param_url", decodeUrl);
            intent.putExtra("param_title", pageTitle);
            mContext.startActivity(intent);
        }
    }

    private String parseGoodsId(String url) {
        if (isForward2GoodsDetail(url)) {
            // The leading greedy ".*" takes the last "/goods/" in the URL, so
            // "/a/goods/1/goods/22?x=1" gives "22", and "/goods/123?x=1" gives "123".
            Matcher matcher = Pattern.compile(".*/goods/([0-9]*).*").matcher(url);
            return matcher.matches() ? matcher.group(1) : null;
        }
        return null;
    }

    private boolean isForward2GoodsDetail(String url) {
        // The whole URL must match, but "/goods/" may appear anywhere in it, even inside a query
        // string.
        return Pattern.matches(".*/goods/[0-9]*.*", url);
    }

    /**
     * 打开指定界面
     *
     * @param params 参数
     */
    private void openPage(Map<String, String> params) {
        // 取出参数
        String tabIndex = params.get("tabIndex");
        String pageName = params.get("pageName");

        if ("home".equals(pageName)) {
            // 跳转调主界面
            EventBus.getDefault().post(new JumpMainEvent(StringUtil.parseInt(tabIndex)));
        } else if ("login".equals(pageName)) {
            // 登录界面不做处理
        } else if ("allGoodsPage".equals(pageName)) {
            // 所有商品界面
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("show_all", true);
            mContext.startActivity(intent);
        } else if ("newGoods".equals(pageName)) {
            // 新品界面
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            // The latest-goods flag is passed as the string "1", not a boolean like the show_all
            // extra.
            intent.putExtra("is_latest", "1");
            mContext.startActivity(intent);
        } else if ("com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity".equals(pageName)) {
            // 微店信息界面
            EventBus.getDefault().post(new ModifyUserInfoEvent(true));
        } else if (!TextUtils.isEmpty(pageName)) {
            try {
                // Any other non-empty name is taken as a fully qualified class name. The screen
                // starts only if the package manager resolves an activity for it. A name that
                // cannot be loaded just logs the stack trace.
                Class cls = Class.forName(pageName);
                Intent intent = new Intent(mContext, cls);
                // 只打开本应用声明的界面
                if (mContext.getPackageManager().resolveActivity(intent, 0) != null) {
                    mContext.startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
