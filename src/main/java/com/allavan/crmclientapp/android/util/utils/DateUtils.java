/*
 * Static date helpers that convert and format dates with SimpleDateFormat and turn a date into a
 * Chinese weekday name through Calendar. Each call creates its own formatter and Calendar, so no
 * formatter state is shared between calls or threads.
 */
package com.allavan.crmclientapp.android.util.utils;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 时间类型转换
     *
     * @param source
     * @param inputPattern
     * @param outputPattern
     * @return
     */
    public static String getDate(String source, String inputPattern, String outputPattern) {
        // Both formats use the default locale and time zone. A parse failure prints the stack
        // trace and returns "". Example: getDate("20170503", "yyyyMMdd", "yyyy-MM-dd") gives
        // "2017-05-03".
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
        String result = "";
        try {
            result = outputFormat.format(inputFormat.parse(source));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 长整型时间转换
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String getTime(long time, String pattern) {
        // The long is boxed and formatted as milliseconds since the epoch. Example: getTime(0,
        // "yyyy") gives "1970" in time zones at or east of UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }

    /**
     * 根据一个日期，返回是星期几的字符串
     *
     * @param sdate
     * @return
     */
    public static String getWeek(Date sdate) {
        Calendar c = Calendar.getInstance();
        c.setTime(sdate);
        // 1=星期日 7=星期六，其他类推
        String week = "";
        // Calendar numbers DAY_OF_WEEK from 1 (Sunday) to 7 (Saturday), so exactly one branch
        // matches. Example: 2017-05-03 gives 4, which is "星期三".
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "星期日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "星期六";
        }
        return week;
    }

    /**
     * 根据yyyyMMdd格式的日期，返回是周几的字符串
     */
    public static String getWeekday(String sdate) {

        // The pattern is fixed, so input must be yyyyMMdd. For example, "20170503" gives "周三",
        // while text that cannot be parsed returns "".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date sDate3 = null;
        try {
            sDate3 = format.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar c = Calendar.getInstance();
        // If parsing fails, an empty string has already been returned above.
        c.setTime(sDate3);
        // 1=星期日 7=星期六，其他类推
        String week = "";
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }

        return week;

    }

    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);//将long类型的时间戳转化成String类型的时间格式(2017/05/03 21:14:40)
        // The 24-hour HH field and the default time zone apply; for example, 9:14 PM local time
        // prints as "21:14".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(date);
    }
}
