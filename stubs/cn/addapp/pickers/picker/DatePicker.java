// Stand-in for AndroidPicker DatePicker: year/month(/day) wheels within a range in a dialog; the pick goes to the date listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Fills a year wheel from the range start to its end, then a month wheel and, in YEAR_MONTH_DAY
 * mode, a day wheel, each bounded by the range in its first and last year and month. Turning a
 * year or month wheel refills the wheels below it with their first entry and reports the turn to
 * the wheel listener. Submit passes zero-padded strings to the listener for the mode. A selection
 * that is unset or not in the list shows the first entry.
 */
public class DatePicker extends ConfirmPicker {

    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnYearMonthDayPickListener onYearMonthDayPickListener;
    private OnYearMonthPickListener onYearMonthPickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * Day 1 only fills the three-field setter; in YEAR_MONTH mode there is no day wheel, so it is
     * never read.
     */
    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onYearMonthDayPickListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        onYearMonthPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout wheels) {
        yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = addWheel(wheels);
        }
        fill(years, startYear, Math.max(startYear, endYear), "%04d");
        setWheelValues(yearWheel, years, years.indexOf(format("%04d", selectedYear)));
        fillMonths(selectedMonth);
        fillDays(selectedDay);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillMonths(-1);
            fillDays(-1);
            if (onWheelListener != null) {
                onWheelListener.onYearWheeled(newVal, years.get(newVal));
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillDays(-1);
            if (onWheelListener != null) {
                onWheelListener.onMonthWheeled(newVal, months.get(newVal));
            }
        });
        if (dayWheel != null) {
            dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newVal, days.get(newVal));
                }
            });
        }
    }

    private int year() {
        return Integer.parseInt(years.get(yearWheel.getValue()));
    }

    private int month() {
        return Integer.parseInt(months.get(monthWheel.getValue()));
    }

    private void fillMonths(int selected) {
        int year = year();
        int low = Math.max(1, year == startYear ? startMonth : 1);
        int high = Math.max(low, Math.min(12, year == endYear ? endMonth : 12));
        fill(months, low, high, "%02d");
        setWheelValues(monthWheel, months, months.indexOf(format("%02d", selected)));
    }

    private void fillDays(int selected) {
        if (dayWheel == null) {
            return;
        }
        int year = year();
        int month = month();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int low = Math.max(1, year == startYear && month == startMonth ? startDay : 1);
        int high = Math.max(low, Math.min(monthDays, year == endYear && month == endMonth ? endDay : monthDays));
        fill(days, low, high, "%02d");
        setWheelValues(dayWheel, days, days.indexOf(format("%02d", selected)));
    }

    private static void fill(List<String> values, int from, int to, String pattern) {
        values.clear();
        for (int i = from; i <= to; i++) {
            values.add(format(pattern, i));
        }
    }

    private static String format(String pattern, int value) {
        return String.format(Locale.US, pattern, value);
    }

    @Override
    protected void onSubmit() {
        String year = years.get(yearWheel.getValue());
        String month = months.get(monthWheel.getValue());
        if (mode == YEAR_MONTH_DAY && onYearMonthDayPickListener != null) {
            onYearMonthDayPickListener.onDatePicked(year, month, days.get(dayWheel.getValue()));
        } else if (mode == YEAR_MONTH && onYearMonthPickListener != null) {
            onYearMonthPickListener.onDatePicked(year, month);
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
