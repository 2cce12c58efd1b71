package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.support.WebPages;

import org.junit.Test;

import shopserver.BackOffice;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowWebView;

/**
 * With the threshold closed an applicant's tab shows the shop's H5 apply page; its links and calls go to the app,
 * and its form applies for the shop's review.
 */
public class TweeterApplyTest extends TweeterTestCase {

    @Test
    public void showsTheApplyPageWhoseLinksAndCallsTheAppHandles() throws Exception {
        // With the threshold closed the tab shows the H5 apply page instead of the threshold
        // goods.
        BackOffice.setThresholdOpen(server, false);
        MainActivity main = openTweeterTab(APPLICANT);
        WebView web = shown(main, TweeterApplyFragment.class).requireView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        waitFor(() -> shadow.getLastLoadedUrl() != null);
        // The apply page URL carries the session token.
        assertEquals(URLConstant.TWEETER_APPLY_URL + "?token=" + token, shadow.getLastLoadedUrl());

        String[] page = fetch(shadow.getLastLoadedUrl());
        assertEquals("200", page[0]);
        assertTrue(page[1].contains("申请人：陈一鸣"));

        // a goods link on the page opens the native goods page (WebInterceptHelper)
        Matcher link = Pattern.compile("href=\"([^\"]*/goods/(\\d+))\"").matcher(page[1]);
        assertTrue(link.find());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(link.group(2), goods.getStringExtra("goodsId"));

        // the page calls the app to open the tweeter centre once applied (WebJumpHelper), after the tab's own refresh
        letRequestsComeBack();
        // The page's bridge is registered as "WebviewContainer"; dodopay_openPage naming the
        // centre activity makes the tab show the centre.
        JSCallHandler js = (JSCallHandler) shadow.getJavascriptInterface("WebviewContainer");
        js.callNative("dodopay_openPage",
                "{\"pageName\":\"com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity\"}");
        // Idling the main looper runs the posted switch to the centre before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        shown(main, TweeterCenterFragment.class);
    }

    @Test
    public void theApplicationFormWaitsForTheShopsApprovalThenTheTabShowsTheCentre() throws Exception {
        BackOffice.setThresholdOpen(server, false);
        MainActivity main = openTweeterTab(APPLICANT);
        TweeterApplyFragment apply = shown(main, TweeterApplyFragment.class);
        WebView web = apply.requireView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        waitFor(() -> shadow.getLastLoadedUrl() != null);
        String page = WebPages.get(shadow.getLastLoadedUrl());
        // The form comes prefilled with the account's name and mobile.
        assertTrue(page, page.contains("name=\"name\" value=\"陈一鸣\"") && page.contains("name=\"mobile\" value=\"13800000002\""));

        // the form as the page sends it: an empty name is refused and nothing is recorded
        String form = server.host() + "/h5/guider/apply?token=" + token;
        // A refused form records nothing, so there is nothing for the shop to approve yet.
        assertTrue(WebPages.get(form + "&name=&mobile=13800000002").contains("请填写姓名和手机号"));
        assertFalse(BackOffice.approveTweeter(server, APPLICANT));
        // An application may give another mobile than the account's; the page then shows the one
        // sent.
        assertTrue(WebPages.get(form + "&name=" + URLEncoder.encode("陈一鸣", "UTF-8") + "&mobile=13900000002")
                .contains("等待商家审核"));
        assertTrue(WebPages.get(shadow.getLastLoadedUrl()).contains("已提交申请（陈一鸣 13900000002），等待商家审核"));

        // the shop approves; pulling the page makes the app ask for the account, and the page leads to the centre
        assertTrue(BackOffice.approveTweeter(server, APPLICANT));
        // isTuike turns true only after the refresh's account request returns; then the page's
        // link leads to the centre.
        letRequestsComeBack();
        ((SmartRefreshLayout) apply.requireView().findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> AccountManager.getInstance().isTuike());
        String centre = WebPages.href(WebPages.link(WebPages.get(shadow.getLastLoadedUrl()), "进入推客中心"));
        // shouldOverrideUrlLoading returns true, so the app handles the centre link itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, centre));
        shown(main, TweeterCenterFragment.class);
    }
}
