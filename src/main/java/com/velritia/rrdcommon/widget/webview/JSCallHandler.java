/*
 * Parses each callNative call's JSON argument into a flat string map on the calling thread, then
 * posts the dispatch to the main looper. handle sends share data out as an EventBus
 * ShareInfoEvent, puts page titles into the given TextView, passes pay requests to wxPay and hands
 * every other protocol name to the optional JumpStrategy. triggerGetShareDataFromH5 starts the
 * share round trip by running a script that calls back into callNative. For that to work, this
 * object must be registered on the WebView under the name the script calls.
 */
package com.velritia.rrdcommon.widget.webview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页调用原生的接口, 以"WebviewContainer"注入网页: WebviewContainer.callNative(协议名, 参数JSON)
 * <ul>
 * <li>dodopay_shareData {title, description, iconURL, detailURL}: 网页回传的分享数据, 发出ShareInfoEvent</li>
 * <li>dodopay_setTitle {title}: 设置原生标题</li>
 * <li>dodopay_wxPay {appid, partnerid, prepayid, noncestr, timestamp, sign, payReturnUrl}: 微信支付,
 * 记下支付后要打开的页面</li>
 * <li>其他协议(dodopay_openDetailUrl、dodopay_openPage ...)交给JumpStrategy打开原生页面</li>
 * </ul>
 * 网页在自己的线程调用, 这里转到主线程处理。
 */
public class JSCallHandler {

    /**
     * 让网页回传分享数据: 网页定义了dodopay_getShareData()时用它的, 否则取网页的标题、描述、第一张图和地址
     */
    private static final String GET_SHARE_DATA_JS = "javascript:(function(){"
            + "var d=window.dodopay_getShareData?window.dodopay_getShareData():{};"
            + "var m=document.querySelector('meta[name=description]');var i=document.querySelector('img');"
            + "WebviewContainer.callNative('dodopay_shareData',JSON.stringify({title:d.title||document.title,"
            + "description:d.description||(m?m.content:''),iconURL:d.iconURL||(i?i.src:''),"
            + "detailURL:d.detailURL||location.href}));})()";

    private final Activity mActivity;
    private final BaseWebView mWebView;
    private final TextView mTitleView;
    /**
     * JavaScript calls arrive on a WebView worker thread, but views and the activity may only be
     * touched on the main thread, which this handler runs on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private JumpStrategy mJumpStrategy;
    private String mPayReturnUrl;

    public JSCallHandler(Activity activity, BaseWebView webView, TextView titleView) {
        mActivity = activity;
        mWebView = webView;
        mTitleView = titleView;
    }

    public void setJumpStrategy(JumpStrategy jumpStrategy) {
        mJumpStrategy = jumpStrategy;
    }

    /**
     * 微信支付后要打开的页面
     */
    public String getPayReturnUrl() {
        return mPayReturnUrl;
    }

    public void triggerGetShareDataFromH5() {
        // Goes through BaseWebView.loadUrl; a javascript: URL is not under the host, so no token
        // is added.
        mWebView.loadUrl(GET_SHARE_DATA_JS);
    }

    @JavascriptInterface
    public void callNative(final String protocolItem, String params) {
        // Each value is read with getString, so numbers arrive as text. If the JSON is malformed,
        // the map stays empty and the call is still dispatched.
        final Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = JSON.parseObject(params);
            if (object != null) {
                for (String key : object.keySet()) {
                    map.put(key, object.getString(key));
                }
            }
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops work that was posted before the activity began finishing but runs after
                // that.
                if (!mActivity.isFinishing()) {
                    handle(protocolItem, map);
                }
            }
        });
    }

    private void handle(String protocolItem, Map<String, String> params) {
        if ("dodopay_shareData".equals(protocolItem)) {
            // Uses the native title when the page sends a missing or empty title.
            String title = TextUtils.isEmpty(params.get("title")) ? mWebView.getNativeTitle() : params.get("title");
            EventBus.getDefault().post(new ShareInfoEvent(title, params.get("description"), params.get("iconURL"),
                    params.get("detailURL")));
        } else if ("dodopay_setTitle".equals(protocolItem)) {
            if (mTitleView != null) {
                mTitleView.setText(params.get("title"));
            }
        } else if ("dodopay_wxPay".equals(protocolItem)) {
            wxPay(params);
        } else if (mJumpStrategy != null) {
            mJumpStrategy.openNativePage(protocolItem, params);
        }
    }

    private void wxPay(Map<String, String> params) {
        // The app id sent by the page is used three times: to create the API, to register the app
        // and in the request itself.
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, params.get("appid"));
        if (!api.isWXAppInstalled()) {
            BaseToast.showShort("没有安装微信");
            return;
        }
        // Stored only after the install check passes, so an attempt without the app installed
        // keeps the previous return URL.
        mPayReturnUrl = params.get("payReturnUrl");
        PayReq request = new PayReq();
        request.appId = params.get("appid");
        request.partnerId = params.get("partnerid");
        request.prepayId = params.get("prepayid");
        request.nonceStr = params.get("noncestr");
        request.timeStamp = params.get("timestamp");
        // The package value is a fixed constant; every other request field comes from the page.
        request.packageValue = "Sign=WXPay";
        request.sign = params.get("sign");
        api.registerApp(params.get("appid"));
        api.sendReq(request);
    }
}
