/*
 * Tests the discover feed for a logged-in tweeter: the first page of ten materials, loading the
 * next page on scroll, collecting and uncollecting through an item's action sheet, and opening an
 * item's goods. It also checks that loading more stops when the server holds exactly one page.
 * Opening goods is seen as a JumpEvent on the default EventBus, with a recorder registered only
 * around that one click.
 */
package com.velritia.rrdcommon.business.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import shopserver.BackOffice;

public class DiscoverFeedTest extends DiscoverTestCase {

    /** What the app's JumpBusHandler would get. */
    public static class Jumps {
        /**
         * Keeps the events in posting order.
         */
        final List<JumpEvent> events = new ArrayList<>();

        @Subscribe
        public void on(JumpEvent event) {
            events.add(event);
        }
    }

    @Test
    public void listsPublishedMaterialsPageByPageCollectsOneAndOpensItsGoods() {
        loginTweeter();
        DiscoverFragment feed = openFeed();
        RecyclerView list = list(feed);
        // A page holds 10 materials.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = item(list, 0);
        assertEquals("林小满", text(first, R.id.txt_nick_name));
        assertEquals("我最近在喝的云南豆，酸度温和，新手也能喝。", text(first, R.id.expandable_text));
        assertEquals("云南小粒咖啡豆", text(first, R.id.txt_goods_desc));
        assertEquals("5人发圈", text(first, R.id.txt_publish_num));
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.img_create).getVisibility());
        assertEquals(View.GONE, item(list, 1).findViewById(R.id.ll_goods_info).getVisibility()); // 211: no goods

        list.scrollBy(0, 100000); // to the end: the next page
        // There are 12 published materials in all, so the second page adds 2.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("拾光咖啡小铺", text(item(list, 11), R.id.txt_nick_name)); // 201, by the shop

        chooseAction(item(list, 0), 0); // 收藏
        // The collect is checked in the server's state, not just in the UI.
        waitFor(() -> server.state().getMaterial("212").isCollectedBy(TWEETER));
        waitFor(() -> list.getAdapter().getItemCount() == 10); // reloaded
        chooseAction(item(list, 0), 0); // now 取消收藏
        waitFor(() -> !server.state().getMaterial("212").isCollectedBy(TWEETER));

        Jumps jumps = new Jumps();
        EventBus.getDefault().register(jumps);
        // The finally block unregisters the recorder even if the click throws, so it never stays
        // on the shared bus.
        try {
            click(item(list, 0).findViewById(R.id.ll_goods_info));
        } finally {
            EventBus.getDefault().unregister(jumps);
        }
        // Exactly one event must be posted for one click.
        assertEquals(1, jumps.events.size());
        assertEquals(JumpEvent.ACTION_goodsDetails, jumps.events.get(0).getAction());
        assertEquals("101", jumps.events.get(0).getBundle().getString("goodsId"));
        assertTrue(jumps.events.get(0).getBundle().getString("param_url").endsWith("/goods/101"));
        // Opening the goods leaves the collect state unchanged: it is still uncollected after the
        // earlier toggle.
        assertFalse(server.state().getMaterial("212").isCollectedBy(TWEETER));
    }

    @Test
    public void loadingMoreEndsWhenTheNextPageIsEmpty() {
        // Materials are taken down before login, so the feed's first load already sees the reduced
        // set.
        BackOffice.takeDownMaterial(server, "202");
        BackOffice.takeDownMaterial(server, "204"); // ten left: one full page
        loginTweeter();
        DiscoverFragment feed = openFeed();
        RecyclerView list = list(feed);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = feed.getView().findViewById(R.id.refresh_layout);
        list.scrollBy(0, 100000);
        // Waits for the load-more attempt to end; the count stays at 10 because the next page is
        // empty.
        waitFor(() -> !refresh.isLoading());
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
