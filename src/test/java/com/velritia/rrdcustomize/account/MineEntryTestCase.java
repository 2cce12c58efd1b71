package com.velritia.rrdcustomize.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.robolectric.RuntimeEnvironment;

/** The account screens as a user reaches them: the main screen's mine tab, then one of its entries. */
abstract class MineEntryTestCase extends ShopTestCase {

    /**
     * This is the account most entry tests log in as.
     */
    protected static final String MOBILE = "13800000001";

    protected MainActivity main;

    /** Logs in, opens the main screen's mine tab from the bottom bar and taps the entry; returns the screen it opens. */
    protected <T extends Activity> T openFromMine(String mobile, int entry, Class<T> screen) {
        loginAs(mobile);
        // Index 4 of the bottom bar is the mine tab.
        Fragment mine = openTab(4);
        // main is taken from the tab's activity so next() reads the Intent that the tap on the
        // entry starts.
        main = (MainActivity) mine.requireActivity();
        click(mine.requireView().findViewById(entry));
        return next(main, screen);
    }

    /** Opens the type window (TypeSelectWindow) with the screen's type view and picks the type at this position. */
    protected void chooseType(Activity screen, int typeView, int position) {
        click(screen, typeView);
        // This is the latest popup the application showed; the click on the type view must have
        // opened it.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup tags = types.getContentView().findViewById(R.id.id_flowlayout);
        // The position is a child index in the flow layout, so it follows the order the tags are
        // laid out in.
        click(tags.getChildAt(position));
    }
}
