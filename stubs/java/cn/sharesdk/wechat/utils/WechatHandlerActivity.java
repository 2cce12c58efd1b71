// Stand-in for MobTech ShareSDK's WechatHandlerActivity (not served): the activity WeChat calls back
// into. Like ShareSDK's, it hands a request WeChat sends (an intent carrying WeChat's token) to its two
// hooks: WeChat asking the app for a message (the app's icon tapped in a chat's tools) and WeChat showing
// an app message (its extInfo). It has no screen of its own: it closes once created with WeChat's intent
// (subclasses handle the intent in onCreate).
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public abstract class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && "com.tencent.mm.openapi.token".equals(intent.getStringExtra("wx_token_key"))) {
            int command = intent.getIntExtra("_wxapi_command_type", 0);
            if (command == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
                onGetMessageFromWXReq(new WXMediaMessage());
            } else if (command == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
                onShowMessageFromWXReq(message(new ShowMessageFromWX.Req(intent.getExtras()).message));
            }
        }
        finish();
    }

    /** WeChat's message in ShareSDK's types (an app message keeps its extInfo). */
    private static WXMediaMessage message(com.tencent.mm.opensdk.modelmsg.WXMediaMessage wx) {
        if (wx == null) {
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (wx.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            WXAppExtendObject app = new WXAppExtendObject();
            app.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) wx.mediaObject).extInfo;
            msg.mediaObject = app;
        }
        return msg;
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
