/*
 * addReminder gets a calendar id from getCalendarId, which takes the first row of the calendars
 * table or inserts a local calendar when there is none. It then inserts an event and a reminder
 * row that points at the new event's id. cancelReminders undoes this by title: it looks up the
 * matching event ids and deletes each event's reminder rows before the event itself. No state is
 * kept between calls, and the calendar id is looked up again on every addReminder.
 */
package com.pelravex.app.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes viewing reminders into the system calendar through its content provider: one event per
 * title with one alert before it. The caller holds READ_CALENDAR and WRITE_CALENDAR.
 */
public class CalendarReminderHelper {

    /**
     * Owner account of the calendar that getCalendarId creates. The same value goes into the name
     * and owner columns and into the query parameters of the insert Uri.
     */
    private static final String ACCOUNT_NAME = "com.pelravex.app";
    private static final String CALENDAR_NAME = "看房提醒";

    /**
     * Adds an event titled {@code title} at {@code startMillis} with an alert {@code minutesBefore}
     * minutes ahead. Returns false when no calendar could be found or made, or the write failed.
     */
    public static boolean addReminder(Context context, String title, String description, long startMillis, int minutesBefore) {
        // A negative id means that neither the query nor the insert produced a calendar.
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // DTEND equals DTSTART, so the event has zero length: it marks a point in time that
        // carries the alert.
        event.put(CalendarContract.Events.DTEND, startMillis);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The device's default zone is stored with the event; startMillis itself is an absolute
        // instant.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        // The reminder is tied to the event by the id at the end of the Uri that the event insert
        // returned. If this second insert fails, the event stays in the calendar without an alert,
        // yet the method returns false.
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * Deletes every event titled {@code title}, with its alerts.
     */
    public static void cancelReminders(Context context, String title) {
        ContentResolver resolver = context.getContentResolver();
        // Titles must match exactly, so an event added with a different title string is not found.
        // When nothing matches, nothing is deleted.
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + "=?", new String[]{title}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // The reminder rows are removed by event id first, and then the event is removed
                // by its own Uri.
                resolver.delete(CalendarContract.Reminders.CONTENT_URI,
                        CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)});
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The first calendar on the device, or a local one made for the app when there is none.
     */
    private static long getCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                null, null, null);
        if (cursor != null) {
            try {
                // Only the first row is used, and no sort order is given, so which calendar that
                // is depends on the provider's own order.
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Reached when the query returns no cursor or no rows.
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The calendar is inserted as a sync adapter, which needs the account name and type on the
        // Uri as well as in the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // -1 tells addReminder to give up.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
