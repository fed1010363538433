// Device stand-in's calendar: the phone's calendar provider (CalendarContract.AUTHORITY), which the device
// registers when the app starts and tests register with Robolectric.setupContentProvider. It keeps the rows
// inserted into each table (calendars, events, reminders, ...) with an _id, and answers queries and deletes
// of the rows that an id in the URI and a selection of "column=?" terms (joined by AND) name; it updates none.
package com.pelravex.app.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarProvider extends ContentProvider {

    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    /** The rows of a table ("events", ...), oldest first. */
    public List<ContentValues> rows(String table) {
        List<ContentValues> rows = tables.get(table);
        if (rows == null) tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    private List<ContentValues> matching(Uri uri, String selection, String[] args) {
        List<String> segments = uri.getPathSegments();
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows(segments.get(0))) {
            boolean match = segments.size() < 2 || segments.get(1).equals(row.getAsString(BaseColumns._ID));
            String[] terms = selection == null ? new String[0] : selection.split("(?i)\\s+and\\s+");
            for (int i = 0; i < terms.length && match; i++) {
                String column = terms[i].replace("=?", "").trim();
                match = args[i].equals(row.getAsString(column));
            }
            if (match) found.add(row);
        }
        return found;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<ContentValues> rows = matching(uri, selection, args);
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) {
            for (String column : projection) columns.add(column);
        } else {
            for (ContentValues row : rows) columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) values.add(row.get(column));
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(BaseColumns._ID, id);
        rows(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = matching(uri, selection, args);
        rows(uri.getPathSegments().get(0)).removeAll(rows);
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
