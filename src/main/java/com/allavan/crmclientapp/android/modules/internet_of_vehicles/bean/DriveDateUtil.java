/*
 * Builds Monday-to-Sunday week ranges as yyyy-MM-dd strings for the current month up to today and
 * for the whole previous month, and offers smaller date helpers. getWeekLists calls getWeekList
 * once per month. getWeekList walks the month day by day through the recursive getWeekBeginAndEnd,
 * which groups days into WeekRange entries keyed by week number and closes each week after a
 * Sunday. The combined list, newest week first, is then tidied so that a partial week starting on
 * the 1st joins the entry after it. The remaining helpers find the latest Monday–Sunday week
 * ending on or before today and month-end dates, and only format uses the shared static formatter.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean;

import com.d.b.a_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * desc:日期工具类
 */

public class DriveDateUtil {

    /**
     * Shared yyyy-MM-dd formatter behind format, and so behind every WeekBean string; it uses the
     * default locale.
     */
    private static DateFormat datafFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 设置日期为当前时间，每周的开始日期===>结束日期
     */
    public static List<WeekBean> getWeekLists() {
        // Before the merge pass, the list holds the current month's weeks newest first, followed
        // by the previous month's weeks newest first.
        List<WeekBean> mListWeek = new ArrayList<>();
        {
            Calendar monthStartCalendar = Calendar.getInstance();
            monthStartCalendar.set(Calendar.DAY_OF_MONTH,0);
            monthStartCalendar.getTime();
            // Calendar.MONTH is 0-based, with January as 0; the loop below relies on this when it
            // steps back a month.
            int currYear = Calendar.getInstance().get(Calendar.YEAR);
            int currMonth = Calendar.getInstance().get(Calendar.MONTH);
            Date currDate = Calendar.getInstance().getTime();
            mListWeek.addAll(getWeekList(currDate));
            // Runs once and adds exactly one earlier month; from January it wraps to December (11)
            // of the previous year.
            for(int i = 0;i<1;i++){
                if(currMonth == 0){
                    currMonth = 11;
                    currYear = currYear - 1;
                }else{
                    currMonth = currMonth - 1;
                }
                // getDateLastDay takes the 0-based month. Passing that month's last day makes
                // getWeekList cover the whole month instead of stopping at today.
                Date lastMonthDate = DriveDateUtil.getDateLastDay(""+currYear,""+currMonth);
                mListWeek.addAll(getWeekList(lastMonthDate));
            }


        }


            // 从1日开始的不完整周并入下一条
            for (int i = 0; i < mListWeek.size(); i++) {
                // The first and last entries are never merged: index 0 is the newest week, and the
                // last entry has no following entry to absorb it.
                if (i != 0) {
                    if (i != mListWeek.size() - 1) {
                        // In yyyy-MM-dd form, a start ending in 01 can only be a 1st. An end
                        // ending in 07 means the week ran from Monday the 1st to Sunday the 7th,
                        // so it is already complete.
                        if (mListWeek.get(i).getStartTime().endsWith("01")) {
                            if (!mListWeek.get(i).getEndTime().endsWith("07")) {
                                // Example: a month whose 1st is a Friday yields an entry from -01
                                // to -03. The next entry, the prior month's last week starting on
                                // a Monday, takes -03 as its end. The partial entry is then
                                // removed, and i-- re-checks the index that now holds the
                                // following item.
                                mListWeek.get(i + 1).setEndTime(mListWeek.get(i).getEndTime());
                                mListWeek.remove(i);
                                i--;
                            }
                        }
                    }
                }
            }

        return mListWeek;
    }

    /**
     * Covers currDate's month from its 1st up to currDate itself. The stop test in
     * getWeekBeginAndEnd matches currDate exactly, which works because every stepped date keeps
     * currDate's time of day.
     */
    public static List<WeekBean> getWeekList(Date currDate) {
        List<WeekBean> mListWeek = new ArrayList<>();
        Date monthStart = firstMonthDate(currDate);
        Map<Integer, WeekRange> beforeORafterMap = new HashMap<>();
        // Week numbering starts at 1 on the 1st of the month, and the recursion fills this map in
        // place.
        getWeekBeginAndEnd(1, monthStart, beforeORafterMap, currDate);
        // Each key becomes one WeekBean. The list is reversed below so that, with keys visited in
        // ascending order, the latest week comes first.
        Iterator<Integer> iterator = beforeORafterMap.keySet().iterator();
        while (iterator.hasNext()) {
            int key = iterator.next();
            WeekRange weekRange = beforeORafterMap.get(key);
            WeekBean weekBean=new WeekBean();
            weekBean.setEndTime(format(weekRange.end));
            weekBean.setStartTime(format(weekRange.begin));
            mListWeek.add(weekBean);
            System.out.println(String.format("第%d周,开始日期：%s,结束日期：%s", key, format(weekRange.getBegin()), format(weekRange.getEnd())));
        }
        Collections.reverse(mListWeek);
        return mListWeek;
    }

    //method to get first date of month

    public static Date firstMonthDate(Date d) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(d);

        // Only the day changes; the time of day from d is kept, and the equality checks in
        // getWeekBeginAndEnd depend on that.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));

        return cal.getTime();

    }

    //method to get last date of month

    public static Date lastMonthDate(Date d) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(d);

        // getActualMaximum gives 28 to 31 depending on the month and leap year; d's time of day is
        // again kept.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        return cal.getTime();

    }

    //method to get weekOfDay .week from 0-6

    public static int week(Date d) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(d);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this returns 0 for Sunday through 6
        // for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;

    }

    //method to get next date

    public static Date nextDate(Date d) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(d);

        // Adding to DAY_OF_MONTH rolls over into the next month or year, so the last day of
        // December becomes the 1st of January.
        cal.add(Calendar.DAY_OF_MONTH, 1);

        return cal.getTime();

    }

    //method to collect each week's begin and end date, day by day from start until firstDate or the month's last day

    public static void getWeekBeginAndEnd(int weekno, Date start, Map<Integer,
            WeekRange> weekrange, Date firstDate) {

        // Each call handles one day and recurses to the next, so a month takes at most 31 nested
        // calls. lastDate is derived from start, which keeps the walk inside the month it began
        // in.
        Date lastDate = lastMonthDate(start);
        a_2.e(start+"第一天"+firstDate+"结束日期");

        int dayno = week(start);
        if (weekrange == null) {
            WeekRange range = new WeekRange(start, start);
            weekrange = new HashMap<Integer, WeekRange>();
            weekrange.put(weekno, range);
        } else {
            // The first day seen for a week number sets that week's begin. Every later day of the
            // same week overwrites end, so end is the last day visited.
            WeekRange range = weekrange.get(weekno);
            if (range == null) {
                range = new WeekRange(start);
            }
            range.setEnd(start);
            weekrange.put(weekno, range);
        }
        // Stops on reaching firstDate or the month's last day, whichever comes first. Both tests
        // are exact Date equality, including the time of day.
        if (start.equals(firstDate) || start.equals(lastDate)) {
            return;
        } else {
            // Sunday (0) closes its week after being recorded, so the following Monday opens a new
            // number. For a month starting on a Friday, week 1 is the 1st to the 3rd and week 2 is
            // the 4th to the 10th.
            if (dayno == 0) {
                weekno++;
            }
            Date next = nextDate(start);
            getWeekBeginAndEnd(weekno, next, weekrange,firstDate);
        }
    }

    /**
     * Holds one week's first and last day; the one-argument constructor leaves end null until
     * setEnd is called.
     */
    static class WeekRange {

        Date begin;

        Date end;

        public WeekRange(Date begin) {

            this.begin = begin;

        }

        public WeekRange(Date begin, Date end) {

            this.begin = begin;
            this.end = end;

        }

        public Date getBegin() {
            return begin;
        }

        public void setBegin(Date begin) {
            this.begin = begin;
        }

        public Date getEnd() {
            return end;
        }

        public void setEnd(Date end) {
            this.end = end;
        }

    }

    /**
     * Formats through the shared static formatter as yyyy-MM-dd.
     */
    public static String format(Date date) {
        return datafFormat.format(date);
    }


    /**
     * Returns the last day of a month given as strings, with a 0-based month (0 = January) and the
     * current time of day. Non-numeric input throws NumberFormatException.
     */
    public static Date getDateLastDay(String year,String month) {
        Calendar calendar = Calendar.getInstance();
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        calendar.set(Calendar.YEAR,y);
        calendar.set(Calendar.MONTH,m);
        // The day is set to 1 before the maximum is taken, so a current day such as the 31st
        // cannot roll a shorter target month into the next one.
        calendar.set(Calendar.DATE,1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DATE,lastDay);
        return calendar.getTime();
    }

    /**
     * Returns the day offset from today back to the most recent Sunday: Monday gives -1, Saturday
     * gives -6, and Sunday gives 0 (today itself).
     */
    public static int getLastNum() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int i = 0;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {   //获取指定日期转换成星期几
            case 2:
                i = -1;
                break;
            case 3:
                i = -2;
                break;
            case 4:
                i = -3;
                break;
            case 5:
                i = -4;
                break;
            case 6:
                i = -5;
                break;
            case 7:
                i = -6;

                break;
            case 1:
                i = 0;

                break;
        }
        return i;
    }

    /**
     * Formats today shifted by num days as yyyy-MM-dd, building a new formatter on each call; a
     * negative num goes back in time.
     */
    public static String getweek(int num) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, num);
        Date monday = calendar.getTime();
        return simpleDateFormat.format(monday);
    }


    /**
     * When today is a Wednesday, getLastNum is -3. This then returns the Monday nine days back,
     * and getWeekEdnDay returns the Sunday three days back: the latest Monday–Sunday week whose
     * Sunday is today or earlier.
     */
    public static String getWeekStartDay() {
        return getweek(getLastNum()-6);
    }

    public static String getWeekEdnDay() {
        return getweek(getLastNum());
    }

    /**
     * Unlike getDateLastDay, month here is 1-based (1 = January) and the result is a yyyy-MM-dd
     * string. Setting the day to 1 first stops a long current day from spilling into the next
     * month, so month 2 of a leap year gives day 29.
     */
    public static String  getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String endDay = sdf.format(cal.getTime());
        return endDay;
    }
}
