/*
 * Calendar helpers built on the default Calendar and SimpleDateFormat, so results follow the
 * device's default time zone. Each getter for a current field reads its own Calendar instance, so
 * combining two getters near a boundary such as midnight can mix values from different moments.
 * getMonthGrid lays out a 6-by-7 month view using getDaysInMonth, getPreviousMonthDays and
 * isLeapYear. The remaining methods convert between millisecond timestamps, "yyyy-MM-dd HH:mm:ss"
 * text and compact digit strings, and compare days.
 */
package com.ralrono.apartment.home.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12; isToday and getDateKey rely
        // on this range.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonthSecond() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the same field as DAY_OF_MONTH, so this returns the same value as
        // getDayOfMonth.
        return calendar.get(Calendar.DATE);
    }

    public static int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // Uses Calendar numbering: 1 for Sunday through 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSecond() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.SECOND);
    }

    /**
     * Returns 42 day numbers in rows of seven, starting on Sunday. The leading cells hold the
     * previous month's last days, then come 1 to the month's length, then the next month starting
     * again at 1. Cells hold only day numbers, so callers tell months apart by position. Month
     * must be 1 to 12.
     */
    public static int[][] getMonthGrid(int year, int month) {
        Calendar dateOfToday = Calendar.getInstance();
        // Only the date is set; the time fields keep the current time, which does not affect the
        // day of week read next.
        dateOfToday.set(year, month - 1, 1);
        int[][] ret = new int[6][7];
        int dayOfWeekOf1stDayOfMonth = dateOfToday.get(Calendar.DAY_OF_WEEK);
        int maxDaysOfCurrentMonth = getDaysInMonth(year, month);
        int maxDaysOfLastMonth = getPreviousMonthDays(year, month);
        int nextMonthDayPointer = 1;
        int currentMonthDayPointer = 1;
        for (int i = 0; i < ret.length; i++) {
            for (int j = 0; j < ret[i].length; j++) {
                if (i == 0 && j < dayOfWeekOf1stDayOfMonth - 1) {
                    // Counts back from the previous month's end. For example, if the 1st is a
                    // Wednesday (DAY_OF_WEEK 4) and the previous month has 31 days, cells 0 to 2
                    // get 31 - 4 + 2 + j, that is 29, 30 and 31, and day 1 lands in cell 3.
                    ret[i][j] = maxDaysOfLastMonth - dayOfWeekOf1stDayOfMonth + 2 + j;
                } else {
                    if (currentMonthDayPointer <= maxDaysOfCurrentMonth) {
                        ret[i][j] = currentMonthDayPointer++;
                    } else {
                        ret[i][j] = nextMonthDayPointer++;
                    }
                }
            }
        }
        return ret;
    }

    public static int getPreviousMonthDays(int year, int month) {
        // January takes December of the previous year.
        return (month == 1) ? getDaysInMonth(year - 1, 12) : getDaysInMonth(year, month - 1);
    }

    /**
     * Returns -1 for any month outside 1 to 12.
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear(year) ? 29 : 28;
            default:
                return -1;
        }
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. So 100 is not a leap
        // year and 400 is.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    public static String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        // Fields are not zero-padded. The hour is Calendar.HOUR, the 12-hour value 0 to 11 with no
        // AM/PM marker, and the milliseconds follow a full-width slash.
        String datetime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH)
                + " " + calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND) + "／" + calendar.get(Calendar.MILLISECOND);
        return datetime;
    }

    /**
     * A null timestamp gives an empty string; the pattern is passed straight to SimpleDateFormat.
     */
    public static String formatMillis(Long millis, String stringFormat) {
        if (millis == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(stringFormat);
        return formatter.format(new Date(millis));

    }

    /**
     * 将"yyyyMMddHHmmss"格式的字符串格式化为"yyyy-MM-dd HH:mm:ss"
     *
     * @param dateString 日期字符串
     * @return 格式化后的字符串，长度不为14时原样返回
     */
    public static String formatCompactDateTime(String dateString) {
        if (dateString == null) {
            return "";
        }
        // Only the length is checked; the characters are not validated as digits.
        if (dateString.length() != 14) {
            return dateString;
        }
        return new StringBuffer().append(dateString.substring(0, 4)).append("-")
                .append(dateString.substring(4, 6)).append("-")
                .append(dateString.substring(6, 8)).append(" ")
                .append(dateString.substring(8, 10)).append(":")
                .append(dateString.substring(10, 12)).append(":")
                .append(dateString.substring(12, 14))
                .toString();
    }

    /**
     * 将"yyyyMMdd"开头的字符串格式化为"yyyy-MM-dd"
     *
     * @param dateString 日期字符串
     * @return 格式化后的字符串，长度小于8时原样返回
     */
    public static String formatCompactDate(String dateString) {
        if (dateString == null) {
            return "";
        }
        // Characters after the eighth are dropped.
        if (dateString.length() < 8) {
            return dateString;
        }
        return new StringBuffer().append(dateString.substring(0, 4)).append("-")
                .append(dateString.substring(4, 6)).append("-")
                .append(dateString.substring(6, 8))
                .toString();
    }

    /**
     * Returns null for empty input or text that does not parse, unlike parseDateTimeMillis, which
     * returns 0.
     */
    public static Long parseDateTime(String sdate) {
        if (TextUtils.isEmpty(sdate)) {
            return null;
        }
        Long milliseconds = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            milliseconds = sf.parse(sdate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    public static int daysBetween(Long smdate, Long bdate) {
        // Whole days by integer division, truncated toward zero: a 36-hour gap gives 1, and a
        // negative gap gives a negative count. Both arguments must be non-null because they are
        // unboxed.
        long between_days = (bdate - smdate) / (1000 * 3600 * 24);
        return (int) between_days;
    }

    public static boolean isSameDay(Long last, Long now) {

        // Compares the year, then the month, then the day, each formatted in the default time
        // zone, and returns false at the first difference.
        int sub = formatAsInt(now, "yyyy") - formatAsInt(last, "yyyy");
        if (sub != 0) {
            return false;
        }

        sub = formatAsInt(now, "MM") - formatAsInt(last, "MM");
        if (sub != 0) {
            return false;
        }

        sub = formatAsInt(now, "dd") - formatAsInt(last, "dd");

        return sub == 0;
    }

    public static boolean isToday(int year, int month, int day) {
        int sub = year - getYear();
        if (sub != 0) {
            return false;
        }

        sub = month - getMonth();
        if (sub != 0) {
            return false;
        }

        sub = day - getDayOfMonth();

        return sub == 0;
    }

    public static boolean isWithinDaysFromNow(int year, int month, int day) {
        Long now = System.currentTimeMillis();
        // Builds the target from the given date with the current hour and minute and second 59. If
        // parsing fails the value is 0, which makes the difference negative and the result false.
        Long past = parseDateTimeMillis(year + "-" + month + "-" + day + " " + getHourOfDay() + ":" + getMinute() + ":59");
        Long sub = past - now;
        if (sub < 0) {
            return false;
        }
        int between = daysBetween(now, past);
        // Because daysBetween truncates, a target 7.5 days ahead counts as 7 and returns true,
        // while any target already in the past returned false above.
        return between <= 7 ? true : false;
    }

    public static int formatAsInt(long date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String strInt = formatter.format(new Date(date));
        int ret = 0;
        try {
            // Parses the formatted digits; for example, pattern MM gives "09" and then 9.
            ret = Integer.valueOf(strInt);
        } catch (Error error) {

        }
        return ret;
    }

    public static final int getDateKey() {
        // For months 1 to 12 and days 1 to 31, each calendar day gets a distinct key and later
        // days get larger keys. For example, year 10, month 2, day 3 gives (310 + 2) * 31 + 3 =
        // 9675.
        return (getYear() * 31 + getMonth()) * 31 + getDayOfMonth();
    }

    public static String formatTimestamp(long timestamp) {
        // Produces the 14-character form that formatCompactDateTime expands.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(timestamp));
    }

    /**
     * 获取毫秒时间戳
     */
    public static long parseDateTimeMillis(String sdate) {
        // Returns 0 for empty input or a parse failure, where parseDateTime returns null.
        if (TextUtils.isEmpty(sdate)) {
            return 0;
        }
        long time = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time = sf.parse(sdate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
