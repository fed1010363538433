package com.pelravex.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens rely on the click listener so that a double tap does not open a page or send a request twice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeClickListenerTest {

    @Test
    public void secondClickInsideTheIntervalIsDroppedAndALaterOneGoesThrough() {
        View button = new View(RuntimeEnvironment.getApplication());
        final int[] safe = {0};
        final int[] single = {0};
        button.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                safe[0]++;
            }

            @Override
            public void onSingleClick(View v) {
                single[0]++;
            }
        });

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WidgetClicks.SafeClickListener.MIN_CLICK_INTERVAL - 1));
        button.performClick();
        assertEquals(1, safe[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        button.performClick();
        assertEquals(2, safe[0]);
        // Callers override onSingleClick (and others) instead of onSafeClick; those fire the same way.
        assertEquals(2, single[0]);
    }
}
