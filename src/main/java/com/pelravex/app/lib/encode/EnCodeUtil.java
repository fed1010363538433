package com.pelravex.app.lib.encode;

import com.ralrono.apartment.home.library.utils.AppInfo;

/**
 * Request signing: sign1 is the MD5 (lower-case hex) of the request's JSON, sign2 the time of the
 * request in seconds.
 */
public final class EnCodeUtil {

    private EnCodeUtil() {
    }

    /**
     * sign1: MD5 of the given text (UTF-8), as 32 lower-case hex digits.
     */
    public static String getEnCodeKey(String json) {
        return AppInfo.md5(json);
    }

    /**
     * sign2: the current time in seconds.
     */
    public static long getEnCodeTime() {
        return System.currentTimeMillis() / 1000;
    }
}
