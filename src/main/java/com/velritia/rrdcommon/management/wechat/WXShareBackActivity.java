/*
 * Receives callbacks from WeChat, through ShareSDK's WechatHandlerActivity and the WeChat SDK, and
 * completes the authorization flow started by WXLogin. Intents from onCreate and onNewIntent are
 * handed to an IWXAPI built with the app id from AccountTokenInfo. onResp takes the callback
 * stored by WXLogin.login and, on success, extracts the authorization code from the response URL
 * after checking that the echoed state matches the one WXLogin generated. Every path that reaches
 * the callback calls release afterwards, so a late or repeated response finds no callback and is
 * dropped.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountTokenInfo;
import com.velritia.rrdcommon.widget.BaseToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareBackActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private final String tag = WXShareBackActivity.class.getSimpleName();
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        api = WXAPIFactory.createWXAPI(this, new AccountTokenInfo().getAppId(), true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Any non-null message from WeChat starts this package's launch intent.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend objects are handled, and their extInfo text is shown as a toast.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            BaseToast.showShort(obj.extInfo);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, "onReq" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXLogin.WXLoginCallback wxLoginCallback = WXLogin.getInstance().getWxLoginCallback();
        // No callback means no login is pending, for example after release, so the response is
        // ignored.
        if (wxLoginCallback == null) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            wxLoginCallback.onCancel();
            WXLogin.getInstance().release();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Bundle data = new Bundle();
            baseResp.toBundle(data);
            // The response is written into a Bundle to read the redirect URL stored under the
            // SDK's key, which carries the code as a query parameter.
            String url = data.getString("_wxapi_sendauth_resp_url");
            if (TextUtils.isEmpty(url)) {
                wxLoginCallback.onFailure("获取code异常");
                WXLogin.getInstance().release();
                return;
            }
            // Responses that are not SendAuth give a null state, which isRequestState rejects, so
            // only a response echoing the state made in login gets through.
            String state = baseResp instanceof SendAuth.Resp ? ((SendAuth.Resp) baseResp).state : null;
            if (!WXLogin.getInstance().isRequestState(state)) {
                wxLoginCallback.onFailure("获取code异常");
                WXLogin.getInstance().release();
                return;
            }
            // The code runs from just after "code=" up to the first "&": for "x?code=AB&s=1",
            // indexOf("code=") is 2, so the start is 7, "&" is at 9, and the result is "AB".
            String code = url.substring(url.indexOf("code=") + 5, url.indexOf("&"));

            if (TextUtils.isEmpty(code)) {
                wxLoginCallback.onFailure("获取code异常");
                WXLogin.getInstance().release();
                return;
            }
            Log.i(tag, url + "||" + code);
            // Success is reported with the bare code, then release clears the callback and state
            // so the code is delivered once.
            WXLogin.getInstance().getWxLoginCallback().onSuccess(code);
            WXLogin.getInstance().release();
        } else {
            // Other error codes pass the SDK's errStr to the callback unchanged.
            wxLoginCallback.onFailure(baseResp.errStr);
            WXLogin.getInstance().release();
        }
    }
}
