/*
 * Launcher screen that picks the next screen from the saved token and then closes itself;
 * swipe-back is off while it shows.
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcustomize.R;

/**
 * 启动页(launcher): 已保存登录帐号时进入首页, 否则进入登录页
 */
public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // TextUtils.isEmpty counts both null and an empty string as no token, so either one leads
        // to login.
        Class<?> next = TextUtils.isEmpty(UserCache.getToken()) ? LoginActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        // Finishing takes this page off the stack, so Back from the next screen does not come back
        // here.
        finish();
    }
}
