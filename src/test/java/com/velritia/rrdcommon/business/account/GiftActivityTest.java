/*
 * Starts the gift query service and checks that it launches GiftActivity for the logged-in
 * account, then claims the gift twice. The first claim succeeds and takes one from the server's
 * stock. The second is refused with the already-claimed text and leaves the stock unchanged. A
 * third query then finds no gift, so the service starts no screen.
 */
package com.velritia.rrdcommon.business.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.update.QueryGiftService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.MineData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiftActivityTest extends AccountTestCase {

    /** As MainActivity.initGift starts it; returns the Intent of the GiftActivity it starts, or null. */
    private Intent queryGift() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, QueryGiftService.class).setAction("action_get_gift");
        // startCommand(0, 1) delivers the Intent with no flags and start id 1.
        Robolectric.buildService(QueryGiftService.class, intent).create().startCommand(0, 1);
        // The service answers asynchronously, so the test polls for a started activity for up to
        // three seconds and returns null if none appears.
        long end = System.currentTimeMillis() + 3_000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            waitFor(() -> true);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    private GiftActivity claim(Intent gift) {
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class, gift).setup().get();
        assertEquals("新人咖啡礼盒", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // tap waits a second first, so the app's fast-tap filter does not drop the claim.
        tap(activity.findViewById(R.id.btn_get));
        waitFor(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String result(GiftActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_result_desc)).getText().toString();
    }

    @Test
    public void claimsTheGiftTheServiceFoundOnce() {
        loginAs(MOBILE);
        Intent gift = queryGift();
        assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());

        assertEquals("领取成功，新人咖啡礼盒已放入您的账户", result(claim(gift)));
        MineData.Gift onServer = server.state().getMine().getGift("G1");
        assertTrue(onServer.getClaimedBy().contains(MOBILE));
        // After one claim the server's stock is 4.
        assertEquals(4, onServer.getStock());

        assertEquals("您已经领取过新人咖啡礼盒", result(claim(gift))); // the same gift a second time
        // The refused second claim leaves the stock where it was.
        assertEquals(4, onServer.getStock());
        assertNull(queryGift()); // nothing left for this account
    }
}
