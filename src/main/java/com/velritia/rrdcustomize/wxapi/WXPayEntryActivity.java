/*
 * Adds only the pay_result layout; all other behaviour is inherited from WXPayBackActivity.
 */
package com.velritia.rrdcustomize.wxapi;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.management.wechat.WXPayBackActivity;

/**
 * 微信SDK回调的入口(包名.wxapi.WXPayEntryActivity): 微信支付的结果
 */
public class WXPayEntryActivity extends WXPayBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }
}
