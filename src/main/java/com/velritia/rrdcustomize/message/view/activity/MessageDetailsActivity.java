package com.velritia.rrdcustomize.message.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;

/**
 * 消息详情
 */
public class MessageDetailsActivity extends BaseActivity {

}
