/*
 * Checks how the splash screen routes the user. With the asked permissions granted, it starts
 * HomeActivity and finishes. That happens at once when no splash data is stored, or only after the
 * splash image is tapped when a current splash is stored, and then the entry's action_type is
 * passed on. With the permissions denied, it stays open and shows a popup whose cancel button
 * finishes it. Splash data is emptied before each test, so only
 * tappingTheSplashCarriesItsActionToHome sees a splash.
 */
package com.pelravex.app.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.home.HomeActivity;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash leads to Home once the permissions are granted. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * These are the permissions granted or denied in each test, set before setup so the activity
     * sees them from the start.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set in noSplash before each test, so every test works on the same application.
     */
    private Application app;

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Before
    public void noSplash() {
        app = RuntimeEnvironment.getApplication();
        // An empty string under the splash key is the no-splash case that the first and last tests
        // rely on.
        SharedPrefsHelper.putString2("com.pelravex.app.splash.data.key", "");
    }

    @Test
    public void withoutSplashItGoesStraightToHome() {
        shadowOf(app).grantPermissions(ASKED);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tappingTheSplashCarriesItsActionToHome() {
        // Times in the splash data are in seconds, hence the division. Starting a minute ago and
        // ending an hour ahead keeps the splash current; with now at 1000, start is 940 and end is
        // 4600.
        long now = System.currentTimeMillis() / 1000;
        SharedPrefsHelper.putString2("com.pelravex.app.splash.data.key", "{\"start_time\":" + (now - 60)
                + ",\"end_time\":" + (now + 3600) + ",\"splash_show_time\":5,\"random_list\":"
                + "[{\"splash_url\":\"splash/1.jpg\",\"action_type\":14,\"action\":\"\"}]}");
        shadowOf(app).grantPermissions(ASKED);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a current splash, the skip button shows and nothing has been started yet.
        assertEquals(View.VISIBLE, welcome.btSkip.getVisibility());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        welcome.im.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home receives action_type 14 from the single random_list entry that was tapped.
        assertEquals(14, home.getIntExtra("action_type", -1));
    }

    @Test
    public void refusedPermissionsKeepTheSplashWithTheSettingsPopup() throws Exception {
        // The permissions are denied before setup, so the activity has to request them. In
        // Robolectric that request appears as a started intent.
        shadowOf(app).denyPermissions(ASKED);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the system's permission dialog, answered "deny"
        Intent ask = shadowOf(welcome).getNextStartedActivity();
        // The permission names are read back from the request, so the answer covers exactly what
        // was asked, in the same order.
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] denied = new int[names.length];
        // Every requested permission is answered as denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied);
        // receiveResult hands this answer to the activity as the result of the request intent.
        shadowOf(welcome).receiveResult(ask, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();

        // After the denial nothing is started and the splash stays open.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        // The popup is found in the top window by its cancel button id.
        View cancel = ScreenTests.onTopWindow(R.id.btn_cancel);
        assertNotNull("the permission popup shows", cancel);
        cancel.performClick();
        // Cancelling the popup finishes the splash.
        assertTrue(welcome.isFinishing());
    }
}
