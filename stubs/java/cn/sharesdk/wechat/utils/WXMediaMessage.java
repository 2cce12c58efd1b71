// Stand-in for MobTech ShareSDK's WeChat message (not served): the message WeChat hands back.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
