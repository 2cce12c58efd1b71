/*
 * Opens four account screens from the main screen through JumpEvents. For each, it checks what the
 * lists show from the test server and where their items lead. The list tests read rows through
 * row(), which waits for the server's answer, then click and inspect the Intent each screen
 * starts. The sign-in test takes the URL the WebView was told to load and uses fetch to read the
 * same URL over HTTP, so the page content itself can be checked.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyGroupActivity;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Group buys (JumpEvent 1), guesses (3), stair buys (4) and the daily sign-in page (20 with
 * KEY_WEB_UEL 4097); the lists' items open their pages in WebActivity.
 */
public class ActivityListsTest extends AccountJobTestCase {

    @Test
    public void groupBuysOpenTheGroupPage() {
        openMain("13800000001");
        MyGroupActivity groups = jump(JumpEvent.ACTION_MyGroupActivity, null, MyGroupActivity.class);
        View first = row(groups.findViewById(R.id.rv_my_group), 0);
        assertEquals("开团", text(first, R.id.tv_group_type));
        // The expected status keeps its trailing space, so it must match the text exactly as the
        // adapter sets it.
        assertEquals("拼团中 ", text(first, R.id.tv_group_status));
        assertEquals("云南小粒咖啡豆", text(first, R.id.tv_name));
        assertEquals("3人团", text(first, R.id.tv_person_count));
        // The second row holds a failed group, which shows that the status text is set per item.
        assertEquals("拼团失败", text(row(groups.findViewById(R.id.rv_my_group), 1), R.id.tv_group_status));

        click(first.findViewById(R.id.b_group_detail));
        Intent page = started(groups);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The group page URL is the server host plus the detail path ending in 91.
        assertEquals(server.host() + "/h5/pin/detail/91", page.getStringExtra("param_url"));
        // Fetching the URL proves that the server actually serves the page the row points to.
        assertTrue(fetch(page.getStringExtra("param_url")).contains("3人团 拼团价¥39.00"));
    }

    @Test
    public void noGroupBuysShowTheEmptyHint() {
        openMain("13800000002");
        MyGroupActivity groups = jump(JumpEvent.ACTION_MyGroupActivity, null, MyGroupActivity.class);
        // An account without group buys gets the error hint instead of rows. The test waits for it
        // because the answer arrives asynchronously.
        waitFor(() -> groups.getErrorHintView().getVisibility() == View.VISIBLE);
        assertEquals("暂无相关数据", text(groups.getErrorHintView(), R.id.tv_error_hint));
    }

    @Test
    public void aWonGuessCountsDownTheTimeLeftToPay() {
        openMain("13800000001");
        MyGuessActivity guesses = jump(JumpEvent.ACTION_MyGuessActivity, null, MyGuessActivity.class);
        RecyclerView list = guesses.findViewById(R.id.rv_my_guess);
        View won = row(list, 0);
        assertEquals("已猜中 待付款", text(won, R.id.tv_guess_status));
        assertEquals("竞猜3次", text(won, R.id.tv_guess_count));
        // The countdown may already have ticked below the half hour when it is read, so either 29
        // or 30 minutes is accepted. The text is also passed as the assertion message, so a
        // failure shows the actual value.
        assertTrue(text(won, R.id.tv_count_down), text(won, R.id.tv_count_down).matches("剩余01:(29|30):\\d\\d 订单过期"));
        assertEquals("我要竞猜", text(row(list, 1), R.id.b_see_ret));
        // the countdown ticks: a second later it shows less time left
        String shown = text(won, R.id.tv_count_down);
        waitFor(() -> !text(won, R.id.tv_count_down).equals(shown));
        // Both strings share a prefix and fixed two-digit fields, so string order matches time
        // order. For example, 剩余01:29:59 sorts before 剩余01:30:00.
        assertTrue(text(won, R.id.tv_count_down).compareTo(shown) < 0);

        click(won);
        assertEquals(server.host() + "/h5/guess/41", started(guesses).getStringExtra("param_url"));
    }

    @Test
    public void stairBuysShowWhetherTheActivityRunsAndOpenTheGoodsPage() {
        openMain("13800000001");
        StairBuyActivity stairs = jump(JumpEvent.ACTION_StairBuyActivity, null, StairBuyActivity.class);
        RecyclerView list = stairs.findViewById(R.id.rv_stair_buy);
        View running = row(list, 0);
        assertEquals("咖啡豆阶梯返现", text(running, R.id.tv_name));
        assertEquals("活动中", text(running, R.id.tv_status));
        assertEquals("已结束", text(row(list, 1), R.id.tv_status));

        click(running);
        Intent page = started(stairs);
        // A stair buy item opens the goods page by appending the goods id 101 to
        // GOODS_DETAILS_URL, with the stair buy title.
        assertEquals(URLConstant.GOODS_DETAILS_URL + "101", page.getStringExtra("param_url"));
        assertEquals("阶梯购", page.getStringExtra("param_title"));
    }

    @Test
    public void signInOpensTheSignPageOfTheAccount() {
        openMain("13800000001");
        Bundle bundle = new Bundle();
        // KEY_WEB_UEL set to DATA_SIGN_URL makes the web jump load the sign-in page.
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_SIGN_URL);
        WebActivity web = jump(JumpEvent.ACTION_WebActivity, bundle, WebActivity.class);
        WebView view = web.findViewById(R.id.base_webview);
        String url = shadowOf(view).getLastLoadedUrl();
        // The loaded URL already carries the account token as a query, which is why the later
        // fetch appends with &.
        assertTrue(url, url.startsWith(URLConstant.SIGN_URL + "?token="));
        String page = fetch(url);
        assertTrue(page, page.contains("已连续签到3天"));
        assertTrue(page.contains("<button id=\"sign\""));
        // the page's button signs today in
        assertTrue(fetch(url + "&sign=1").contains("今日已签到"));
        assertTrue(server.state().promotion().getSignIn("13800000001").signedToday());
    }

    /** What the web view loads from the server. */
    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body would make next() throw.
            return s.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // An I/O failure fails the test instead of passing a checked exception up.
            throw new AssertionError(e);
        }
    }
}
