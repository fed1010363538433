/*
 * Rescales each activity's density so layout dp values follow a 375-wide design, or a 667-tall one
 * minus the status bar. init must run first, because applyMetrics reads the display metrics,
 * status bar height and base densities that init stores. Calling adapt before init throws
 * NullPointerException.
 */
package com.ralrono.apartment.home.library.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    private static int statusBarHeight;
    private static float density, scaledDensity;

    private static DisplayMetrics displayMetrics;


    public static void init(@NonNull final Application application) {
        displayMetrics = application.getResources().getDisplayMetrics();
        statusBarHeight = DensityUtils.getStatusBarHeight(application);

        // The zero check captures the starting densities and registers the callback only once
        // across repeated init calls.
        if (density == 0) {
            density = displayMetrics.density;
            scaledDensity = displayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(final Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // After a font scale change, scaledDensity is read again so sp sizes
                        // follow the user's font setting.
                        scaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                    System.gc();
                }
            });
        }
    }

    public static void adaptWidth(final Activity activity) {
        applyMetrics(activity, "width");
    }

    public static void adapt(final Activity activity, final String iphone) {
        applyMetrics(activity, iphone);
    }

    private static void applyMetrics(@Nullable final Activity activity, final String standardSize) {
        // targetDensity = 不同型号的screenWidth / 设计图屏幕的宽, 或者screenHeight - statusBarHeight / 667(iphone 6的屏幕高度)
        final float targetDensity = standardSize.equals("height") ? (displayMetrics.heightPixels - statusBarHeight) / 667f : (displayMetrics.widthPixels / 375f);

        // targetScaledDensit = targetDensity * (scaledDensity / density)
        final float targetScaledDensity = targetDensity * (scaledDensity / density);
        /**
         * 另一种算法
         * px = dp * targetDensity
         * px = sp * scaledDensity = sp * density * (scaledDensity / density)
         * px = sp * targetScaledDensity = sp * targetDensity * (scaledDensity / density)
         */

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();

        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        // The result is truncated to int, so 2.88 * 160 = 460.8 gives 460.
        activityDisplayMetrics.densityDpi = (int) (targetDensity * 160);
    }
}
