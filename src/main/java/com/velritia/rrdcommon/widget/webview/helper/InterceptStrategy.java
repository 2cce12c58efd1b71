package com.velritia.rrdcommon.widget.webview.helper;

/**
 * 网页里打开链接前的拦截(如商品链接改开原生商品页)
 */
public interface InterceptStrategy {

    /**
     * @param url 要打开的链接
     * @return true: 已由原生处理, 网页不再打开这个链接
     */
    boolean intercept(String url);
}
