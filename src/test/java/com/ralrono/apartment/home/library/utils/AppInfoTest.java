package com.ralrono.apartment.home.library.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Login, registration and password changes send md5(password); the server compares that text. */
public class AppInfoTest {

    @Test
    public void md5IsThe32DigitLowerCaseHexWithSmallBytesPadded() {
        // The second byte of this digest is 0x0a: it must read "0a", not "a".
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AppInfo.md5("123456"));
    }
}
