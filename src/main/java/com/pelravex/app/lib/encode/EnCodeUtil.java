package com.pelravex.app.lib.encode;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(json.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * sign2: the current time in seconds.
     */
    public static long getEnCodeTime() {
        return System.currentTimeMillis() / 1000;
    }
}
