/*
 * Shows the about screen: after the base class sets up the view, it writes the app's version name,
 * read through AppTools, into the version text view of activity_about.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;

/**
 * @category 关于我们
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.txt_version)
    TextView txtVersion;

    @Override
    protected void initView() {
        super.initView();
        txtVersion.setText("当前版本号: V" + AppTools.getVersionName(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
