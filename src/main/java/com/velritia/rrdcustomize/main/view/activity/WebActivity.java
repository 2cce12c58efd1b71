/*
 * Web page screen that gives BaseWebActivity this app's jump and intercept helpers and, after
 * reading its parameters, tells JsManager when the loaded url is the confirm-order page.
 */
package com.velritia.rrdcustomize.main.view.activity;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.kefu.JsManager;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;

public class WebActivity<V extends IBaseView,T extends BasePresenter<V>> extends BaseWebActivity<V,T> {

    @Override
    protected JumpStrategy getJumpStrategy() {
        // Builds a new helper bound to this activity on every call.
        return new WebJumpHelper(this);
    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return new WebInterceptHelper(this);
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        // Runs after super.getParameters(), so the inherited url field is tested as that call left
        // it.
        if (isConfirmOrderURl(url)){
            JsManager.getInstance().sendNewOrder(url);
        }
    }

    /**
     * 是否是确认订单页
     */
    private boolean isConfirmOrderURl(String url){
        // A substring match: any url that contains URLConstant.CONFIRM_ORDER_URL counts, whatever
        // comes before or after it.
        return StringUtil.isNotEmpty(url) && url.contains(URLConstant.CONFIRM_ORDER_URL);
    }

}
