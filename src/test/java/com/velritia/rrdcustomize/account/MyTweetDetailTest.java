/*
 * Follows the first tweet on the first tab of my tweets to its detail page and shares it through
 * WeChat, after installing WeChatApp in the Robolectric application. The detail page's URL carries
 * the member id and the session token, but the shared URL has no token, so both forms are
 * asserted. The server must then hold the share as a new spread for that tweet.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.rrdcustomize.support.WeChatApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import shopserver.TweeterData;

/** A tweet from my tweets opens its page; sharing it (through WeChat) puts it among my shared tweets. */
public class MyTweetDetailTest extends TweeterTestCase {

    @Test
    public void sharingATweetMakesItOneOfMine() throws Exception {
        WeChatApp.install(RuntimeEnvironment.getApplication());
        MyTweetActivity tweets = openMyTweets();
        RecyclerView list = tab(tweets, 0).findViewById(R.id.rv_tweet_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        click(item(list, 0)); // 523, not shared yet
        MyTweetDetailActivity detail = open(MyTweetDetailActivity.class, shadowOf(tweets).getNextStartedActivity());

        WebView web = detail.findViewById(R.id.base_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.host() + "/h5/tweet/523?tMid=RRD10001&token=" + token, url);
        // fetch gives a two-element array: index 0 is the HTTP status as text and index 1 the
        // body, which must carry the tweet's title.
        String[] page = fetch(url);
        assertEquals("200", page[0]);
        assertTrue(page[1].contains("<title>店长推荐：本月好物</title>"));

        // ShareSDK.shared() is read as a list that grows by one entry per share. Keeping its size
        // lets get(before) pick out exactly the share this click adds.
        int before = ShareSDK.shared().size();
        click(detail.getBaseActionBar().getIvRightIcon());
        // The share board is a popup that may not exist or be shown at the first check, so the
        // wait needs both a latest popup and its isShowing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(board.findViewById(R.id.share_wechat));
        Platform.ShareParams shared = ShareSDK.shared().get(before);
        assertEquals("店长推荐：本月好物", shared.get("title"));
        assertEquals(server.host() + "/h5/tweet/523?tMid=RRD10001", shared.get("url"));

        waitFor(() -> "推文已分享，计入已推".equals(ShadowToast.getTextOfLatestToast()));
        // The tweeter had three spreads before this share. The share adds a fourth at the end of
        // the server's list, for article 523.
        List<TweeterData.Spread> mine = server.state().getTweeter().getSpreadsOf(TWEETER);
        assertEquals(4, mine.size());
        assertEquals("523", mine.get(3).getArticleId());
    }
}
