/*
 * Opens WebActivity on the test shop server's pages as a logged-in user and checks how page
 * traffic becomes app navigation. Links arrive two ways: as JavaScript calls through the
 * "WebviewContainer" interface, and as URLs offered to the WebViewClient. Each must start the
 * matching activity, switch MainActivity's tab, or start nothing. The share test drives a round
 * trip: the action bar icon makes the page load a javascript: URL, and the test answers with a
 * dodopay_shareData call. That call opens a share board whose QR option shows the goods card
 * dialog. Helpers read started intents from the application's shadow one at a time, and tap
 * advances the clock before each link.
 */
package com.velritia.rrdcustomize.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SaveQrDialog;
import com.velritia.rrdcommon.update.QueryGiftService;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.AboutActivity;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.kefu.KefuActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;
import com.velritia.rrdcustomize.support.WebPages;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The web page screen: it loads the shop's pages, sends their links to the app's screens and answers their calls.
 */
public class WebActivityTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The title extra is empty; share decides whether the action bar offers the share icon used in
     * the second test.
     */
    private WebActivity open(String url, boolean share) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("param_url", url).putExtra("param_title", "")
                .putExtra("param_support_share", share);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private String nextScreen() {
        // Waits with a condition already true, then takes the next started activity from the
        // application's shadow; it throws if nothing was started, unlike nextIntent.
        waitFor(() -> true);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void linksAndCallsOfTheShopsPagesOpenTheirScreens() throws Exception {
        String token = loginAs(MOBILE);
        // MainActivity must be open so the mine-tab link below has a ViewPager to switch.
        MainActivity main = (MainActivity) openTab(0).requireActivity();
        // a micro page, as a tap on the home tab's showcase opens it
        WebActivity web = open(server.host() + "/h5/feature/1", false);
        WebView view = web.findViewById(R.id.base_webview);
        ShadowWebView shadow = shadowOf(view);
        // The screen appends the login token as a query parameter to the URL it was given.
        assertEquals(server.host() + "/h5/feature/1?token=" + token, shadow.getLastLoadedUrl());
        // The page's HTML is fetched from the server so its real links and calls can be replayed.
        String feature = WebPages.get(shadow.getLastLoadedUrl());
        JSCallHandler page = (JSCallHandler) shadow.getJavascriptInterface("WebviewContainer");
        // The link to goods 103 is turned into the method name and JSON argument that callNative
        // takes.
        String[] call = WebPages.nativeCall(WebPages.link(feature, "/goods/103"));
        page.callNative(call[0], call[1]);
        Intent goods = nextIntent();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("103", goods.getStringExtra("goodsId"));

        WebViewClient client = shadow.getWebViewClient();
        // True means the app handled the URL itself instead of letting the WebView load it.
        assertTrue(tap(client, view, WebPages.href(WebPages.link(feature, "/goods/101"))));
        goods = nextIntent();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goodsId"));

        // the shop's H5 home: a call for all goods, links to the orders, the chat and the mine tab
        String home = WebPages.get(URLConstant.getIndexUrl() + "?token=" + token);
        call = WebPages.nativeCall(WebPages.link(home, "id=\"allGoodsPage\""));
        page.callNative(call[0], call[1]);
        Intent all = nextIntent();
        assertEquals(SearchGoodsActivity.class.getName(), all.getComponent().getClassName());
        assertTrue(all.getBooleanExtra("show_all", false));
        // a call naming a class that is no page of the app opens nothing; a page of the app opens by its name
        page.callNative("dodopay_openPage", "{\"pageName\":\"" + QueryGiftService.class.getName() + "\"}");
        assertNull(nextIntent());
        page.callNative("dodopay_openPage", "{\"pageName\":\"" + AboutActivity.class.getName() + "\"}");
        assertEquals(AboutActivity.class.getName(), nextScreen());

        assertTrue(tap(client, view, WebPages.href(WebPages.link(home, "id=\"orders\""))));
        assertEquals(OrderActivity.class.getName(), nextScreen());
        assertTrue(tap(client, view, WebPages.href(WebPages.link(home, "id=\"kefu\""))));
        assertEquals(KefuActivity.class.getName(), nextScreen());
        assertTrue(tap(client, view, WebPages.href(WebPages.link(home, "id=\"user\""))));
        // The mine link switches the main screen's tab rather than starting an activity.
        waitFor(() -> true);
        // Item 4 is the mine tab, and the web screen closes itself to reveal it.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareButtonOfAGoodsPageOffersTheServersGoodsCard() {
        loginAs(MOBILE);
        WebActivity web = open(server.host() + "/h5/goods/102", true);
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.base_webview));
        String loaded = shadow.getLastLoadedUrl();

        web.getBaseActionBar().getIvRightIcon().performClick();
        // The share data supplied below points detailURL at the loaded goods page.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:")); // the page is asked for its share data
        ((JSCallHandler) shadow.getJavascriptInterface("WebviewContainer")).callNative("dodopay_shareData",
                "{\"title\":\"手冲咖啡壶\",\"description\":\"\",\"iconURL\":\"\",\"detailURL\":\"" + loaded + "\"}");
        // A one-slot array lets the lambda keep the popup it found.
        PopupWindow[] board = new PopupWindow[1];
        waitFor(() -> (board[0] = shadowOf(app).getLatestPopupWindow()) != null && board[0].isShowing());
        View qrcode = board[0].getContentView().findViewById(R.id.share_qrcode);
        assertEquals(View.VISIBLE, qrcode.getVisibility());

        click(qrcode);
        SaveQrDialog card = null;
        // The dialog is found among the activity's fragments; if several match, the last one is
        // kept.
        for (Fragment f : web.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaveQrDialog) card = (SaveQrDialog) f;
        }
        // The card shows the server's price for goods 102 behind a yuan sign.
        assertEquals("￥" + server.state().getGoods("102").getPrice(),
                ((TextView) card.getView().findViewById(R.id.tv_goods_price)).getText().toString());
    }

    /** A tap on a link of the page, a moment after the last tap (AppTools.isFastDoubleClick). */
    private static boolean tap(WebViewClient client, WebView view, String url) {
        // Moving the clock a second keeps consecutive taps from being rejected as a fast double
        // click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        return client.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Returns null when nothing was started, which lets a test assert that a call opened nothing.
     */
    private Intent nextIntent() {
        waitFor(() -> true);
        return shadowOf(app).getNextStartedActivity();
    }
}
