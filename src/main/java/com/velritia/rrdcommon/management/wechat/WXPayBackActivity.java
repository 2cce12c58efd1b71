/*
 * Shows a WebView page and receives WeChat Pay results delivered to this activity by the WeChat
 * SDK. onCreate sets the layout, builds an IWXAPI with the app id from AccountTokenInfo and hands
 * it the launching intent, and onNewIntent does the same for intents sent to an existing instance.
 * onResp acts only on pay responses: it shows a toast, posts a WeChatPayResultEvent carrying the
 * raw error code on the default EventBus, and closes the activity. The class is abstract, so only
 * a concrete subclass can be launched.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public abstract class WXPayBackActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    private BaseWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, new AccountTokenInfo().getAppId());
        // The SDK reads the intent and reports its content through onReq or onResp.
        api.handleIntent(getIntent(), this);
        getBaseActionBar().customNavigationBarWithBackBtn("显示支付结果页");

        mWebView = findViewById(R.id.wxpay_webview);
        initWebViewSettings();
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every link is loaded in this same WebView by loading it here and returning true,
                // instead of leaving it to the system.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    /**
     * 初始化WebView控件
     */
    private void initWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptEnabled(true);
        String ua = webSettings.getUserAgentString();
        // Pages receive the default user agent followed by "; rrdDZ".
        ua = ua + "; rrdDZ";
        webSettings.setUserAgentString(ua);

        // Pages are fetched from the network rather than the HTTP cache, while DOM storage and the
        // database API stay available to scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setDatabaseEnabled(true);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent in step with the newest intent before it is handed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes other than the three below leave msg empty, so an empty toast is shown;
            // subscribers still get the raw code.
            String msg = "";
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    msg = "支付成功!";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    msg = "支付失败";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = "取消支付";
                    break;
            }

            BaseToast.showShort(msg);
            // Listeners receive errCode itself, such as ERR_OK for success, rather than the
            // message text.
            EventBus.getDefault().post(new WeChatPayResultEvent(resp.errCode));

            finish();
        }
    }
}
