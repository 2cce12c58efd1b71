/*
 * Wraps the Getui push SDK behind a lazily created singleton that initializes the SDK, assigns
 * push tags and binds the device's client id to the logged-in account. init must run first so the
 * SDK is set up before tags or binding are used. bindGTClientId saves or restores the client id in
 * shared preferences, skips binding when there is no account token, and sends the id to the server
 * through BaseMainBiz. On a zero errcode reply it reapplies the default tag remembered by
 * setDefaultPushTags, which is null unless that method has run.
 */
package com.velritia.rrdcommon.management.push;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.Date;

/**
 * 个推
 */

public class RrdPushManager {
    private final static String TAG = "RrdPushManager";

    private String defaultTag;  //默认标签
    /**
     * Holds the last tag array passed to setPushTags; it is replaced by reference, so its initial
     * length of 10 does not limit later arrays.
     */
    private String[] mTags = new String[10];

    /**
     * Created on the first getInstance call and shared afterwards; the constructor creates the
     * BaseMainBiz used for binding.
     */
    private static RrdPushManager mInstance;
    private BaseMainBiz mBiz;

    private RrdPushManager() {
        mBiz = new BaseMainBiz();
    }

    public static RrdPushManager getInstance() {
        if (mInstance == null) {
            mInstance = new RrdPushManager();
        }
        return mInstance;
    }

    /**
     * 初始化个推SDK
     *
     * @param activityClass 控制个推的入口Activity
     * @param ServiceClass  接收消息的IntentService
     */
    public void init(Class activityClass, Class ServiceClass) {
        // 初始化个推
        PushManager.getInstance().initialize(App.getContext(), activityClass);
        // 注册接收消息处理类
        PushManager.getInstance().registerPushIntentService(App.getContext(), ServiceClass);
    }

    /**
     * 设置默认推送标签
     *
     * @param tag 推送标签
     */
    public void setDefaultPushTags(String tag) {
        // The SDK gets the argument directly, and defaultTag is stored only afterwards; the field
        // matters for the reapply after a successful bind.
        setPushTags(new String[]{tag});
        this.defaultTag = tag;
    }

    /**
     * 个推使用Tag,设置标签进行推送
     *
     * @param tags
     */
    public void setPushTags(String[] tags) {
        // A null or empty array leaves both the SDK tags and mTags unchanged.
        if (tags == null || tags.length == 0) {
            return;
        }
        Tag tag;
        // Each name becomes its own Tag in the same order, so {"a","b"} yields two Tags named a
        // and b.
        Tag[] mtags = new Tag[tags.length];
        for (int i = 0; i < tags.length; i++) {
            tag = new Tag();
            tag.setName(tags[i]);
            mtags[i] = tag;
        }

        mTags = tags;

        // The third argument is the current epoch time in milliseconds as a decimal string, so
        // each call sends a different string; the returned code is only logged, not checked.
        int nRet = PushManager.getInstance().setTag(App.getContext(), mtags, "" + new Date().getTime());
        LogUtils.i("push set tag result:[" + nRet + "]");
    }

    /**
     * 个推：绑定客户端client_id
     */
    public void bindGTClientId(String payload, String clientId) {
        LogUtils.d("bindGTClientId start ... cid[" + clientId + "]");

        // An empty clientId falls back to the one saved under "cid", and a non-empty one
        // overwrites it, so a call with "abc" followed by a call with null still binds "abc".
        if (TextUtils.isEmpty(clientId)) {
            clientId = PreferencesUtils.getSharePreStr(App.getContext(), "cid");
        } else {
            PreferencesUtils.putSharePre(App.getContext(), "cid", clientId);
        }

        // Nothing is bound if no id was passed and none was saved before.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        // Binding needs the account token, so before login this returns without contacting the
        // server while the id stays saved for a later call.
        if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            LogUtils.w(TAG, "bindDevice return, because of token is not exist.");
            return;
        }

        mBiz.bindGTCliendId(AccountManager.getInstance().getToken(), clientId, new Callback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    // The fastjson object is copied into org.json so optInt and optString can be
                    // used; optInt gives 0 when errcode is absent, which counts as success below.
                    org.json.JSONObject retObject = new org.json.JSONObject(jsonObject);
                    int code = retObject.optInt("errcode");
                    String msg = retObject.optString("errmsg");

                    LogUtils.i(TAG, "code[" + code + "] msg[" + msg + "]");
                    // Only on success is defaultTag reapplied through the singleton.
                    if (code == 0) {
                        // 设置默认标签
                        getInstance().setDefaultPushTags(defaultTag);
                    }
                } catch (Exception e) {
                    // Parse or tag errors are logged and swallowed, so the caller gets no signal.
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
            }

            // Failures and start/stop notifications are ignored, and a failed bind is not retried
            // here.
            @Override
            public void onFail(int statusCode, String responseString) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }
}
