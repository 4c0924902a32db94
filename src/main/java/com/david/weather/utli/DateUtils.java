/*
 * Formats and re-reads date text with SimpleDateFormat in the default locale; the pattern overload
 * builds both formatters and hands them to the formatter overload, and getDateDetail parses a time
 * and compares its calendar day with today's.
 */
package com.david.weather.utli;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Text that cannot be parsed is returned unchanged (null as "").
 */
public class DateUtils {

    public static String formatCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Re-formats time from one pattern to another, e.g. ("2020-05-01 08:30:00",
     * "yyyy-MM-dd HH:mm:ss", "HH:mm") gives "08:30".
     */
    public static String convertFormat(String time, String fromPattern, String toPattern) {
        return convertFormat(time, new SimpleDateFormat(fromPattern, Locale.getDefault()),
                new SimpleDateFormat(toPattern, Locale.getDefault()));
    }

    public static String convertFormat(String time, SimpleDateFormat from, SimpleDateFormat to) {
        if (time == null) {
            return "";
        }
        try {
            return to.format(from.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Day label of time relative to today: "昨天", "今天", "明天", otherwise the weekday ("周一"..."周日").
     */
    public static String getDateDetail(String time, SimpleDateFormat format) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Yesterday and tomorrow are shifted from now by Calendar.add, which rolls over month and
        // year ends, e.g. on 1 January yesterday falls on 31 December of the previous year.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        if (sameDay(day, today)) {
            return "今天";
        } else if (sameDay(day, yesterday)) {
            return "昨天";
        } else if (sameDay(day, tomorrow)) {
            return "明天";
        }
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday (2) maps to weeks[1],
        // 周一.
        return weeks[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Day of year alone repeats across years, so the year must match too; the time of day
        // plays no part.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
