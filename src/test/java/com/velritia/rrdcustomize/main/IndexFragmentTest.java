/*
 * Tests MainActivity's home tab against the test server. It covers the native module list and
 * where each tapped item leads, and the switch to an H5 home after refreshes. It also covers the
 * unread dot kept in step with the server's reminds, and the gift query that opens GiftActivity
 * and a floating picture. Screens started by taps are read as intents from the main activity's
 * shadow and built only where the test goes on with them. runGiftQuery finds QueryGiftService
 * among the started services, runs it, and collects the GetGiftEvent answer through a GiftAnswer
 * it registers only for that run.
 */
package com.velritia.rrdcustomize.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.update.QueryGiftService;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;
import com.velritia.rrdcustomize.support.WebPages;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab of the main screen: the shop's modules (or its H5 home), the unread-message dot, the gift.
 */
public class IndexFragmentTest extends ShopTestCase {

    private static final String MOBILE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity openMain() {
        // openTab returns the home fragment, whose activity is the main screen.
        return (MainActivity) openTab(0).requireActivity();
    }

    private static View home(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 0 of the pager is the home tab. requireView throws if it has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView();
    }

    /** The home tab of a new main screen once the server's modules are laid out. */
    private View homeWithModules(MainActivity main) {
        View home = home(main);
        RecyclerView modules = home.findViewById(R.id.rv_index);
        // The server sends four modules, read below as slider (0), recommend (1), feature pictures
        // (2) and goods grid (3). Waiting for position 3 to be bound makes every position readable
        // by holder.
        waitFor(() -> modules.getAdapter().getItemCount() == 4 && modules.findViewHolderForAdapterPosition(3) != null);
        return home;
    }

    private Intent nextScreen(MainActivity main) {
        // Calls waitFor with a condition that is already true before reading.
        // getNextStartedActivity consumes the intent and returns null when none is pending, which
        // the gift test relies on.
        waitFor(() -> true);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void nativeHomeShowsTheShopsModulesAndOpensWhatIsTapped() {
        loginAs(MOBILE);
        MainActivity main = openMain();
        View home = homeWithModules(main);
        RecyclerView modules = home.findViewById(R.id.rv_index);
        // The native layout is the one shown, not the web layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_index_android).getVisibility());

        ViewPager slides = modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slider);
        // The count is read from InfinitePagerAdapter's getItemCount, and the slider holds two
        // slides.
        assertEquals(2, ((InfinitePagerAdapter) slides.getAdapter()).getItemCount());
        assertEquals("新豆上架：云南小粒咖啡", text(slides.getChildAt(0), R.id.tv_slider_title));
        click(slides.getChildAt(0).findViewById(R.id.iv_banner));
        Intent slide = nextScreen(main);
        assertEquals(GoodsInfoActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals(server.host() + "/h5/goods/101", slide.getStringExtra("param_url")); // a goods link has its host

        View recommend = modules.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("店长推荐", text(recommend, R.id.tv_title));
        RecyclerView recommended = recommend.findViewById(R.id.rv_recommend_list);
        // The recommend list starts with goods 102, under the title the server gives it.
        assertEquals(server.state().getGoods("102").getTitle(),
                text(recommended.findViewHolderForAdapterPosition(0).itemView, R.id.txt_goods_name));

        RecyclerView grid = modules.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rv_goods_list);
        // The grid lists every goods the server has, and its first entry opens goods 101 by id.
        assertEquals(server.state().getGoods().size(), grid.getAdapter().getItemCount());
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent goods = nextScreen(main);
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goodsId"));

        // The feature module's third picture opens feature page 1 in WebActivity on the server's
        // host.
        click(modules.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_third));
        Intent feature = nextScreen(main);
        assertEquals(WebActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals(server.host() + "/h5/feature/1", feature.getStringExtra("param_url"));

        click(home.findViewById(R.id.edt_search));
        // The search box opens the search page without extras checked, while the all-goods link
        // sets show_all to true.
        assertEquals(SearchGoodsActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        click(home.findViewById(R.id.ll_allGoods));
        Intent all = nextScreen(main);
        assertEquals(SearchGoodsActivity.class.getName(), all.getComponent().getClassName());
        assertTrue(all.getBooleanExtra("show_all", false));
    }

    @Test
    public void pullToRefreshAsksAgainAndShowsTheShopsH5HomeOnceTheShopSwitchedToIt() throws Exception {
        String token = loginAs(MOBILE);
        View home = homeWithModules(openMain());

        // The shop switches to an H5 home on the server while the native page is still shown.
        server.state().main().setNativeIndex(false);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout_android);
        // The first refresh only stores the new answer in AccountManager's index data. A second
        // refresh is what changes the page.
        refresh.autoRefresh();
        waitFor(() -> !AccountManager.getInstance().getIndexData().isShowWithAndroid());
        refresh.autoRefresh(); // the page shows what the last answer said
        waitFor(() -> home.findViewById(R.id.layout_index_web).getVisibility() == View.VISIBLE);
        String loaded = shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl();
        // The H5 home is loaded with the login token as its only query parameter.
        assertEquals(URLConstant.getIndexUrl() + "?token=" + token, loaded);
        // Fetching that URL shows the shop's name.
        assertTrue(WebPages.get(loaded).contains(server.state().getShop().getName()));
    }

    @Test
    public void redDotFollowsTheServersUnreadMessages() {
        loginAs(MOBILE);
        MainActivity main = openMain();
        View home = home(main);
        View dot = home.findViewById(R.id.msg_redot_imgview);
        // The account starts with unread messages, so the dot appears once the home tab has asked
        // the server.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // the message centre lists both tabs; once they are shown, pulling a list to refresh asks the home tab again
        click(home.findViewById(R.id.msg_selected_imgview));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, nextScreen(main)).setup().get();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) messages.findViewById(R.id.vp_message)).getAdapter();
        SmartRefreshLayout reminds = tabs.getItem(0).requireView().findViewById(R.id.fl_refresh);
        SmartRefreshLayout ads = tabs.getItem(1).requireView().findViewById(R.id.fl_refresh);
        // Opening the message centre leaves the server with nothing unread, and both lists must
        // finish their first refresh first.
        waitFor(() -> !server.state().main().hasUnread(MOBILE) && !reminds.isRefreshing() && !ads.isRefreshing());
        reminds.autoRefresh();
        // The dot hides only after this pull, though the server already had nothing unread.
        waitFor(() -> dot.getVisibility() == View.GONE && !reminds.isRefreshing());

        server.state().main().addRemind(MOBILE, "order", "订单已发货", "您的订单已发出", "/h5/order/1002");
        // After a remind is added on the server, a PushEvent on the default bus makes the dot
        // appear again.
        EventBus.getDefault().post(new PushEvent());
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGiftOnTheServerOpensTheGiftScreenAndTheFloatingPicture() {
        loginAs(MOBILE);
        MainActivity main = openMain();
        View floating = home(main).findViewById(R.id.floating_view);
        // The query reports a gift, so the main screen starts GiftActivity and shows the floating
        // picture.
        assertTrue(runGiftQuery());
        Intent gift = nextScreen(main);
        assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
        waitFor(() -> floating.getVisibility() == View.VISIBLE);

        GiftActivity claim = Robolectric.buildActivity(GiftActivity.class, gift).setup().get();
        click(claim.findViewById(R.id.btn_get));
        // Claiming records this account on gift G1, and the floating picture then hides.
        waitFor(() -> server.state().getMine().getGift("G1").getClaimedBy().contains(MOBILE));
        waitFor(() -> floating.getVisibility() != View.VISIBLE);

        // the next start finds no gift left for this account: neither screen nor picture
        MainActivity again = openMain();
        assertFalse(runGiftQuery());
        // A null intent shows that no GiftActivity was started.
        assertNull(nextScreen(again));
        assertTrue(home(again).findViewById(R.id.floating_view).getVisibility() != View.VISIBLE);
    }

    /** Runs the gift query MainActivity started until it has told the app (GetGiftEvent) whether there is a gift. */
    private boolean runGiftQuery() {
        // Services started before QueryGiftService are consumed and dropped.
        Intent query = shadowOf(app).getNextStartedService(); // among the services the main screen starts
        while (!QueryGiftService.class.getName().equals(query.getComponent().getClassName())) {
            query = shadowOf(app).getNextStartedService();
        }
        GiftAnswer answer = new GiftAnswer();
        // The listener is registered only for this run and unregistered in finally, so a later
        // query starts with a fresh one and the bus keeps no old subscriber.
        EventBus.getDefault().register(answer);
        try {
            // Builds the service from the found intent and calls create, then onStartCommand with
            // flags 0 and startId 1.
            Robolectric.buildService(QueryGiftService.class, query).create().startCommand(0, 1);
            waitFor(() -> !answer.told.isEmpty());
        } finally {
            EventBus.getDefault().unregister(answer);
        }
        // The first answer decides the result; any later events are ignored.
        return answer.told.get(0);
    }

    /**
     * EventBus needs public subscriber methods. This class collects each GetGiftEvent's isShow
     * value in arrival order.
     */
    public static class GiftAnswer {
        final List<Boolean> told = new ArrayList<>();

        @Subscribe
        public void onEvent(GetGiftEvent event) {
            told.add(event.isShow());
        }
    }
}
