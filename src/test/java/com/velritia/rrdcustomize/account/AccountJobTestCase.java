package com.velritia.rrdcustomize.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * The account jobs start on the main screen: a JumpEvent (as the mine tab's grid posts it) goes through the
 * JumpBusHandler MainActivity registers, which starts the job's screen.
 */
public abstract class AccountJobTestCase extends ShopTestCase {

    /**
     * openMain sets this field. jump reads the Intent this screen started, so openMain has to run
     * first.
     */
    protected MainActivity main;

    protected void openMain(String mobile) {
        // The login comes before the main screen opens.
        loginAs(mobile);
        main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
    }

    /** The screen the JumpEvent opens from the main screen. */
    protected <T extends Activity> T jump(int action, Bundle bundle, Class<T> type) {
        // The handler that takes this event is the one the main screen registered. The Intent it
        // starts is read from main, not from the application.
        EventBus.getDefault().post(new JumpEvent(action, bundle));
        return open(started(main), type);
    }

    /** The next Intent the activity started and the test hasn't taken yet. */
    protected static Intent started(Activity from) {
        // Idling the main looper first makes startActivity calls posted to it land before reading.
        // getNextStartedActivity removes the Intent it returns, and gives null when there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next Intent started through the application's context (as the WeChat SDK starts WeChat). */
    protected static Intent started(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The arguments run in jump's order (Intent, then type) and delegate to the inherited
     * open(type, intent).
     */
    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        return open(type, intent);
    }

    /** The row at a position of a list, once the server's answer has filled it. */
    protected View row(RecyclerView list, int position) {
        // The adapter has to hold position + 1 items first; position 1 needs 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Only rows laid out on screen have a view holder, so the list scrolls before the lookup.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
