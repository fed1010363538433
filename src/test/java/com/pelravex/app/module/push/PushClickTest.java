/*
 * Drives a push-notification click through MipushTestActivity and follows it through to Home. A
 * well-formed body leaves a sticky EventBean on EventBus and starts WelcomeActivity. A
 * HomeActivity created afterwards clears that sticky event and starts the screen it names.
 * ScreenTests.freshEventBus runs before each test, and the null check in the second test relies on
 * no sticky event being carried over from the first.
 */
package com.pelravex.app.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.home.HomeActivity;
import com.pelravex.app.module.home_page.child_module.more.FindMoreActivity;
import com.pelravex.app.module.welcome.WelcomeActivity;
import com.ralrono.apartment.home.library.model.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped push message opens the app, and Home opens the screen the message names. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Before
    public void freshEventBus() throws Exception {
        ScreenTests.freshEventBus();
    }

    @Test
    public void pushClickReachesItsScreenThroughHome() {
        MipushTestActivity click = Robolectric.buildActivity(MipushTestActivity.class).get();
        // The message is JSON in the body extra, with action_type 10 and an empty action.
        click.onMessage(new Intent().putExtra("body",
                "{\"display_type\":\"notification\",\"extra\":{\"action_type\":\"10\",\"action\":\"\"}}"));

        EventBean sticky = EventBus.getDefault().getStickyEvent(EventBean.class);
        // The sticky event id is 9 for action_type 10, so the id is not simply the action type
        // copied across.
        assertEquals(9, sticky.getId());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(click).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper runs whatever Home posted before the asserts below read the
        // sticky event and the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Home removes the sticky event once it has used it, so a later Home does not act on the
        // same push again.
        assertNull(EventBus.getDefault().getStickyEvent(EventBean.class));
        assertEquals(FindMoreActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMalformedMessageStillOpensTheApp() {
        MipushTestActivity click = Robolectric.buildActivity(MipushTestActivity.class).get();
        // Even with an unparseable body no sticky event is posted, yet WelcomeActivity still
        // starts, so a bad payload still lands the user in the app.
        click.onMessage(new Intent().putExtra("body", "not json"));
        assertNull(EventBus.getDefault().getStickyEvent(EventBean.class));
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(click).getNextStartedActivity().getComponent().getClassName());
    }
}
