package com.galdalia.waitor.carbase.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's times and formats dates for display. The server sends times as
 * "yyyy-MM-dd HH:mm:ss" in local time. SimpleDateFormat is not thread-safe, so each call makes its
 * own.
 */
public class DateUtil {

    /** The server's time format. */
    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses a server time "yyyy-MM-dd HH:mm:ss". A string of digits only is taken as a Unix
     * timestamp in seconds. Returns null for null, empty or unparsable text; the callers catch the
     * failure that follows.
     */
    public static Date timeTranTimestamp(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        if (text.length() == 0) {
            return null;
        }
        // Digits only are seconds, e.g. "60" is 60000 ms after the epoch.
        if (text.matches("\\d+")) {
            try {
                return new Date(Long.parseLong(text) * 1000L);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Trailing text after a valid time is ignored, since DateFormat.parse reads only a prefix.
        return parse(SERVER_PATTERN, text);
    }

    /**
     * Parses time with the given pattern. If that fails, the server's own formats are tried, and
     * failing those the current time is returned, since the caller (the income list) formats the
     * result without a null check.
     */
    public static Date timeTranTimestamp(String pattern, String time) {
        // For null time the pattern is skipped and the server formats are tried.
        Date date = time == null ? null : parse(pattern, time.trim());
        if (date == null) {
            date = timeTranTimestamp(time);
        }
        // Never null. Unparsable text shows as the current time.
        return date == null ? new Date() : date;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; throws ParseException for null or other text.
     */
    public static Date convertStringToDate(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null date", 0);
        }
        // Locale.CHINA fixes digits and names whatever the device locale. The device's default
        // time zone is used, which is how the server's local times are read.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA);
        // Non-lenient, so "2024-02-30 10:00:00" fails instead of rolling into March.
        format.setLenient(false);
        return format.parse(time.trim());
    }

    /** "MM-dd", e.g. "05-01". */
    public static String getMonthDayStr(Date date) {
        return format("MM-dd", date);
    }

    /** "yyyy-MM-dd". */
    public static String getYearMonthDayStr(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /** "HH:mm", e.g. "16:00". */
    public static String getHourMinuteStr(Date date) {
        return format("HH:mm", date);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getFullFormalDateStr(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /** Date, weekday and time of a wash, e.g. "2024-05-01 星期三 10:00". */
    public static String getCarWashTimeFullStr(Calendar calendar) {
        return format("yyyy-MM-dd EEEE HH:mm", calendar.getTime());
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Same non-lenient rule. Any exception, not only ParseException, gives null.
            format.setLenient(false);
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        // date must not be null; SimpleDateFormat.format throws on null.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
