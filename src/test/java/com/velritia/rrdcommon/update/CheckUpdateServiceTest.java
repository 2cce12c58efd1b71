/*
 * Checks the update service as the settings screen triggers it. checkFromSettings starts
 * CheckUpdateService with the check action and a true flag, and each test then watches what the
 * service produces. When the server's version under key "1" is newer, the service starts
 * UpdateActivity, whose fragment shows the release notes and opens the download. When the
 * installed version code equals the offered one, a toast appears and no activity starts.
 */
package com.velritia.rrdcommon.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.State.AppVersion;

public class CheckUpdateServiceTest extends ShopTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The Intent SettingsActivity's 检查更新 (update_version) starts the service with. */
    private void checkFromSettings() {
        Intent intent = new Intent(app, CheckUpdateService.class);
        intent.setAction("action_check_update");
        intent.putExtra("flag", true);
        // The service is created and given one start command directly; the arguments are the start
        // flags and the start id.
        Robolectric.buildService(CheckUpdateService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void offersTheNewerVersionAndOpensItsDownload() {
        checkFromSettings();
        // The service starts UpdateActivity through the application context. The intent is
        // therefore peeked on the application's shadow and then built into a real activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        UpdateFragment dialog = (UpdateFragment) activity.getSupportFragmentManager().getFragments().get(0);

        AppVersion offered = server.state().getAppVersion("1");
        assertEquals(offered.getContent(), ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        dialog.getView().findViewById(R.id.tv_get_it).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link joins the server host, "/files/" and the version's download path.
        assertEquals(server.host() + "/files/" + offered.getDownloadUrl(), download.getDataString());
        // Leaving for the download also finishes the update screen.
        waitFor(activity::isFinishing);
    }

    @Test
    public void saysSoWhenTheAppIsTheLatest() {
        // The package info is edited so the installed version code matches the offered one, which
        // makes the app current.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .setLongVersionCode(server.state().getAppVersion("1").getVersionCode());
        checkFromSettings();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // When the app is current, no screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
