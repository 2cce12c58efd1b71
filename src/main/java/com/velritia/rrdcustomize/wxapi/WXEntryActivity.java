package com.velritia.rrdcustomize.wxapi;

import com.velritia.rrdcommon.management.wechat.WXShareBackActivity;

/**
 * 微信SDK回调的入口(包名.wxapi.WXEntryActivity): 登录授权、分享的结果
 */
public class WXEntryActivity extends WXShareBackActivity {
}
