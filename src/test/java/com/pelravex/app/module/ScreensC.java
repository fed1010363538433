package com.pelravex.app.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelravex.app.apiserver.ApiServerStub;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/** The start, home, web and discover screens' tests: the app pointed at the API server stand-in. */
public final class ScreensC {

    private ScreensC() {
    }

    /** Call from @BeforeClass: before the application is made. */
    public static void startServer() {
        ApiServerStub.start(0);
        System.setProperty("api.url", ApiServerStub.apiUrl());
        System.setProperty("res.url", ApiServerStub.resUrl());
    }

    /**
     * Screens of earlier tests in this sandbox may still be registered on the default EventBus:
     * each test starts with a new one.
     */
    public static void freshEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Back to no picked city, as before a first pick (AppCache and its preferences are static). */
    public static void forgetPickedCity() {
        AppCache.selectedCity = null;
        AppCache.latLng = null;
        SharedPrefsHelper.putString2(AppCache.LAST_SELECTED_CITY_KEY, "");
        SharedPrefsHelper.putString2(AppCache.LATLNG_KEY, "");
    }

    /** A screen to start others from, as the app always does. */
    public static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper while background work (requests) goes on, until done holds. */
    public static void await(String what, Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, done.call());
    }

    /** The view with that id in the topmost window (a popup or dialog over the activity included). */
    @SuppressWarnings("unchecked")
    public static View onTopWindow(int id) throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Field views = g.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(g.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) {
                return root.findViewById(id);
            }
        }
        return null;
    }
}
