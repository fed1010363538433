package com.pelravex.app.module.reserve_house.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.pelravex.app.R;
import com.ralrono.apartment.home.library.utils.DateUtil;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J14b: a viewing reminder (the time icon of a 待看房 card) goes into the system calendar. */
@RunWith(RobolectricTestRunner.class)
public class TimeRemindActivityTest {

    /** The system calendar: keeps what is written per table. */
    public static class Calendar extends ContentProvider {
        static final List<ContentValues> calendars = new ArrayList<>(), events = new ArrayList<>(), reminders = new ArrayList<>();

        private static List<ContentValues> table(Uri uri) {
            String path = uri.getPathSegments().get(0);
            return path.equals("calendars") ? calendars : path.equals("events") ? events : reminders;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            List<ContentValues> rows = table(uri);
            for (int i = 0; i < rows.size(); i++) {
                if (args == null || args[0].equals(rows.get(i).getAsString(CalendarContract.Events.TITLE))) cursor.addRow(new Object[]{i + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            table(uri).add(values);
            return ContentUris.withAppendedId(uri, table(uri).size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void chosenReminderIsWrittenToTheCalendarAndRemembered() {
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeRemindActivity.class)
                .putExtra("title", "汇景苑 一室").putExtra("time", "2030-05-01 10:00:00").putExtra("houseUid", "1001");
        TimeRemindActivity activity = Robolectric.buildActivity(TimeRemindActivity.class, intent).setup().get();

        activity.findViewById(R.id.rel_tab03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Calendar.events.size());
        assertEquals("预约看房:汇景苑 一室", Calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(DateUtil.parseDateTimeMillis("2030-05-01 10:00:00"), (long) Calendar.events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(30, (int) Calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(3, SharedPrefsHelper.getInt3("1001", 0));
        assertTrue(activity.findViewById(R.id.rel_tab03).isSelected());
    }
}
