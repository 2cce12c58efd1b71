/*
 * Robolectric tests of the shared web page screen, run against the test server that ShopTestCase
 * provides after loginAs. PageActivity supplies an intercept strategy that claims goods links and
 * a jump strategy that records page calls, both writing into its opened list, so a test can read
 * what the screen handed to each strategy. The tests cover loading a page with the login token,
 * routing links and JavaScript calls, sharing a goods page with data the page gives through the
 * WebviewContainer bridge, and answering the page's file input after the camera is cancelled.
 */
package com.velritia.rrdcommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class BaseWebActivityTest extends ShopTestCase {

    /** A web page screen whose strategies act like the app's: goods links open natively, page calls open pages. */
    public static class PageActivity extends BaseWebActivity<IBaseView, BasePresenter<IBaseView>> {
        /**
         * Holds, in order, each link the intercept strategy claimed and each page call the jump
         * strategy received.
         */
        final List<String> opened = new ArrayList<>();

        @Override
        protected InterceptStrategy getInterceptStrategy() {
            // Matches any url with /goods/ followed by digits, so .../h5/shop/10003057/goods/101
            // matches and .../h5/goods does not. add returns true, so a match is both recorded and
            // reported as handled.
            return url -> Pattern.matches(".*/goods/[0-9]*.*", url) && opened.add("goods " + url);
        }

        @Override
        protected JumpStrategy getJumpStrategy() {
            // Records the protocol name, a space, then pageName and tabIndex run together; for
            // example, pageName home and tabIndex 0 give home0.
            return (protocolItem, params) -> opened.add(protocolItem + " " + params.get("pageName") + params.get("tabIndex"));
        }
    }

    private static void idle() {
        // Runs a second of main-looper time so that posted and delayed work finishes before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loadsItsPageLetsTheStrategyTakeLinksAndPassesPageCallsToJumpStrategy() {
        String token = loginAs("13800000001");
        String page = server.host() + "/h5/shop/10003057";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("param_url", page).putExtra("param_title", "店铺");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.base_webview);
        ShadowWebView shadow = shadowOf(webView);
        // The loaded url is the given page with ?token= and the login token appended.
        assertEquals(page + "?token=" + token, shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        String goodsLink = server.host() + "/h5/shop/10003057/goods/101";
        // The intercept strategy takes the goods link: the call returns true and the WebView keeps
        // its last loaded url.
        assertTrue(client.shouldOverrideUrlLoading(webView, goodsLink));
        assertEquals(page + "?token=" + token, shadow.getLastLoadedUrl());
        // A link the strategy does not match loads in the WebView itself, again with the token
        // appended.
        client.shouldOverrideUrlLoading(webView, server.host() + "/h5/goods");
        assertEquals(server.host() + "/h5/goods?token=" + token, shadow.getLastLoadedUrl());

        // The page-side bridge registered as WebviewContainer; callNative sends a protocol name
        // and a JSON argument, the way the page would.
        JSCallHandler js = (JSCallHandler) shadow.getJavascriptInterface("WebviewContainer");
        js.callNative("dodopay_openPage", "{\"pageName\":\"home\",\"tabIndex\":\"0\"}");
        // The page call reaches the jump strategy through posted work, so the looper is run before
        // the check.
        idle();
        // Both strategies recorded in order: first the claimed goods link, then the page call with
        // its pageName and tabIndex.
        assertEquals("[goods " + goodsLink + ", dodopay_openPage home0]", activity.opened.toString());
    }

    @Test
    public void sharesAGoodsWebPageWithTheDataThePageGivesAndWithoutTheToken() {
        loginAs("13800000001");
        String page = server.host() + "/h5/shop/10003057/goods/103";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("param_url", page).putExtra("goodsId", "103").putExtra("param_support_share", true);
        GoodsInfoActivity activity = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        // The goods screen shows its web layout only once loading is done, so the test waits for
        // it.
        waitFor(() -> activity.findViewById(R.id.layout_web).getVisibility() == View.VISIBLE);
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.base_webview));
        // The url as loaded, which carries the token; the page hands it back as detailURL, and the
        // share must leave the token out.
        String loaded = shadow.getLastLoadedUrl();

        idle();
        // The action bar's right icon asks the page for share data by loading a javascript: url.
        activity.getBaseActionBar().getIvRightIcon().performClick();
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        ((JSCallHandler) shadow.getJavascriptInterface("WebviewContainer")).callNative("dodopay_shareData",
                "{\"title\":\"咖啡礼盒\",\"description\":\"节日礼盒\",\"iconURL\":\"\",\"detailURL\":\"" + loaded + "\"}");
        // A one-slot array lets the waitFor lambda keep the popup it found, because a lambda
        // cannot assign to a local variable.
        PopupWindow[] board = new PopupWindow[1];
        waitFor(() -> (board[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && board[0].isShowing());
        // The share board for a web page offers the QR-code option.
        assertEquals(View.VISIBLE, board[0].getContentView().findViewById(R.id.share_qrcode).getVisibility());

        idle();
        board[0].getContentView().findViewById(R.id.share_circle).performClick();
        // The latest recorded share; its url must equal the page url without the token.
        Platform.ShareParams shared = ShareSDK.shared().get(ShareSDK.shared().size() - 1);
        assertEquals("WechatMoments", shared.get("platform"));
        assertEquals(page, shared.get("url"));
        assertEquals("咖啡礼盒", shared.get("title"));
    }

    @Test
    public void aRefusedCameraAnswersThePagesFileInput() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("param_url", server.host() + "/h5/shop/10003057");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.base_webview);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // Opens the page's file input; answers collects every value the screen passes to the
        // callback.
        chrome.onShowFileChooser(webView, answers::add, null);

        ListView sheet = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(sheet.getChildAt(0), 0, 0); // 拍摄照片
        idle();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelling the camera must still answer the page: the callback is called exactly once,
        // with null.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
