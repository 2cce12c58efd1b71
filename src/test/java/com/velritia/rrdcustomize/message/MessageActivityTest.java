/*
 * Opens the message centre from the home tab's message icon and walks both of its pages. The first
 * is the remind list, whose first load holds twenty items and which is then loaded once more. The
 * second holds the shop messages, whose rows contain a nested list. Each tapped row is checked by
 * the screen and URL its Intent names, and one order page is fetched to confirm it lists the
 * expected order number.
 */
package com.velritia.rrdcustomize.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;
import com.velritia.rrdcustomize.support.WebPages;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre, opened from the home tab: reminds and shop messages page by page, each opening its link.
 */
public class MessageActivityTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextScreen() {
        waitFor(() -> true);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listsRemindsAndMessagesPageByPageAndOpensTheirLinks() throws Exception {
        String token = loginAs(MOBILE);
        // The icon is looked up inside the home tab's own view, not on the main bottom bar, which
        // has a view with the same id.
        click(openTab(0).requireView().findViewById(R.id.msg_selected_imgview));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, nextScreen()).setup().get();
        ViewPager pager = messages.findViewById(R.id.vp_message);
        View remindTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView();
        RecyclerView reminds = remindTab.findViewById(R.id.rv_remind_message);
        // The first load gives twenty reminds; rows 0 and 1 must both be bound, because both are
        // tapped below.
        waitFor(() -> reminds.getAdapter().getItemCount() == 20 && reminds.findViewHolderForAdapterPosition(1) != null);

        ((SmartRefreshLayout) remindTab.findViewById(R.id.fl_refresh)).autoLoadmore(); // the next page
        int all = server.state().main().getReminds(MOBILE).size();
        // One further page has to bring the list up to every remind the server holds for the
        // account.
        waitFor(() -> reminds.getAdapter().getItemCount() == all);

        click(reminds.findViewHolderForAdapterPosition(0).itemView); // a tweet remind
        assertEquals(TweeterCenterActivity.class.getName(), nextScreen().getComponent().getClassName());
        click(reminds.findViewHolderForAdapterPosition(1).itemView); // an order remind
        Intent order = nextScreen();
        assertEquals(WebActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(server.host() + "/h5/order/1001", order.getStringExtra("param_url"));
        // The order page, fetched with the account's token, must contain the order's number.
        assertTrue(WebPages.get(order.getStringExtra("param_url") + "?token=" + token).contains("E202405020001"));

        // false switches to the shop-message page without a scroll animation.
        pager.setCurrentItem(1, false);
        RecyclerView ads = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).requireView().findViewById(R.id.rv_ad_message);
        waitFor(() -> ads.getAdapter().getItemCount() == 2 && ads.findViewHolderForAdapterPosition(0) != null);
        RecyclerView sub = ads.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_sub_ad);
        waitFor(() -> sub.findViewHolderForAdapterPosition(1) != null);
        // Item 1 of the first row's nested list opens its own goods page, while a tap on the row
        // itself opens the feature page.
        click(sub.findViewHolderForAdapterPosition(1).itemView);
        Intent goods = nextScreen();
        assertEquals(WebActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(server.host() + "/h5/goods/102", goods.getStringExtra("param_url"));
        click(ads.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(server.host() + "/h5/feature/1", nextScreen().getStringExtra("param_url"));
    }
}
