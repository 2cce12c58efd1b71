// Stand-in for MobTech ShareSDK's WechatHandlerActivity (not served): the activity WeChat calls back
// into. Without WeChat nothing calls back, so the two hooks are only declared.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public abstract class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
