/*
 * Drives MainActivity under Robolectric after an account is logged in, then checks how it reacts
 * to taps on its bottom bar and to events posted on the default EventBus. Each test starts from
 * the screen built in openMainScreen, whose pager already holds all five tab pages. nextScreen
 * does not run the screens the main screen starts; it only pops the Intent that was recorded. The
 * orders screen is the one exception: it is built from that Intent and compared with the server's
 * data.
 */
package com.velritia.rrdcustomize.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritia.rrdcommon.business.account.view.activity.CooperativeActivity;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.SettingsActivity;
import com.velritia.rrdcustomize.account.view.fragment.TweeterFragment;
import com.velritia.rrdcustomize.goods.view.activity.OrderActivity;
import com.velritia.rrdcustomize.goods.view.fragment.ShoppingCartFragment;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.main.view.fragment.IndexFragment;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.State;

/**
 * The main screen as the login page opens it: five tabs switched by the bottom bar and by JumpMainEvent,
 * screens opened by JumpEvent through JumpBusHandler, and LogoutEvent back to the launcher.
 */
public class MainActivityTest extends ShopTestCase {

    /**
     * The account logged in before each test; its orders on the server are read back to check the
     * order list.
     */
    private static final String MOBILE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openMainScreen() {
        // The user must be saved before the activity is built, because the main screen is opened
        // as it is after a login.
        loginAs(MOBILE);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        pager = main.findViewById(R.id.view_pager);
        // Until all five pages are attached, a tab's fragment may have no view yet, and later
        // steps call requireView on those fragments.
        waitFor(() -> pager.getChildCount() == 5);
    }

    @Test
    public void fiveTabsSwitchedByTheBottomBar() {
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] expected = {IndexFragment.class, TweeterFragment.class, DiscoverFragment.class,
                ShoppingCartFragment.class, MineFragment.class};
        assertEquals(expected.length, tabs.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], tabs.getItem(i).getClass());
        }

        int[] bar = {R.id.shop_selected_imgview, R.id.msg_selected_imgview, R.id.discover_selected_imgview,
                R.id.order_selected_imgview, R.id.me_selected_imgview};
        View bottomBar = main.findViewById(R.id.ll_main_tabs);
        // The clicks run from the last tab back to the first. Each click then moves the pager off
        // the item the previous click chose, so the check cannot pass on the starting item 0
        // alone.
        for (int i = bar.length - 1; i >= 0; i--) {
            bottomBar.findViewById(bar[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }

        // the cart tab shows the account's cart as the server holds it
        pager.setCurrentItem(3, false);
        // getItem must return the fragment already in the pager; a new instance would have no
        // view, and requireView would throw.
        RecyclerView cart = tabs.getItem(3).requireView().findViewById(R.id.rv_shopping_cart);
        // Waits for exactly one cart line with its row bound; the server's reset data gives this
        // account a single cart line, for goods 102.
        waitFor(() -> cart.getAdapter().getItemCount() == 1 && cart.findViewHolderForAdapterPosition(0) != null);
        TextView name = cart.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_goods_name);
        assertEquals(server.state().getGoods("102").getTitle(), name.getText().toString());
    }

    @Test
    public void jumpMainEventSelectsTheTabItsCodeComputes() {
        // No looper run comes between the post and the assertion, so the subscriber has to switch
        // the page while post is running.
        EventBus.getDefault().post(new JumpMainEvent(1));
        assertEquals(1, pager.getCurrentItem());
        // with five tabs, pages from 2 on skip the discover tab
        EventBus.getDefault().post(new JumpMainEvent(3));
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void jumpEventsOpenTheirScreens() {
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_SettingsActivity));
        assertEquals(SettingsActivity.class.getName(), nextScreen().getComponent().getClassName());

        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_CooperateActivity));
        assertEquals(CooperativeActivity.class.getName(), nextScreen().getComponent().getClassName());

        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_OrderActivity));
        // Built from the recorded Intent, so the order list loads from the server.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, nextScreen()).setup().get();
        RecyclerView list = orders.findViewById(R.id.view_pager).findViewById(R.id.order_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView orderSn = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_order_num);
        List<State.Order> placed = server.state().getOrdersOf(MOBILE);
        // The last order in the server's list for the account has to be the first row of the list.
        assertEquals(placed.get(placed.size() - 1).getOrderSn(), orderSn.getText().toString());

        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MainActivity));
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToTheLauncherWithTheAccountCleared() {
        EventBus.getDefault().post(new LogoutEvent(""));
        Intent launcher = nextScreen();
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked; other flags may be set alongside it.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A null cached user means the logout cleared the saved account.
        assertNull(UserCache.get());
    }

    private Intent nextScreen() {
        // Runs the tasks queued on the main looper, where the screen may start the next activity.
        // If nothing was started, the Intent is null and the caller fails on getComponent.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
