/*
 * Launches the app the way the launcher does and checks which screen StartActivity opens first,
 * with and without a saved user.
 */
package com.velritia.rrdcustomize.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velritia.rrdcustomize.main.view.activity.LoginActivity;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.main.view.activity.StartActivity;
import com.velritia.rrdcustomize.support.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher (the manifest's MAIN/LAUNCHER activity) opens the login page, or the main page when an
 * account is saved.
 */
public class StartActivityTest extends ShopTestCase {

    /**
     * Resolves the launch Intent from the package manager and checks that it names StartActivity.
     * It then builds that activity with the Intent and returns the class name of the first screen
     * it starts.
     */
    private String screenAfterLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutSavedAccountOpensLogin() {
        assertEquals(LoginActivity.class.getName(), screenAfterLaunch());
    }

    @Test
    public void withSavedAccountOpensMainScreen() {
        // loginAs saves the user in UserCache, which is what counts as a saved account here.
        loginAs("13800000001");
        assertEquals(MainActivity.class.getName(), screenAfterLaunch());
    }
}
