/*
 * Screen with a transparent status bar whose content comes entirely from its layout resource; it
 * binds no views and uses no presenter.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsActivity extends BaseActivity {
    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweeter_apply_goods;
    }
}
