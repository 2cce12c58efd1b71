/*
 * Supplies BaseLoginActivity with this app's splash background, logo and config URL, and routes
 * the two login outcomes. Success starts MainActivity and closes the login screen. When a
 * registration is required, RegisterActivity opens with the bind key under "key".
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.content.Intent;

import com.velritia.rrdcommon.business.login.view.activity.BaseLoginActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseLoginActivity {
    @Override
    protected void onSuccessJump() {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onRegisterJump(String bindKey) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("key", bindKey);
        // Started for a result with request code 1; this class does not override onActivityResult
        // itself.
        startActivityForResult(intent, 1);
    }

    @Override
    public int getBgResId() {
        return R.mipmap.img_splash;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ic_login_logo;
    }

    @Override
    public String getDWConfigUrl() {
        return URLConstant.DW_CONFIG;
    }

}
