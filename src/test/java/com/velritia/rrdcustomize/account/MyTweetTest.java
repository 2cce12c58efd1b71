/*
 * Checks both tabs of my tweets. The first lists all the shop's tweets twenty to a page, with a
 * summary of the totals and a shared flag on each row. The second lists my three shared tweets
 * with their exchange buttons. An exchange is checked both on the server's spread record and in
 * the row, where the button hides and the gold text ends with the amount.
 */
package com.velritia.rrdcustomize.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetPromptFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My tweets — the shop's tweets and the ones I shared, with their counts; exchanging a share's points. */
public class MyTweetTest extends TweeterTestCase {

    @Test
    public void listsTheTweetsPageByPageAndExchangesASharesPoints() {
        MyTweetActivity activity = openMyTweets();
        View all = tab(activity, 0);
        RecyclerView list = all.findViewById(R.id.rv_tweet_list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("共23篇推文，我已推3篇", text(all, R.id.tv_push_description));
        assertEquals("店长推荐：本月好物", text(item(list, 0), R.id.tv_content));
        list.scrollBy(0, 100_000);
        // 23 tweets at 20 to a page: the scroll loads a second page of 3, and row 20 is the first
        // row of that page.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("已推", text(item(list, 20), R.id.tv_pushed_flag)); // 503, shared on 05-03

        click(all.findViewById(R.id.tv_push_spec));
        // The prompt fragment appears only after the tap, so the wait looks for a
        // MyTweetPromptFragment that already has a view.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyTweetPromptFragment && f.getView() != null));

        ((ViewPager) activity.findViewById(R.id.vp_tweet)).setCurrentItem(1, false);
        View shared = tab(activity, 1);
        RecyclerView mine = shared.findViewById(R.id.rv_tweet_list);
        waitFor(() -> mine.getAdapter().getItemCount() == 3);
        View share = item(mine, 2); // 503: 24 points, none exchanged
        assertEquals("中度烘焙与深度烘焙怎么选", text(share, R.id.tv_content));
        assertEquals(View.VISIBLE, share.findViewById(R.id.b_exchange).getVisibility());
        click(share.findViewById(R.id.b_exchange));
        waitFor(() -> "成功兑换24积分".equals(ShadowToast.getTextOfLatestToast()));
        // The share exchanged here is the last row in the list but the first spread on the server.
        assertEquals(24, server.state().getTweeter().getSpreadsOf(TWEETER).get(0).getExchanged());
        waitFor(() -> item(mine, 2).findViewById(R.id.b_exchange).getVisibility() == View.GONE);
        assertTrue(text(item(mine, 2), R.id.tv_exchange_gold).endsWith("24"));
    }
}
