/*
 * Static logging facade over the orhanobut Logger library. initLogger registers one Android log
 * adapter with a pretty-print format, and the other methods take an object, a plain string, or a
 * format string with arguments at a chosen level. As shown, the adapter rejects every message and
 * each log method has an empty body, so calls produce no output.
 */
package com.ralrono.apartment.home.library.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class Logger {
    private static final String TAG = "LogUtil";

    /**
     * Throwing here blocks instances even through reflection, so the class is reached only through
     * its static methods.
     */
    private Logger() {
        throw new RuntimeException("LogUtil Do Not Create");
    }

    public static void initLogger() {
        // Each message would carry thread info and one stack frame after skipping five frames, all
        // under the fixed tag.
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(1)
                .methodOffset(5)
                .tag("LogUtil")
                .build();
        // The library keeps a list of adapters, so each call to initLogger adds one more.
        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(final int priority, @Nullable final String tag) {
                // Returning false for every priority and tag filters every message out of this
                // adapter.
                return false;
            }
        });
    }

    public static void logObject(@Nullable final Object object) {
    }

    public static void logMessage(@Nullable final String s) {
    }

    public static void logFormatted(@NonNull final String formatString, @Nullable final Object... args) {
    }

    public static void logThrowable(@Nullable final Throwable throwable, @NonNull final String formatString, @Nullable final Object... args) {
    }

    public static void logInfo(@Nullable final String s) {
    }

    public static void logInfoFormatted(@NonNull final String formatString, @Nullable final Object... args) {
    }

    public static void logWarnFormatted(@NonNull final String formatString, @Nullable final Object... args) {
    }

    public static void logDebugFormatted(@NonNull final String formatString, @Nullable final Object... args) {
    }

    public static void logErrorFormatted(@NonNull final String formatString, @Nullable final Object... args) {
    }

    public static void logVerboseFormatted(@NonNull final String formatString, @Nullable final Object... args) {
    }
}
