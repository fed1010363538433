/*
 * Static wrapper around one private SharedPreferences file that stores booleans, strings, ints,
 * longs and Java-serialized objects. init must be called before any other method, because every
 * read and write goes through the stored context. Typed getters either take a default or fall back
 * to false, an empty string or zero. Objects are stored as Base64 text of their serialized bytes.
 */
package com.ralrono.apartment.home.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 操作ShareReferences
 */

public final class SharedPrefsHelper {

    private SharedPrefsHelper() {
        throw new RuntimeException("SharePreferenceHelp Do Not be Create");
    }
    /**
     * Held statically for the life of the process and shared by all callers.
     */
    private static Context context;

    public static void init(final Context context2) {
        context = context2;
    }

    private static final String PREFS_NAME = "com.pelravex.app.data";

    private static SharedPreferences getPrefs() {
        // The preferences are looked up on every call rather than cached here.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean2(final String key, final boolean value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean3(final String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static boolean getBoolean2(final String key, final boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putString2(final String key, final String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getString2(final String key, final String defValue) {
        return getPrefs().getString(key, defValue);
    }


    public static String getString3(final String key) {
        return getPrefs().getString(key, "");
    }

    public static void putInt2(final String key, final int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getInt3(final String key, final int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static int getInt2(final String key) {
        return getPrefs().getInt(key, 0);
    }

    public static void putLong2(final String key, final long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    /**
     * The int default is widened to long, so a default beyond int range cannot be given here.
     */
    public static long getLong3(final String key, final int defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static long getLong2(final String key) {
        return getPrefs().getLong(key, 0l);
    }

    /**
     * Serializes t with Java object serialization, Base64-encodes the bytes and commits the string
     * synchronously, unlike the apply-based puts. A non-Serializable object raises an IOException,
     * which is printed, and nothing is stored.
     */
    public static void putObject(final String key, final Object t) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(t);
            String string = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(key, string);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                if (null != oos) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> T getObject(final String key, final Class<T> c) {
        T t = null;
        final SharedPreferences preferences = getPrefs();
        if (preferences.contains(key)) {
            // The stored string must be Base64 text from putObject. A plain string stored under
            // the same key makes decode throw IllegalArgumentException, which is not caught.
            byte[] base64 = Base64.decode(preferences.getString(key, null), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = null;
            try {
                // A missing key or a failed read leaves t null. The cast is unchecked, so an
                // object of another class surfaces as ClassCastException where the caller uses it.
                ois = new ObjectInputStream(bais);
                //noinspection unchecked
                t = (T) ois.readObject();
            } catch (final StreamCorruptedException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (final ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (null != ois) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

}
