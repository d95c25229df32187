package com.allavan.crmclientapp.android.util.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as the server sends them (epoch milliseconds as text) and as the screens show them.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * "2018-05-06 00:00:00" to its epoch milliseconds.
     */
    public static long dateToStamp(String dateTime) throws ParseException {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(dateTime).getTime();
    }

    /**
     * A message time to "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(String time) {
        return format(time, DATE_TIME);
    }

    /**
     * A profile birthday to "yyyy-MM-dd".
     */
    public static String formatUserInfoTime(String time) {
        return format(time, DATE);
    }

    /**
     * Epoch milliseconds are formatted with pattern; text that is already a date is kept.
     */
    private static String format(String time, String pattern) {
        if (time != null && time.matches("\\d+")) {
            return DateUtils.getTime(Long.parseLong(time), pattern);
        }
        return time;
    }
}
