// Stand-in for MobTech ShareSDK's WechatHandlerActivity (not served): the activity WeChat calls back
// into. Without WeChat nothing calls back, so the two hooks are only declared. Like ShareSDK's, it has no
// screen of its own: it closes once created with WeChat's intent (subclasses handle the intent in onCreate).
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public abstract class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
