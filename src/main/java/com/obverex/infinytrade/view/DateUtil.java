package com.obverex.infinytrade.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Chart times are "yyyy/MM/dd HH:mm:ss", trading-session times "HH:mm:ss"
 * (or "HH:mm"), trading days "yyyyMMdd".
 */
public class DateUtil {

    public static final String DATE_TIME = "yyyy/MM/dd HH:mm:ss";
    public static final String TIME = "HH:mm:ss";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String format(long millis, String pattern) {
        return formatter(pattern).format(new Date(millis));
    }

    /**
     * The text is a timestamp in milliseconds.
     */
    public static String format(String millis, String pattern) {
        return format(Long.parseLong(millis.trim()), pattern);
    }

    /**
     * A timestamp in milliseconds or a "yyyy-MM-dd HH:mm:ss" text, shown in the pattern; any other
     * text is shown as it is.
     */
    public static String formatDate(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return time;
        }
        if (time.trim().matches("\\d+")) {
            return format(time, pattern);
        }
        return convertFormat(time, DEFAULT_PATTERN, pattern);
    }

    public static String formatNow(String pattern) {
        return formatter(pattern).format(new Date());
    }

    public static String getCurrentTime() {
        return formatNow(DEFAULT_PATTERN);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    /**
     * Reads the text in one pattern and writes it in another; text that does not fit the first
     * pattern is returned as it is.
     */
    public static String convertFormat(String time, String fromPattern, String toPattern) {
        try {
            return formatter(toPattern).format(formatter(fromPattern).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public static String reformat(String date, String pattern) {
        return convertFormat(date, pattern, pattern);
    }

    public static boolean isToday(Long millis) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Hours from start to end as a decimal text, e.g. "09:00" to "11:30" gives "2.5". A session
     * that passes midnight ("21:00" to "01:00") counts 24 hours on, giving "4.0".
     */
    public static String hoursBetween(String start, String end, String pattern) {
        try {
            SimpleDateFormat format = formatter(pattern);
            long diff = format.parse(end).getTime() - format.parse(start).getTime();
            if (diff < 0) {
                diff += 24L * 60 * 60 * 1000;
            }
            return String.valueOf(diff / (60.0 * 60 * 1000));
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * Seconds from start to end, both "HH:mm:ss".
     */
    public static long secondsBetween(String start, String end) {
        try {
            SimpleDateFormat format = formatter(TIME);
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whether the "HH:mm:ss" time lies in the session from start to end, ends included; a session
     * passing midnight wraps round.
     */
    public static boolean isBetween(String time, String start, String end) throws ParseException {
        SimpleDateFormat format = formatter(TIME);
        long t = format.parse(time).getTime();
        long s = format.parse(start).getTime();
        long e = format.parse(end).getTime();
        if (s <= e) {
            return t >= s && t <= e;
        }
        return t >= s || t <= e;
    }

    /**
     * A trading day "yyyyMMdd" and a time "HH:mm:ss" as one chart time "yyyy/MM/dd HH:mm:ss".
     */
    public static String combineDateTime(String day, String time) {
        return convertFormat(day, "yyyyMMdd", "yyyy/MM/dd") + " " + time;
    }

    /**
     * The chart time plus the interval in milliseconds.
     */
    public static String addInterval(String dateTime, long intervalMillis) {
        return format(toMillis(dateTime) + intervalMillis, DATE_TIME);
    }

    public static String getNextTime(String dateTime, long intervalMillis) {
        return addInterval(dateTime, intervalMillis);
    }

    public static long toMillis(String dateTime) {
        try {
            return formatter(DATE_TIME).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The chart time with its seconds set to 00.
     */
    public static String truncateToMinute(String dateTime) {
        long millis = toMillis(dateTime);
        return format(millis - millis % (60 * 1000), DATE_TIME);
    }

    public static String addMinute(String dateTime) {
        return addInterval(dateTime, 60 * 1000);
    }
}
