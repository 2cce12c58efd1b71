/*
 * Tweeter center screen with a transparent status bar and its own layout. Each time it resumes, it
 * also decides whether the small customer-service button is shown.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcustomize.R;

/**
 * 推特首页
 */

public class TweeterCenterActivity extends BaseActivity {


    /**
     * Read from AccountManager on every resume, so the button follows the current account setting.
     */
    @Override
    protected void onResume() {
        //是否展示客服小按钮
        setEnableKefu(AccountManager.getInstance().isShowKefuOfTuikeCenter());
        super.onResume();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweeter_center2;
    }
}
