/*
 * Checks DateUtil's calendar arithmetic: whether two instants fall on the same local day, how a
 * month grid is padded with days of the neighbouring months, and how many days a month has.
 */
package com.ralrono.apartment.home.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** The once-a-day rule of the home promo dialog rests on isSameDay. */
public class DateUtilTest {

    /**
     * month is 1-based and becomes Calendar's 0-based month. clear() zeroes the minutes, seconds
     * and milliseconds, and the time is read in the local time zone.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void sameDayOnlyWhenYearMonthAndDayAllMatch() {
        assertTrue(DateUtil.isSameDay(at(2026, 12, 15, 1), at(2026, 12, 15, 23)));
        // Only one hour apart, but on different days, so the result is false.
        assertFalse(DateUtil.isSameDay(at(2026, 12, 15, 23), at(2026, 12, 16, 0)));
        assertFalse(DateUtil.isSameDay(at(2025, 12, 15, 9), at(2026, 12, 15, 9)));
        assertFalse(DateUtil.isSameDay(at(2026, 11, 15, 9), at(2026, 12, 15, 9)));
    }

    @Test
    public void monthGridFillsFromThePreviousAndNextMonths() {
        // March 1, 2024 falls in column 5, so the grid starts its weeks on Sunday. Row 0 is
        // February 25 to March 2, and row 5 ends on Saturday, April 6.
        int[][] grid = DateUtil.getMonthGrid(2024, 3);
        assertEquals(25, grid[0][0]);
        assertEquals(1, grid[0][5]);
        assertEquals(6, grid[5][6]);
        // 2024 is a leap year, so February has 29 days.
        assertEquals(29, DateUtil.getDaysInMonth(2024, 2));
    }
}
