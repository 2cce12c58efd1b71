package com.velritia.rrdcommon.widget.webview.helper;

import java.util.Map;

/**
 * 网页通过JS协议(JSCallHandler)打开原生页面
 */
public interface JumpStrategy {

    /**
     * @param protocolItem 协议名, 如dodopay_openPage
     * @param params       协议参数
     */
    void openNativePage(String protocolItem, Map<String, String> params);
}
