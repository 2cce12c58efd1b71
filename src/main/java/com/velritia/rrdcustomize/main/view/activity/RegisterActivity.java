/*
 * Customizes the shared registration screen with this app's splash background and login logo; on
 * success it opens MainActivity, returns RESULT_OK to the caller and closes itself.
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.content.Intent;

import com.velritia.rrdcommon.business.login.view.activity.BaseRegisterActivity;
import com.velritia.rrdcustomize.R;

public class RegisterActivity extends BaseRegisterActivity {


    @Override
    protected void onSuccessJump() {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getBgResId() {
        return R.mipmap.img_splash;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.ic_login_logo;
    }
}
