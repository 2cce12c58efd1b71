package com.velritia.rrdcustomize.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.net.HttpClient;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import shopserver.ShopServer;

/**
 * Base of the job tests: the app (MyGuestApp, from the manifest) runs under Robolectric against
 * stubs/server, started once and reset to its data file before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

    protected ShopServer server;

    @Before
    public void startServer() {
        // start() and then reset(), so every test begins from the server's data file whatever the
        // last test changed.
        server = ShopServer.start();
        server.reset();
    }

    /** AppTools keeps the time of the last tap across tests, while the clock starts again in each test. */
    @Before
    public void startTapClock() {
        // Advances the clock until the last tap falls outside the double-click window, so a test's
        // first tap is not dropped.
        while (AppTools.isFastDoubleClick()) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
    }

    /**
     * The app's requests are answered within the test that made them: an answer arriving in the next test would find
     * the server reset and that test's screens in its place.
     */
    @After
    public void answerPendingRequests() throws ReflectiveOperationException {
        // sOkHttpClient is private and static, so it is read by reflection. It is null when the
        // app has made no request.
        Field clientField = HttpClient.class.getDeclaredField("sOkHttpClient");
        clientField.setAccessible(true);
        OkHttpClient client = (OkHttpClient) clientField.get(null);
        // The outer loop checks again because an answer may start a further request. Each waitFor
        // gives up after 10 s.
        while (client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
            waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        }
        // A final idle delivers the callbacks the finished calls posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Screens a test leaves open are never destroyed, so they would stay subscribed to EventBus (one for all tests)
     * and answer the next tests' events (a ShareInfoEvent opening their share board): they leave it here.
     */
    @After
    public void leaveEventBus() throws ReflectiveOperationException {
        // EventBus's private map of subscribers. Its keys are copied first, because unregister
        // changes the map while the loop runs.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<?, ?> subscribers = (Map<?, ?>) field.get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            // Only screens are removed. Any other subscriber, such as a test instance, unregisters
            // itself.
            if (subscriber instanceof Activity || subscriber instanceof Fragment) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /** the screens the test opened through open() / openTab(), closed after it */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Closes the test's screens (they leave EventBus and their presenters drop their views) and lets the requests
     * still under way come back, so that nothing of this test reaches the next one (EventBus, the HTTP client and
     * UserCache are statics that outlive a test).
     */
    @After
    public void closeScreens() throws InterruptedException {
        // Closed newest first, the reverse of the order they were opened.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished throws on these calls. The exception is swallowed
                // so the remaining screens still close.
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // the screen finished itself
            }
        }
        letRequestsComeBack();
    }

    /** Runs the main looper for a moment, so that the answers to the requests under way arrive. */
    protected void letRequestsComeBack() throws InterruptedException {
        // Runs for a fixed 300 ms of wall time, idling the looper every 10 ms.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts the screen with this Intent, as the app starts it; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume until it is visible, so it can
        // be tapped at once.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Logs the account in on the server and keeps its user as the app does after login. */
    protected String loginAs(String mobile) {
        // The token is issued by the server, so the app's requests carrying it are accepted.
        String token = server.login(mobile);
        User user = new User();
        user.setToken(token);
        user.setMobile(mobile);
        UserCache.save(user);
        return token;
    }

    /** MainActivity as the login page opens it, with the tab at this index chosen on its bottom bar. */
    protected Fragment openTab(int index) {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Waits until the pager holds all five tabs before one is tapped.
        waitFor(() -> pager.getChildCount() == 5);
        int[] bar = {R.id.shop_selected_imgview, R.id.msg_selected_imgview, R.id.discover_selected_imgview,
                R.id.order_selected_imgview, R.id.me_selected_imgview};
        click(main.findViewById(R.id.ll_main_tabs).findViewById(bar[index])); // the home page has a msg_selected_imgview too
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        // The limit is 10 s of wall time. HTTP answers arrive on other threads, so the loop sleeps
        // 5 ms between idles instead of spinning.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the activity started last, created with its Intent. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null); // it may start it once an answer has come
        // Taking the Intent consumes it, so the next call sees the start after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(type, intent);
    }

    /** A tap, a moment after the last one (AppTools.isFastDoubleClick drops taps within 500 ms). */
    protected void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Idles so the work the click posted runs before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The item view at this position once the list shows it. */
    protected View item(RecyclerView list, int position) {
        // Scrolls first, because a position off screen has no view holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The action sheet's list (DialogUtil.showActionSheetDialog) */
    protected static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search. It returns the first ListView found, or null when the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The permission screen the activity started grants storage access, then the album answers with the photo. */
    protected static void grantAndPickFromAlbum(Activity activity, File photo) {
        ShadowActivity shadow = shadowOf(activity);
        // The activity first starts the permission screen for a result.
        ShadowActivity.IntentForResult permission = shadow.getNextStartedActivityForResult();
        Activity grant = Robolectric.buildActivity(RequestPermissionActivity.class, permission.intent).setup().get();
        ShadowActivity grantShadow = shadowOf(grant);
        // That screen's result goes back to the activity, which then starts the album pick.
        shadow.receiveResult(permission.intent, grantShadow.getResultCode(), grantShadow.getResultIntent());
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The album's answer is the photo as a file Uri in the result's data.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A small PNG in the app's cache, as a photo in the album. */
    protected static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 86 by 54 pixel image filled with one opaque colour.
        Bitmap bitmap = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F88E8);
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality setting is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A spec value (e.g. "250g") in a spec dialog (the shop's and the app's SpecFragment). */
    protected static CheckBox specValue(View spec, String text) {
        RecyclerView rows = spec.findViewById(R.id.rv_spec);
        // getChildCount counts only the rows that are laid out, so a value in a row off screen is
        // not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView values = rows.getChildAt(i).findViewById(R.id.rv_spec_list);
            for (int j = 0; j < values.getChildCount(); j++) {
                CheckBox box = values.getChildAt(j).findViewById(R.id.tv_name);
                if (box.getText().toString().equals(text)) return box;
            }
        }
        // Fails when no laid-out value has this text.
        throw new AssertionError("no spec value " + text);
    }
}
