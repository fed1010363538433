/*
 * Sorts a string-keyed map's entries by the text of their values and logs the sorted list, with a
 * fixed prefix, through Logger.logObject.
 */
package com.ralrono.apartment.home.library.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MapLogger {

    /**
     * 根据value值排序
     * logSortedMap(map);
     */
    public static void logSortedMap(@org.jetbrains.annotations.NotNull final Map<String, Object> map) {
        // Copying the entries into a list lets them be sorted without touching the map.
        final List<Map.Entry<String, Object>> list = new ArrayList<>(map.entrySet());
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(final Object o1, final Object o2) {
                return compareEntries((Map.Entry) o1, (Map.Entry) o2);
            }

            public int compareEntries(final Map.Entry<String, Object> e1, final Map.Entry<String, Object> e2) {
                // Values compare as strings, so 10 sorts before 9, and a null value throws
                // NullPointerException.
                return (e1.getValue().toString().compareTo(e2.getValue().toString()));
            }
        });

        // Logs the entries in the sorted list order.
        Logger.logObject("xone1-1:" + list.toString());
    }

}
