/*
 * Checks that choosing a reminder on TimeRemindActivity writes an event and its reminder through
 * the calendar content provider and stores the choice per house. Choosing rel_tab01 afterwards
 * must delete the event again. A CalendarProvider registered under CalendarContract.AUTHORITY
 * receives these writes and returns the rows written to each table.
 */
package com.pelravex.app.module.reserve_house.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;

import com.pelravex.app.R;
import com.pelravex.app.device.CalendarProvider;
import com.ralrono.apartment.home.library.utils.DateUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A viewing reminder (the time icon of a 待看房 card) goes into the system calendar. */
@RunWith(RobolectricTestRunner.class)
public class TimeRemindActivityTest {

    @Test
    public void chosenReminderIsWrittenToTheCalendarAndRemembered() {
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Calendar access is a runtime permission, so both are granted before the activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeRemindActivity.class)
                .putExtra("title", "汇景苑 一室").putExtra("time", "2030-05-01 10:00:00").putExtra("houseUid", "1001");
        TimeRemindActivity activity = Robolectric.buildActivity(TimeRemindActivity.class, intent).setup().get();

        activity.findViewById(R.id.rel_tab03).performClick();
        // Idling the main looper runs anything the click posted before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ContentValues> events = calendar.rows("events");
        assertEquals(1, events.size());
        assertEquals("预约看房:汇景苑 一室", events.get(0).getAsString(CalendarContract.Events.TITLE));
        // DTSTART is compared with the time extra parsed by the app's own DateUtil. Both sides
        // therefore use the same time zone, whichever zone the test runs in.
        assertEquals(DateUtil.parseDateTimeMillis("2030-05-01 10:00:00"), (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        // rel_tab03 gives a reminder 30 minutes before the event.
        assertEquals(30, (int) calendar.rows("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        // The choice is stored as 3 under the houseUid extra 1001, and the tab is shown as
        // selected.
        assertEquals(3, SharedPrefsHelper.getInt3("1001", 0));
        assertTrue(activity.findViewById(R.id.rel_tab03).isSelected());

        // 不提醒 takes the reminder out of the calendar again
        activity.findViewById(R.id.rel_tab01).performClick();
        // The deletion is also checked only after the looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calendar.rows("events").isEmpty());
    }
}
