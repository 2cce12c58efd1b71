/*
 * Drives WeChat OAuth login through one shared instance. registerApp must run before login or
 * unregisterApp, since it creates the IWXAPI they use. login stores the caller's callback and a
 * random state value, then sends an authorization request with the snsapi_userinfo scope. The
 * response is handled elsewhere, which reads the callback, checks the state with isRequestState
 * and calls release to clear both.
 */
package com.velritia.rrdcommon.management.wechat;

import android.content.Context;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WXLogin {

    private static final WXLogin instance = new WXLogin();
    private IWXAPI api;
    private WXLoginCallback wxLoginCallback;
    private final SecureRandom random = new SecureRandom();
    private String requestState;


    private WXLogin() {

    }

    public static WXLogin getInstance() {
        return instance;
    }

    public void registerApp(Context context) {
        api = WXAPIFactory.createWXAPI(context, AccountManager.getInstance().getAppId(), true);
        api.registerApp(AccountManager.getInstance().getAppId());
    }

    public void unregisterApp() {
        api.unregisterApp();
    }

    /**
     * 登陆
     */
    public void login(WXLoginCallback wxLoginCallback) {
        // When WeChat is not installed the callback is told at once and nothing is stored, so any
        // earlier callback and state stay in place.
        if (!api.isWXAppInstalled()) {
            wxLoginCallback.onFailure(AppTools.getString(R.string.no_wx));
            return;
        }

        this.wxLoginCallback = wxLoginCallback;

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // 130 random bits printed in base 32 give a string of at most 26 characters, kept to match
        // the state echoed back in the response.
        requestState = new BigInteger(130, random).toString(32);
        req.state = requestState;
        api.sendReq(req);
    }

    boolean isRequestState(String state) {
        // requestState is null before login and after release, so every state, including null, is
        // rejected then.
        return requestState != null && requestState.equals(state);
    }

    public WXLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public void release() {
        wxLoginCallback = null;
        requestState = null;
    }

    public interface WXLoginCallback {
        void onSuccess(String code);

        void onCancel();

        void onFailure(String errMessage);
    }
}
