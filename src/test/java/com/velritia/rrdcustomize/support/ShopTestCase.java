package com.velritia.rrdcustomize.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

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
        server = ShopServer.start();
        server.reset();
    }

    /** Logs the account in on the server and keeps its user as the app does after login. */
    protected String loginAs(String mobile) {
        String token = server.login(mobile);
        User user = new User();
        user.setToken(token);
        user.setMobile(mobile);
        UserCache.save(user);
        return token;
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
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
}
