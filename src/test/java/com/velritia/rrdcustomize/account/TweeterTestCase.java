package com.velritia.rrdcustomize.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyTweetActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The tweeter tab (MainActivity's tab 1) and the screens it leads to. */
abstract class TweeterTestCase extends ShopTestCase {

    /** a tweeter: shop 小满的咖啡角, customers 13800000002..4 */
    static final String TWEETER = "13800000001";
    /** not a tweeter; his referee is the tweeter */
    static final String APPLICANT = "13800000002";
    /** a tweeter the shop has disabled */
    static final String DISABLED = "13800000016";

    /** the logged-in account's token (the app's web views add it to the shop's pages) */
    String token;

    /** Logs the account in with the user the login reply gives (is_guider "true" for a tweeter). */
    void login(String mobile) {
        // The token is kept for fetch, which adds it to the shop's pages.
        token = loginAs(mobile);
        // Only the applicant keeps the login reply's user as is; every other mobile is marked a
        // tweeter.
        if (!APPLICANT.equals(mobile)) {
            User user = UserCache.get();
            user.setIs_guider("true");
            // The disabled flag is the string "1" for DISABLED and "0" for everyone else.
            user.setIs_guider_disable(DISABLED.equals(mobile) ? "1" : "0");
            UserCache.save(user);
        }
    }

    /** The main screen as the login page opens it, switched to the tweeter tab by the bottom bar. */
    MainActivity openTweeterTab(String mobile) {
        login(mobile);
        // Tab 1 is the tweeter tab, and its fragment's activity is the main screen.
        return (MainActivity) openTab(1).requireActivity();
    }

    /** MyTweetActivity as JumpBusHandler opens it for the mine grid's "我的推文" (JumpEvent 5). */
    MyTweetActivity openMyTweets() {
        MainActivity main = openTweeterTab(TWEETER);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MyTweetActivity));
        // Idle so that the jump handler's start has run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return open(MyTweetActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Picks the MyTweetFragment whose "type" argument matches; a fragment without arguments makes
     * requireArguments throw, and no match fails the test with the type named.
     */
    static View tab(MyTweetActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTweetFragment && f.requireArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no tab " + type);
    }

    /** The fragment of this type the screen shows, once its view is there. */
    <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A one-slot array lets the lambda hand the fragment out, since captured locals must be
        // effectively final.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments that are added but have no view yet are skipped, so callers can use
                // requireView.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** All the text a view shows (its own and its children's). */
    static String textIn(View view) {
        // A TextView, buttons included, gives only its own text. Any other non-group view gives
        // "".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Children's texts are joined with newlines, so a contains check never matches across
            // two views.
            sb.append(textIn(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    /** What the server answers for a page the app opens (status, then the HTML). */
    static String[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The status is read first: for 400 and above getInputStream throws, so the error stream
        // is read instead.
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // The page is decoded as UTF-8 so its Chinese text compares equal to the expected
            // strings.
            return new String[]{String.valueOf(status), new String(out.toByteArray(), StandardCharsets.UTF_8)};
        }
    }
}
