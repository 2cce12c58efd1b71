/*
 * WebView that turns on JavaScript, DOM storage and geolocation in every constructor and adds the
 * signed-in token to page loads through its loadUrl overrides. initWebViewClient installs a client
 * that handles every clicked link itself. The FragmentActivity overload also installs a
 * BaseWebChromeClient backed by a WebChooseFileHelper for file inputs. doLongClick is meant to be
 * called from a long-press handler; it offers to save an image to the gallery, downloading it only
 * after the user confirms.
 */
package com.velritia.rrdcommon.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;

/**
 * 应用里的网页视图
 * <p>
 * 打开店铺自己的网页时带上登录的token(H5据此识别用户); 网页里的链接先交给InterceptStrategy,
 * 没被拦截的http链接在本视图打开, 其他协议(电话、支付宝等)交给系统。
 */
public class BaseWebView extends WebView {

    /**
     * 原生页面给的标题(网页没有标题时用)
     */
    private String mNativeTitle;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // The settings are applied from every constructor, so instances created in code and
        // instances inflated from XML behave the same.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
    }

    public void setNativeTitle(String title) {
        mNativeTitle = title;
    }

    public String getNativeTitle() {
        return mNativeTitle;
    }

    /**
     * 设置链接的处理
     *
     * @param strategy 链接拦截, 可以为null
     */
    public void initWebViewClient(final Activity activity, final InterceptStrategy strategy) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the strategy intercepts a link it consumes it completely: the WebView never
                // loads that link.
                if (strategy != null && strategy.intercept(url)) {
                    return true;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Calls the overridden loadUrl, so followed links under the host also get the
                    // token appended.
                    loadUrl(url);
                    return true;
                }
                try {
                    // Non-http schemes go to whichever app handles them. If no app can, the
                    // exception is reported and the link is still consumed.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ExceptionUtil.showException(e);
                }
                // This method returns true on every path, so the WebView's default navigation
                // never runs for a clicked link.
                return true;
            }
        });
    }

    /**
     * 设置链接的处理, 网页选择文件时交给chooseFileHelper
     */
    public void initWebViewClient(FragmentActivity activity, InterceptStrategy strategy, WebChooseFileHelper chooseFileHelper) {
        initWebViewClient(activity, strategy);
        setWebChromeClient(new BaseWebChromeClient(chooseFileHelper));
    }

    @Override
    public void loadUrl(String url) {
        // Every plain loadUrl call goes through appendToken, including javascript: URLs; those
        // fail the host prefix check and pass through unchanged.
        loadUrl(url, true);
    }

    /**
     * @param withToken 店铺的网页是否带上登录的token(本地网页等不需要)
     */
    public void loadUrl(String url, boolean withToken) {
        super.loadUrl(withToken ? appendToken(url) : url);
    }

    /**
     * Returns the URL unchanged when it is empty, when no token is stored, or when it does not
     * start with BaseURLConstant.HOST.
     */
    private static String appendToken(String url) {
        String token = AccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token) || !url.startsWith(BaseURLConstant.HOST)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // A token parameter already in the URL is left alone, so reloading such a URL does not add
        // a second one.
        if (uri.getQueryParameter("token") != null) {
            return url;
        }
        // Appends the token as an encoded query parameter. For example, HOST + "/shop?id=3"
        // becomes HOST + "/shop?id=3&token=" followed by the token.
        return uri.buildUpon().appendQueryParameter("token", token).build().toString();
    }

    /**
     * 长按网页里的图片时询问是否保存到相册
     *
     * @return 是否处理了这次长按
     */
    public boolean doLongClick(View view, final Activity activity) {
        HitTestResult result = getHitTestResult();
        // Only plain images and images inside links qualify. For anything else it returns false,
        // so the caller can go on with normal long-press handling.
        if (result == null || (result.getType() != HitTestResult.IMAGE_TYPE
                && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        // For these two hit types, getExtra holds the image URL.
        final String imgUrl = result.getExtra();
        new CommonDialogsInBase().displayTwoBtnDialog(activity, null, "取消", "确定", "保存到手机相册",
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                        new BitmapDownloader().download(imgUrl, new BitmapDownloader.ImageLoadedListener() {
                            @Override
                            public void imageLoaded(Bitmap bitmap) {
                                // A null bitmap and an empty path from saveImageToGallery both
                                // count as a failed save.
                                boolean saved = bitmap != null && !TextUtils.isEmpty(AppTools.saveImageToGallery(activity, bitmap));
                                BaseToast.showShort(saved ? "成功保存到相册" : "保存失败");
                            }
                        });
                    }
                });
        // Returns true as soon as the dialog is shown, before the user answers, because this
        // method has taken over the gesture.
        return true;
    }
}
