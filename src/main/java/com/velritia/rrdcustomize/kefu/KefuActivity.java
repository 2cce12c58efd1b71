/*
 * Shows the customer-service chat as a web page. After the parent reads its parameters, the URL is
 * replaced with the chat address plus the encoded user and goods payload, and setting up the view
 * also starts an order sync.
 */
package com.velritia.rrdcustomize.kefu;

import android.view.View;

import butterknife.OnClick;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

public class KefuActivity extends WebActivity {
    @Override
    protected void getParameters() {
        super.getParameters();
        url = URLConstant.KEFU_HOST + "/bs/im.htm?cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ecInfo=" + JsManager.getInstance().transfer2ChatEcInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().getVActionBar().setVisibility(View.GONE);
        // Pushes order status updates each time this view is set up.
        JsManager.getInstance().update();
    }

    @OnClick(R.id.view_back)
    void back() {
        finish();
    }
}
