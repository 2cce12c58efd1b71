package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyFragment;
import com.velritia.rrdcustomize.account.view.fragment.TweeterCenterFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;

import org.junit.Test;

import shopserver.BackOffice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowWebView;

/** H4: with the threshold closed an applicant's tab shows the shop's H5 apply page; its links and calls go to the app. */
public class TweeterApplyTest extends TweeterTestCase {

    @Test
    public void showsTheApplyPageWhoseLinksAndCallsTheAppHandles() throws Exception {
        BackOffice.setThresholdOpen(server, false);
        MainActivity main = openTweeterTab(APPLICANT);
        WebView web = shown(main, TweeterApplyFragment.class).requireView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        waitFor(() -> shadow.getLastLoadedUrl() != null);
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
        JSCallHandler js = (JSCallHandler) shadow.getJavascriptInterface("WebviewContainer");
        js.callNative("dodopay_openPage",
                "{\"pageName\":\"com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity\"}");
        shadowOf(Looper.getMainLooper()).idle();
        shown(main, TweeterCenterFragment.class);
    }
}
