/*
 * Shows a vehicle's driving statistics for a chosen week or a chosen month, and lets the user
 * switch between the two. Tapping the date row offers a week or a month choice. The week choice
 * opens a bottom popup with a scrollable 36-month calendar, where tapping a day highlights its
 * Monday-to-Sunday week, even across two months. The month choice opens a year-month wheel picker.
 * Both paths write the shared range fields (weekStartDay, weekEndDay, startTime, endTime,
 * startMonth, endMonth, isMonthMode) and then call requestData, which hands them to
 * DrivePresenter. showDriveData writes a result into the statistic labels.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.picker.DatePicker;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseFragment;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.adapter.DriveSelectAdapter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.presenter.DrivePresenter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.adapter.MonthAdapter;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.BackPressCallBack;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.DriveBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.DriveDateUtil;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.DriveSelectBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.entity.DateEntity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.calendar.entity.MonthEntity;
import com.allavan.crmclientapp.android.util.utils.DateUtil;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.StatusBarUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;

/**
 * Statistics screen that also answers back presses, closing the week popup first, and receives
 * calendar cell taps through onMonthClick.
 */
public class DriveFragment extends BaseFragment implements BackPressCallBack, MonthAdapter.OnMonthClickListener {

    @BindView(R.id.drive_partent_ll)
    LinearLayout drivePartentLl;
    @BindView(R.id.speed_up_times_tv)
    TextView speedUpTimesTv;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.brake_times_tv)
    TextView brakeTimesTv;
    @BindView(R.id.turn_times_tv)
    TextView turnTimesTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.drive_time_tv)
    TextView driveTimeTv;
    @BindView(R.id.oil_wear_tv)
    TextView oilWearTv;
    @BindView(R.id.stop_time_tv)
    TextView stopTimeTv;
    @BindView(R.id.times_tv)
    TextView timesTv;
    @BindView(R.id.date_pick_ll)
    LinearLayout datePickLl;
    @BindView(R.id.pick_date_tv)
    TextView pickDateTv;
    /**
     * Filled in by initCalendar; year and month are overwritten on each loop pass, so afterwards
     * they describe the oldest month built, not today.
     */
    private int year, month, day;

    /**
     * Shared Calendar; initCalendar moves it back one month per month built, so after that call it
     * no longer holds the current date.
     */
    private Calendar calendar;
    private PopupWindow popupWindow;
    /**
     * Week range as timestamp strings taken at 00:00:00 of the first and last day. Both are
     * emptied when a month is picked, which tells the confirm button there is no week to send.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Month range as year and month text joined; if the picker gives year 2024 and month 05, both
     * hold 202405. Both are emptied when a week is confirmed.
     */
    private String startMonth = "";
    private String endMonth = "";
    /**
     * Sent as the vin parameter with every request; copied from MainApplicaton.userAccount in
     * initData.
     */
    private String vin;
    /**
     * First and last day of the shown range as year-month-day text, read by showDateRange. Days
     * taken from calendar cell numbers are not zero-padded, for example 2024-5-6.
     */
    private String weekStartDay = "";
    private String weekEndDay = "";
    /**
     * Views of the week popup, looked up again on each initPopupWindow call.
     */
    private TextView cancelTv;
    private TextView confirmTv;
    private ImageView nextYearIm;
    private ImageView previousYearIm;
    private TextView yearTv;
    private RecyclerView calendarRv;
    /**
     * Day of month when initCalendar ran; it flags today's cell and bounds the blocked weeks of
     * the current month.
     */
    private int today;
    /**
     * Adapter over months; onMonthClick and clearMarkedDays tell it which month rows to redraw.
     */
    private MonthAdapter calendarAdapter;
    /**
     * Year shown in the popup header; the year arrows step it, and scrolling resets it from the
     * first visible month.
     */
    private int currentYear;
    /**
     * Layout root kept by onCreateView; the week popup is shown at its bottom.
     */
    private View rootView;
    private boolean monthFlag = false;
    private String isMonthMode = "0"; //传给接口的，是否为月报，0为否，1为是
    private String yearText = "";  //月报选择器的年份
    private String monthText = ""; //月报选择器的月份


    /**
     * Delegates to newPresenter, which returns a fresh DrivePresenter; requestData later casts
     * getPresenter() to that type.
     */
    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drive;
    }

    /**
     * Startup sequence: it sizes the status spacer, wires the date row, and loads the current week
     * before building the calendar. The first request therefore uses the week ends from
     * DriveDateUtil, not anything from the calendar model.
     */
    @Override
    protected void initData() {
        vin = MainApplicaton.userAccount;
        // The spacer view takes the status bar's height so the content below starts beneath the
        // bar.
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        int height = StatusBarUtil.getStatusHeight(activity);
        params.height = height;
        statusView.setLayoutParams(params);
        calendar = Calendar.getInstance();
        // The list always holds the week entry first and the month entry second, so position 0
        // opens the week popup and any other position opens the month picker.
        datePickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DriveSelectBean> datas = new ArrayList<>();
                DriveSelectBean weekSelectBean = new DriveSelectBean();
                weekSelectBean.setText("查看周报");
                DriveSelectBean monthSelectBean = new DriveSelectBean();
                monthSelectBean.setText("查看月报");
                datas.add(weekSelectBean);
                datas.add(monthSelectBean);
                DriveSelectAdapter driveSelectAdapter = new DriveSelectAdapter(datas);
                DialogUtil.showListPop(activity, drivePartentLl, driveSelectAdapter, (dialog, position) -> {
                    if (position == 0) {
                        showWeekPopup();
                    } else {
                       showMonthPicker();
                    }
                });

            }
        });
        // The current week's ends as text; they seed both the label and the first request.
        weekStartDay = DriveDateUtil.getWeekStartDay();
        weekEndDay = DriveDateUtil.getWeekEdnDay();
        showDateRange();
        // Both ends use midnight of their day. If parsing throws, the fields stay empty and the
        // first request goes out with empty times.
        try {
            startTime = DateUtil.dateToStamp(weekStartDay + " 00:00:00") + "";
            endTime = DateUtil.dateToStamp(weekEndDay + " 00:00:00") + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        requestData();
        // Builds the 36 month rows once; every later popup reuses this list.
        initCalendar();

    }

    /**
     * Writes the label as start至end with dashes turned into slashes, so 2024-05-06 and 2024-05-12
     * become 2024/05/06至2024/05/12. Nothing changes when the check on weekStartDay returns true.
     */
    private void showDateRange() {
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(weekStartDay)) {
            setTextOrDefault(pickDateTv, weekStartDay.replaceAll("-", "/") + "至" + weekEndDay.replaceAll("-", "/"));
        }
    }

    /**
     * Opens the week calendar. A new popup and new views are built on each call, so the listeners
     * below attach to the fresh views. The window behind stays dimmed to 0.3 alpha until
     * dismissal.
     */
    private void showWeekPopup() {
        initPopupWindow();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_bottom_anim_style);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpha(0.3f, activity);
        // Any dismissal, whether from cancel, confirm or backPress, resets the scroll row and the
        // selection state. It also clears the highlighted days when some were changed, so the next
        // open starts without a highlight.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1, activity);
                // 35 is the row of the current month, the one initPopupWindow scrolls to on the
                // next open.
                currentPage = 35;
                currentYear = calendar.get(Calendar.YEAR);
                selectedMonthIndex = -1;
                selectedRow = -1;
                if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(changedRows) || changedRows.size() <= 0) {
                    return;
                }
                clearMarkedDays();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Confirm sends the week already stored by onMonthClick. Switching to week mode only needs
        // the month fields emptied before requestData. Dismissing afterwards clears the highlight
        // but keeps weekStartDay and weekEndDay for the label.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty when, for example, a month was picked and no week has been tapped since,
                // so there is nothing to send.
                if (startTime.isEmpty()) {
                    popupWindow.dismiss();
                    return;
                }
                isMonthMode = "0";
                startMonth = "";
                endMonth = "";
                requestData();
                popupWindow.dismiss();
                showDateRange();
            }
        });
        // Jumps 12 month rows forward and raises the header year by one; from row 20 it goes to
        // row 32.
        nextYearIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = currentPage + 12;
                updateYearArrows(currentPage);
                scrollToRow(currentPage);
                currentYear++;
                yearTv.setText(currentYear + "年");
            }
        });
        // Mirror of the next arrow: 12 rows back and the header year down by one.
        previousYearIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = currentPage - 12;
                updateYearArrows(currentPage);
                scrollToRow(currentPage);
                currentYear--;
                yearTv.setText(currentYear + "年");
            }
        });
        // When scrolling settles, the first visible month becomes currentPage, and its year drives
        // the header and the arrows. This keeps the arrows right after manual scrolling as well as
        // after taps.
        calendarRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = null;
                RecyclerView.LayoutManager rvLayoutManager = recyclerView.getLayoutManager();
                if (rvLayoutManager instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) rvLayoutManager;
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    int firstItemVisible = layoutManager.findFirstVisibleItemPosition();
                    currentPage = firstItemVisible;
                    com.d.b.a_2.e(lastItemPosition + "-------最后一个可见" + firstItemVisible + "-----最开始一个可见");
                    yearTv.setText(months.get(currentPage).getYear() + "年");
                    updateYearArrows(currentPage);
                    currentYear = months.get(currentPage).getYear();
                }
            }
        });

    }

    /**
     * With rows 0..35, next is visible for rows 0..24 and previous for rows 12..35. Row 35 shows
     * only previous, row 5 only next, and row 20 both.
     */
    private void updateYearArrows(int currentPage) {
        if (currentPage <= 24) {
            nextYearIm.setVisibility(View.VISIBLE);
        } else {
            nextYearIm.setVisibility(View.INVISIBLE);
        }
        if (currentPage < 12) {
            previousYearIm.setVisibility(View.INVISIBLE);
        } else {
            previousYearIm.setVisibility(View.VISIBLE);
        }
    }

    private void scrollToRow(int currentPage) {
        calendarRv.scrollToPosition(currentPage);
    }

    /**
     * Opens a year-month wheel from the same month three years back up to the current month, with
     * the current month preselected. A pick switches to month mode: the month fields carry the
     * choice, the timestamps are emptied, and weekStartDay and weekEndDay get the month's first
     * and last shown day for the label.
     */
    public void showMonthPicker() {
        DatePicker picker = new DatePicker(activity,1);
        picker.setCanLoop(true);//不禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        Calendar calendar1 = Calendar.getInstance();
        int currentYear = calendar1.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), so 1 is added for the picker.
        int currentMonth = calendar1.get(Calendar.MONTH) + 1;
        int currentDay = calendar1.get(Calendar.DAY_OF_MONTH);
        picker.setRangeEnd(currentYear, currentMonth, 1);//结束的时间
        picker.setSelectedItem(currentYear, currentMonth);//设置默认选中的时间
        picker.setRangeStart(currentYear - 3, currentMonth, 1);  //开始时间
        yearText = currentYear + "";
        // Pads the current month to two digits, so 3 becomes 03; only single-digit months have
        // length 1.
        if ((currentMonth + "").length() == 1) {
            monthText = "0" + currentMonth;
        } else {
            monthText = currentMonth + "";
        }
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(UIUtils.getColor(R.color.base_black));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Both ends are the same month, so the request covers exactly one month.
                startMonth = year + month;
                endMonth = year + month;
                Calendar currentCalendar = Calendar.getInstance();
                String currentMonthText;
                // Builds the current month as two-digit text, as above, so it can be compared with
                // the picked month string.
                if (currentCalendar.get(Calendar.MONTH) + 1 < 10) {
                    currentMonthText = "0" + (currentCalendar.get(Calendar.MONTH) + 1);
                } else {
                    currentMonthText = (currentCalendar.get(Calendar.MONTH) + 1) + "";
                }
                // For the current month the range ends today, without zero padding of the day:
                // picking it on the 7th gives an end ending in -7. Earlier months end on the day
                // DriveDateUtil.getLastDayOfMonth returns.
                if (year.equals(currentCalendar.get(Calendar.YEAR) + "") && month.equals(currentMonthText)) {

                    //选中当前月份(截止当前日期)
                    weekEndDay = year + "-" + month + "-" + currentCalendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    //选中当前月份之前的日期
                    weekEndDay = DriveDateUtil.getLastDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));
                }

                // First day of the picked month, with a fixed 01 day.
                weekStartDay = year + "-" + month + "-" + "01";
                // 1 marks a month request for the isMonth parameter; with the timestamps emptied,
                // only the month fields carry the range.
                isMonthMode = "1";
                startTime = "";
                endTime = "";
                requestData();
                showDateRange();
            }
        });
        picker.show();

        View titleView = picker.getTitleView();
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextSize(16);
        }
        picker.setTitleText("选择查看周期");
        picker.getSubmitButton().setTextColor(activity.getResources().getColor(R.color.color_177BDE));
    }


    /**
     * Sends the current range through the presenter. Week mode sends startTime and endTime with
     * empty month fields and isMonth 0; month mode sends the reverse with 1. The fields are read
     * at call time, so callers must set them first.
     */
    private void requestData() {
        // When the check on vin returns true, a toast is shown and no request is sent.
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(vin)) {
            T.showToastSafe("vin不能为空");
            return;
        }
        com.d.b.a_2.e(startTime + "---开始时间" + endTime + "结束时间" + startMonth + "开始月" + endMonth + "结束月");
        // TreeMap iterates keys in String order (endMonth, endTime, isMonth, startMonth,
        // startTime, vin), so the presenter receives them in that fixed order.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("vin", vin);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("isMonth", isMonthMode);
        map.put("startMonth", startMonth);
        map.put("endMonth", endMonth);
        ((DrivePresenter) getPresenter()).loadDriveData(map);
    }
    /**
     * Keeps the inflated root so showWeekPopup has a view to anchor the popup to.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        return rootView;
    }

    /**
     * Returns a new DrivePresenter each time it is called.
     */
    protected DrivePresenter newPresenter(CompositeSubscription presenterArgs) {
        return new DrivePresenter();
    }

    /**
     * 设置屏幕透明度
     */
    public void setWindowAlpha(float bgAlpha, Activity activity) {
        // Changes the alpha of the whole activity window; 0.3 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Fills the statistic labels from the response result; a null response or result leaves the
     * previous values on screen. Counts get the 次 suffix, drive and stop time get h, and mileage,
     * speed and fuel are shown as given.
     */
    public void showDriveData(DriveBean responseBean) {
        if (responseBean != null && responseBean.getResult() != null) {
            setTextWithUnit(brakeTimesTv, responseBean.getResult().getHarshDecelerationTimes(), "次");
            setTextWithUnit(speedUpTimesTv, responseBean.getResult().getHarshAccelerationTimes(), "次");
            setTextWithUnit(turnTimesTv, responseBean.getResult().getHarshTurnTimes(), "次");
            setTextOrDefault(distanceTv, responseBean.getResult().getMileage());

            setTextOrDefault(speedTv, responseBean.getResult().getAvgSpeed());

            setTextWithUnit(driveTimeTv, responseBean.getResult().getAllmintues(), "h");
            setTextOrDefault(oilWearTv, responseBean.getResult().getAverageFuelConsumed());
            setTextWithUnit(stopTimeTv, responseBean.getResult().getAutoBrakeTimes(), "h");
            setTextWithUnit(timesTv, responseBean.getResult().getDriverAttentionTimes(), "次");
        }
    }

    /**
     * Shows the text as is, or --- when the check on text returns true.
     */
    private void setTextOrDefault(TextView part, String text) {
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(text)) {
            part.setText(text);
        } else {
            part.setText("---");
        }
    }

    /**
     * Like setTextOrDefault but keeps the unit either way: 12 with h gives 12h, and a value that
     * fails the check gives ---h.
     */
    private void setTextWithUnit(TextView part, String text, String unit) {
        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(text)) {
            part.setText(text + unit);
        } else {
            part.setText("---" + unit);
        }

    }

    /**
     * On back, closes an open week popup and returns false; otherwise returns true. Setting
     * popupWindow to null is harmless because showWeekPopup builds a new one on every open.
     */
    @Override
    public boolean backPress() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return false;
        }
        return true;
    }

    /**
     * Calendar model with one MonthEntity per month, oldest first after the reverse in
     * initCalendar, so index 35 is the current month. Each list holds the leading padding cells,
     * then one cell per day, laid out seven per row starting on Monday.
     */
    private List<MonthEntity> months = new ArrayList<>();
    /**
     * selectedRow holds the cell index of the last tapped cell and selectedMonthIndex its month
     * index; -1 means nothing is selected. Together they make a repeat tap on the same cell do
     * nothing.
     */
    private int selectedRow = -1;
    private int selectedMonthIndex = -1;
    /**
     * Month indices whose cells the last selection retyped; clearMarkedDays resets exactly these
     * and then empties the list.
     */
    private List<Integer> changedRows = new ArrayList<>();
    /**
     * Tells onMonthClick that an earlier highlight must be cleared before a new one is drawn.
     */
    private boolean hasSelection;
    /**
     * Gets one entry per highlighted cell and is emptied at each new selection.
     */
    private List<Integer> markedDays = new ArrayList<>();
    /**
     * Row index driven by the year arrows and by scrolling. 35 is the row of the current month, the
     * last of the 36 months built.
     */
    private int currentPage = 35;

    /**
     * Builds 36 months, counting back from the current one. Cell types are 1 for leading padding,
     * 0 for a selectable day, and 4 for a day in or after the current week, which cannot be
     * picked. onMonthClick later uses types 5 to 8 for highlights.
     */
    private void initCalendar() {
        year = calendar.get(Calendar.YEAR);
        currentYear = year;
        month = calendar.get(Calendar.MONTH);//注意Calendar对象默认一月为0
        day = calendar.get(Calendar.DAY_OF_MONTH);
        today = day;
        // Starting on day 1 lets DAY_OF_WEEK give the weekday of the first day for every month,
        // since adding -1 month keeps day 1.
        calendar.set(year, month, 1);//设置时间为当前年当前月一号
        for (int i = 0; i < 36; i++) {  //往前取的是36个月
            List<DateEntity> dates = new ArrayList<>();
            MonthEntity monthEntity = new MonthEntity();
            int actualMaximum = calendar
                    .getActualMaximum(Calendar.DAY_OF_MONTH);
            // Converts Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) into a
            // Monday-first count of padding cells: Monday gives 0, Wednesday 2 and Sunday 6.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == 1) {
                dayOfWeek = 6;
            } else {
                dayOfWeek = dayOfWeek - 2;
            }
            for (int j = 0; j < dayOfWeek; j++) {
                DateEntity dateEntity = new DateEntity();
                dateEntity.setType(1);
                dates.add(dateEntity);
            }
            // startDay is the padding count, so day j sits at list index startDay + j - 1.
            int startDay = dates.size();
            for (int j = 1; j <= actualMaximum; j++) {
                DateEntity dateEntity = new DateEntity();
                // Only the current month (i is 0 before the reverse) has blocked days; earlier
                // months are fully selectable.
                if (i == 0) {
                    // today + startDay is today's 1-based position in the grid; a value of at most
                    // 7 puts today in the first row, so the whole month is blocked.
                    if (today + startDay <= 7) {
                        dateEntity.setType(4);
                    } else if ((today + startDay) % 7 == 0) {
                        if (j <= today - 7) {
                            dateEntity.setType(0);
                        } else {
                            dateEntity.setType(4);
                        }
                    } else {
                        // Otherwise today - (today + startDay) % 7 is the last day of the row
                        // before today. With 2 padding cells and today the 15th, 17 % 7 is 3, so
                        // days 1 to 12 stay open and the 13th, which starts today's row, is
                        // blocked onward.
                        if (j <= today - (today + startDay) % 7) {
                            dateEntity.setType(0);
                        } else {
                            dateEntity.setType(4);
                        }
                    }
                } else {
                    dateEntity.setType(0);
                }
                if (i == 0 && today == j) {
                    dateEntity.setDate(j);
                    dateEntity.setToday(true);
                } else {
                    dateEntity.setDate(j);
                }
                // parentPos records i, the distance back from the current month. After the reverse
                // this equals months.size() - 1 minus the list index, the same mirror onMonthClick
                // applies to its row argument.
                dateEntity.setParentPos(i);
                dates.add(dateEntity);
            }
            // The month is made 1-based here for the title and entity, so zero-based 4 becomes 5.
            year = calendar.get(Calendar.YEAR);
            month = (calendar.get(Calendar.MONTH) + 1);
            monthEntity.setTitle(year + "年" + month + "月");
            monthEntity.setYear(year);
            monthEntity.setMonth(month);
            monthEntity.setList(dates);
            months.add(monthEntity);
            // Steps back one month for the next pass; the loop leaves calendar 36 months before
            // the current month.
            calendar.add(Calendar.MONTH, -1);
        }
        // Reversed so index 0 is the oldest month and index 35 the current one.
        Collections.reverse(months);
    }

    /**
     * Inflates a new popup layout, binds its views, and attaches a MonthAdapter over the shared
     * months list, scrolled to the last row, the current month. The focusable false set here is
     * overridden by setFocusable(true) in showWeekPopup.
     */
    private void initPopupWindow() {
        View popView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_week, null);
        calendarRv = (RecyclerView) popView.findViewById(R.id.rv_calendar);
        cancelTv = (TextView) popView.findViewById(R.id.week_cancel_tv);
        confirmTv = (TextView) popView.findViewById(R.id.week_confirm_tv);
        nextYearIm = (ImageView) popView.findViewById(R.id.week_next_year_im);
        previousYearIm = (ImageView) popView.findViewById(R.id.week_previous_im);
        yearTv = (TextView) popView.findViewById(R.id.week_year_tv);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        calendarRv.setLayoutManager(manager);
        calendarAdapter = new MonthAdapter(activity, months);
        calendarAdapter.setOnMonthClickListener(this);
        calendarRv.setAdapter(calendarAdapter);
        calendarRv.scrollToPosition(months.size() - 1);
    }

    /**
     * Highlights the week of the tapped cell and stores its range in weekStartDay, weekEndDay,
     * startTime and endTime without sending anything; confirm sends it. There are three cases: a
     * first row starting with padding (the week begins in the previous month), an incomplete last
     * row (the week ends in the next month), and any other row. Highlight types are 7 for the
     * start of a run, 6 for its end, 5 for cells between, and 8 for a run of one cell.
     */
    @Override
    public void onMonthClick(int row, int col) {
        // row mirrors the list index: with 36 months, row 0 gives 35, the current month, and row
        // 35 gives 0.
        int finalPos = months.size() - row - 1;
        if (months.get(finalPos).getList().get(col).getType() == 4) { //如果点击的是不可选中日期
            T.showToastSafe("当前周不可选!");
            return;
        }
        // A second tap on the same cell keeps the current highlight and changes nothing.
        if (!(finalPos == selectedMonthIndex && col == selectedRow)) {
            markedDays.clear();
            // Clears the previous highlight before marking the new one, so only one week shows at
            // a time.
            if (hasSelection) {
                clearMarkedDays();
            }
            // Start index of the tapped cell's row; col 16 gives 14, covering cells 14 to 20.
            int weekStart = col / 7 * 7;
            // Number of cells in the last, incomplete row, or 0 when the month fills whole rows;
            // 33 cells give 5.
            int lastRow = months.get(finalPos).getList().size() % 7;
            // Padding only occurs in row 0, so this case means the week began in the previous
            // month; tapping a padding cell selects this same week.
            if (months.get(finalPos).getList().get(weekStart).getType() == 1) { //点击的是含上月补位的第一周，取上一月的起始日期
                // The oldest month has no earlier month in the list to hold the start of the week.
                if (finalPos - 1 < 0) {
                    T.showToastSafe("当前时间不可选");
                    return;
                }
                // Counts the padding cells of row 0 and highlights the real days. Cell 6 (Sunday)
                // gives the week's end, and it is never padding because at most 6 padding cells
                // exist.
                int frontMonthCount = 0;
                for (int i = weekStart; i < 7; i++) {
                    if (months.get(finalPos).getList().get(i).getType() == 1) { //补位日期
                        frontMonthCount++;
                    } else if (i == 6) {
                        // weekEndDay is set before parsing, so a ParseException leaves endTime at
                        // its earlier value.
                        try {
                            weekEndDay = months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(i).getDate();
                            endTime = DateUtil.dateToStamp(months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(i).getDate() + " 00:00:00") + "";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Six padding cells leave only Sunday in this month, a run of one cell.
                        if (frontMonthCount == 6) {
                            months.get(finalPos).getList().get(i).setType(8);
                        } else {
                            months.get(finalPos).getList().get(i).setType(6);
                        }
                        markedDays.add(1);
                    } else {  //1号单独标记
                        if ((months.get(finalPos).getList().get(i).getDate()) == 1) {
                            months.get(finalPos).getList().get(i).setType(7);
                        } else {
                            months.get(finalPos).getList().get(i).setType(5);
                        }
                        markedDays.add(1);
                    }
                }
                calendarAdapter.notifyItemChanged(finalPos);
                changedRows.add(finalPos);
                // The previous month's last row holds as many cells as this month has padding. A
                // month starting on Wednesday has 2 padding cells, and the previous month's last 2
                // cells are its Monday and Tuesday; these are highlighted, and the first gives the
                // week's start.
                int theMonthSize = months.get(finalPos - 1).getList().size();
                int theMonthLastRow = frontMonthCount;
                for (int i = theMonthSize - theMonthLastRow; i < theMonthSize; i++) { //正向遍历
                    if (i == theMonthSize - theMonthLastRow) {
                        // A single cell means the previous month holds only the Monday of this
                        // week.
                        if (frontMonthCount == 1) {
                            months.get(finalPos - 1).getList().get(i).setType(8);
                        } else {
                            months.get(finalPos - 1).getList().get(i).setType(7);
                        }
                        try {
                            weekStartDay = months.get(finalPos - 1).getYear() + "-" + months.get(finalPos - 1).getMonth() + "-" + months.get(finalPos - 1).getList().get(i).getDate();
                            startTime = DateUtil.dateToStamp(months.get(finalPos - 1).getYear() + "-" + months.get(finalPos - 1).getMonth() + "-" + months.get(finalPos - 1).getList().get(i).getDate() + " 00:00:00") + "";
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        markedDays.add(1);
                    } else {
                        if (i == theMonthSize - 1) {
                            months.get(finalPos - 1).getList().get(i).setType(6);
                        } else {
                            months.get(finalPos - 1).getList().get(i).setType(5);
                        }
                        markedDays.add(1);
                    }
                }
                calendarAdapter.notifyItemChanged(finalPos - 1);
                changedRows.add(finalPos - 1);
            } else { //点击月中间（最后一周另计）
                // Taps in the incomplete last row, where the week continues into the next month.
                if (lastRow != 0 && col >= months.get(finalPos).getList().size() - lastRow) {
                    Log.e("aaa", "点击了3");
                    // The current month is last in the list, so no next month can carry the week.
                    // The toast does not return, so the already cleared old highlight stays
                    // cleared and the tap is still recorded below.
                    if (finalPos == months.size() - 1) {
                        T.showToastSafe("当前日期不能选");
                    } else {
                        //点击这个月的最后一周--正向遍历
                        int size = months.get(finalPos).getList().size();
                        // Days of the week that fall in the next month, which is 7 - lastRow; 33
                        // cells give 28 + 7 - 33 = 2.
                        int targetFillDays = size / 7 * 7 + 7 - size;
                        // Equals size - lastRow, the first cell of the last row; 33 cells give 28,
                        // so cells 28 to 32 are highlighted.
                        int indexStart = size - (7 - targetFillDays);
                        for (int i = indexStart; i < size; i++) { //正向遍历
                            if (i == indexStart) {
                                // A last row of one cell leaves 6 days in the next month, so that
                                // cell is a run of one.
                                if (i == size - 1) { //最后一周只有一天
                                    if (targetFillDays == 6) {
                                        months.get(finalPos).getList().get(i).setType(8);
                                    } else {
                                        months.get(finalPos).getList().get(i).setType(6);
                                    }
                                } else {
                                    months.get(finalPos).getList().get(i).setType(7);
                                }

                                try {
                                    weekStartDay = months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(i).getDate();
                                    startTime = DateUtil.dateToStamp(months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(i).getDate() + " 00:00:00") + "";
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                markedDays.add(1);
                            } else {
                                if (i == size - 1) { //如果是最后一个日期
                                    months.get(finalPos).getList().get(i).setType(6);
                                } else {
                                    months.get(finalPos).getList().get(i).setType(5);
                                }
                                markedDays.add(1);
                            }
                        }
                        calendarAdapter.notifyItemChanged(finalPos);
                        changedRows.add(finalPos);
                        //点击这个月的最后一周--新的周，遍历
                        for (int i = 0; i < 7; i++) {
                            // Cell 6 (Sunday) of the next month's first row closes the week and
                            // gives its end.
                            if (i == 6) {
                                if (targetFillDays == 1) {  //下个月第一周只有一天
                                    months.get(finalPos + 1).getList().get(i).setType(8);
                                } else {
                                    months.get(finalPos + 1).getList().get(i).setType(6);
                                }
                                try {
                                    weekEndDay = months.get(finalPos + 1).getYear() + "-" + months.get(finalPos + 1).getMonth() + "-" + months.get(finalPos + 1).getList().get(i).getDate();
                                    endTime = DateUtil.dateToStamp(months.get(finalPos + 1).getYear() + "-" + months.get(finalPos + 1).getMonth() + "-" + months.get(finalPos + 1).getList().get(i).getDate() + " 00:00:00") + "";

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                markedDays.add(1);
                            } else {
                                // Padding cells of the next month stay untouched; its real days
                                // before Sunday are highlighted, with its day 1 marked as a start.
                                if (months.get(finalPos + 1).getList().get(i).getType() != 1) {
                                    if ((months.get(finalPos + 1).getList().get(i).getDate()) == 1) {
                                        months.get(finalPos + 1).getList().get(i).setType(7);
                                    } else {
                                        months.get(finalPos + 1).getList().get(i).setType(5);
                                    }

                                    markedDays.add(1);
                                }
                            }
                        }
                        calendarAdapter.notifyItemChanged(finalPos + 1);
                        changedRows.add(finalPos + 1);
                    }
                } else { //除最后一周外的其他周
                    //左
                    months.get(finalPos).getList().get(weekStart).setType(7);
                    // Whole row inside the month: its Monday cell gives the start and its Sunday
                    // cell, at weekStart + 6, the end. If parsing throws, startTime keeps its old
                    // value while weekStartDay is already updated.
                    try {
                        weekStartDay = months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(weekStart).getDate();
                        startTime = DateUtil.dateToStamp(months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(weekStart).getDate() + " 00:00:00") + "";

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    markedDays.add(1);
                    //右
                    months.get(finalPos).getList().get(weekStart + 6).setType(6);
                    try {
                        weekEndDay = months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(weekStart + 6).getDate();
                        endTime = DateUtil.dateToStamp(months.get(finalPos).getYear() + "-" + months.get(finalPos).getMonth() + "-" + months.get(finalPos).getList().get(weekStart + 6).getDate() + " 00:00:00") + "";
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    markedDays.add(1);
                    //中
                    for (int i = weekStart + 1; i < weekStart + 6; i++) {
                        // Fills the five cells between Monday and Sunday.
                        months.get(finalPos).getList().get(i).setType(5);
                        markedDays.add(1);
                    }
                    calendarAdapter.notifyItemChanged(finalPos);
                    changedRows.add(finalPos);
                    Log.e("aaa", "点击了2");

                }
            }
            // Stored so a repeat tap on this cell is ignored and the next different tap clears
            // this highlight first.
            selectedMonthIndex = finalPos;
            this.selectedRow = col;
            hasSelection = true;
        }
    }

    /**
     * Resets highlight types 5 to 8 to 0 in every month index recorded in changedRows, redraws
     * those rows and empties the list. Padding (1) and blocked (4) cells are left alone, so the
     * current month's blocked weeks survive, and a month listed twice is simply reset twice.
     */
    private void clearMarkedDays() {
        int changedSize = changedRows.size();
        for (int i = 0; i < changedSize; i++) {
            List<DateEntity> lists = months.get(changedRows.get(i)).getList();
            int nowSize = lists.size();
            for (int j = 0; j < nowSize; j++) {
                DateEntity dateEntity = lists.get(j);
                if (dateEntity.getType() == 5 || dateEntity.getType() == 6 || dateEntity.getType() == 7 || dateEntity.getType() == 8) { //周中间被选中的日期、周末、1号和月末
                    dateEntity.setType(0);
                }
            }
            calendarAdapter.notifyItemChanged(changedRows.get(i));
        }
        changedRows.clear();
    }

}
