// Stand-in for MobTech ShareSDK's WeChat app-extend object (not served): the extra info of a message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
