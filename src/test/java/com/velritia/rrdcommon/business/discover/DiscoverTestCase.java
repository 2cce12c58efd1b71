package com.velritia.rrdcommon.business.discover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.robolectric.shadows.ShadowDialog;

/** The discover feed as MainActivity's third tab creates it, for a logged-in tweeter. */
abstract class DiscoverTestCase extends ShopTestCase {

    /** a tweeter; his own materials: 212 (published), 213 (refused), 214 (in review); he collected 205 */
    static final String TWEETER = "13800000001";

    /** Logs the tweeter in; his cached user says he is a tweeter as AccountManager.isTuike reads it. */
    void loginTweeter() {
        loginAs(TWEETER);
        User user = UserCache.get();
        // Done after loginAs, so the flag sits on the user it cached. Saving it back lets later
        // reads of the cache see it.
        user.setIs_guider("true");
        UserCache.save(user);
    }

    /** MainActivity's third tab, DiscoverFragment.newInstance(DISCOVER_MODE_DISCOVER, false), chosen on its bottom bar. */
    DiscoverFragment openFeed() {
        // Index 2 is the third tab of the bottom bar.
        return (DiscoverFragment) openTab(2);
    }

    static RecyclerView list(DiscoverFragment fragment) {
        return fragment.getView().findViewById(R.id.list_recycler);
    }

    /** Taps the item's "..." and picks the action sheet's entry. */
    void chooseAction(View item, int index) {
        click(item.findViewById(R.id.img_action));
        // getChildAt returns only rows that are laid out, so index must fall within the sheet's
        // visible entries.
        ListView sheet = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(sheet.getChildAt(index), index, index);
        // Runs the work the chosen entry posted, so callers can check its results right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
