/*
 * Forwards WebView file-chooser requests to a callback supplied by the page. openFileChooser
 * serves older WebViews and onShowFileChooser serves newer ones.
 */
package com.velritia.rrdcommon.widget.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页选择文件(上传图片)时交给页面处理
 */
public class BaseWebChromeClient extends WebChromeClient {

    /**
     * 网页要选择文件: 选好后(或取消时传null)回调uploadMsg
     */
    public interface OpenFileChooserCallBack {

        /**
         * Android 5.0 以下
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /**
         * Android 5.0 及以上
         */
        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams);
    }

    /**
     * This must be non-null, because both entry points call it without a check.
     */
    private final OpenFileChooserCallBack mCallBack;

    public BaseWebChromeClient(OpenFileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Android 4.1 - 4.4 的WebView调用(隐藏接口)
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // This is not an override, and the capture argument is dropped.
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback's return value is handed back to WebView, where true means filePathCallback
        // will be invoked later.
        return mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }
}
