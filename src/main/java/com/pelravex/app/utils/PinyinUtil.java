package com.pelravex.app.utils;

import java.io.UnsupportedEncodingException;

/**
 * First letter of a name for the A–Z brand index: a Latin letter gives itself in upper case, a
 * common Chinese character the initial of its pinyin, anything else "#".
 */
public final class PinyinUtil {

    /**
     * First GB2312 code of each pinyin initial; the level-1 characters of GB2312 are in pinyin
     * order. The last entry ends the level-1 block.
     */
    private static final int[] INITIAL_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * No pinyin syllable starts with I, U or V.
     */
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private PinyinUtil() {
    }

    public static String toFirstPinyinInitial(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        char first = text.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(first).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return "#";
        }
        if (bytes.length != 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= INITIAL_STARTS[i] && code < INITIAL_STARTS[i + 1]) {
                return String.valueOf(INITIALS.charAt(i));
            }
        }
        return "#";
    }
}
