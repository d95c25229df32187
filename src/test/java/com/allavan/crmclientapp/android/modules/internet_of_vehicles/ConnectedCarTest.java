/*
 * Exercises the connected-car screen and the screens reached from it, for the seed user after
 * login. openCarTab runs before each test, taps the car tab on the main screen and keeps the
 * resulting InternetOfVehiclesActivity in car, which every test starts from. Popups are read
 * through the application's latest popup window, and dialogs through the latest dialog's decor
 * view. Texts are matched exactly against what AppRunner lists. The driving tests take their dates
 * from today, so the expected periods move with the calendar.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.acbd.CarCareActivity;
import com.allavan.crmclientapp.android.modules.czwifi.VehicleWiFiActivity;
import com.allavan.crmclientapp.android.modules.dczz.activity.DczzActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity.InternetOfVehiclesActivity;
import com.allavan.crmclientapp.android.modules.llcx.activity.LlcxActivity;
import com.allavan.crmclientapp.android.modules.llcx.activity.LlcxDetailActivity;
import com.allavan.crmclientapp.android.modules.yczn.YcznActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

import static com.allavan.crmclientapp.android.AppRunner.click;
import static com.allavan.crmclientapp.android.AppRunner.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car tab's jobs, from the app's start with the seed user (car LDCDEMO0000000001). */
@RunWith(RobolectricTestRunner.class)
public class ConnectedCarTest {
    private final AppRunner app = new AppRunner();
    /**
     * Set in openCarTab before each test.
     */
    private Activity car;

    @Before
    public void openCarTab() {
        app.launch();
        // logIn returns the main screen, whose car tab appears only once a user is logged in.
        app.logIn().findViewById(R.id.internetofvehicles_ll).performClick();
        car = app.settle();
        assertEquals(InternetOfVehiclesActivity.class, car.getClass());
    }

    @Test
    public void carHomeShowsStatusLocationAndShortcuts() {
        List<String> texts = AppRunner.texts(car);
        assertTrue(texts.toString(), texts.contains("当前车定位:湖北省武汉市洪山区珞喻路1号"));
        // Each figure must appear as its own text entry, exactly as shown.
        assertTrue(texts.contains("1536.00m") && texts.contains("78") && texts.contains("1140km") && texts.contains("36天"));
        car.findViewById(R.id.home_car_rll).performClick();
        assertEquals(LlcxActivity.class, app.settle().getClass());
    }

    @Test
    public void switchesCarsFromTheCarHomeOnly() {
        View change = car.findViewById(R.id.change_car_tv);
        // The change-car control must be reachable on the car home before it is tapped.
        AppRunner.assertReachable(change);
        change.performClick();
        app.settle();
        // Picking the other plate in the popup list switches the car, and the location line
        // follows it.
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "鄂A67890"));
        List<String> texts = AppRunner.texts(app.settle());
        assertTrue(texts.toString(), texts.contains("当前车定位:湖北省武汉市江岸区沿江大道8号"));
        car.findViewById(R.id.mall_rb).performClick();
        app.settle();
        // On the mall tab the same control is no longer shown.
        assertFalse(change.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drivingStatisticsByWeekAndByMonth() {
        car.findViewById(R.id.driver_rb).performClick();
        app.settle();
        car.findViewById(R.id.date_pick_ll).performClick();
        app.settle();
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(find(list, "查看月报"));
        // Confirming the dialog applies the monthly report.
        click(find(dialogView(), "确定"));
        List<String> month = AppRunner.texts(app.settle());
        // The car's trips: today's, and on the 10th and the 20th of last month. The picker offers
        // this month, which holds only today's trip, from the 1st to today.
        String period = String.format("%1$tY/%1$tm/01至%1$tY/%1$tm/%1$td", LocalDate.now());
        assertTrue(month.toString(), month.contains("26.5") && month.contains(period));
        // A week from the calendar: the 10th of last month, whose row runs Monday to Sunday.
        car.findViewById(R.id.date_pick_ll).performClick();
        app.settle();
        click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "查看周报"));
        app.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView months = popup.findViewById(R.id.rv_calendar);
        // Scrolls near the end of the calendar so that last month's block is laid out for find.
        months.scrollToPosition(months.getAdapter().getItemCount() - 2);
        app.settle();
        LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        // Month titles use an unpadded month, e.g. month 4 gives …年4月. The day grid is a sibling
        // of the title inside the same parent.
        View title = find(months, day.getYear() + "年" + day.getMonthValue() + "月");
        click(find(((View) title.getParent()).findViewById(R.id.rv_cal), "10"));
        app.settle();
        // After the tap, the chosen day must still be readable.
        AppRunner.assertReadable((TextView) find(((View) title.getParent()).findViewById(R.id.rv_cal), "10"));
        AppRunner.assertReachable(popup.findViewById(R.id.week_confirm_tv));
        popup.findViewById(R.id.week_confirm_tv).performClick();
        // with(MONDAY) moves to the Monday of the same ISO week. A Wednesday 10th gives Monday the
        // 8th, and the week then ends on Sunday the 14th.
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        List<String> week = AppRunner.texts(app.settle());
        assertTrue(week.toString(), week.contains("18.2") && week.contains(slashed(monday) + "至" + slashed(monday.plusDays(6))));
    }

    @Test
    public void tripRecordsListed() {
        car.findViewById(R.id.mall_rb).performClick();
        List<String> header = AppRunner.texts(app.settle());
        assertTrue(header.toString(), header.contains("26.5km") && header.contains("45min"));
        // The trip row sits below today's figures; the user scrolls to it.
        ((RecyclerView) car.findViewById(R.id.rv_list)).scrollToPosition(1);
        List<String> texts = AppRunner.texts(app.settle());
        assertTrue(texts.toString(), texts.contains("武汉市洪山区珞喻路1号") && texts.contains("武汉市江汉区解放大道2号"));
    }

    @Test
    public void carCareConfirmedStaysDone() {
        car.findViewById(R.id.health_rl).performClick();
        Activity care = app.settle();
        assertEquals(CarCareActivity.class, care.getClass());
        // The care screen shows the same mileage figure as the car home.
        assertTrue(AppRunner.texts(care).contains("1140km"));
        care.findViewById(R.id.ll_set_car_care).performClick();
        click(find(dialogView(), "确定"));
        app.settle();
        // Once confirmed, the confirm row is hidden at once.
        assertEquals(View.GONE, care.findViewById(R.id.ll_set_car_care).getVisibility());
        care.findViewById(R.id.tv_booking_car_care).performClick();
        // Compared by simple name because that class is not imported here.
        assertTrue(app.settle().getClass().getSimpleName().equals("ReservationMaintenanceActivity"));
        Activity again = app.open(new Intent(care, CarCareActivity.class));
        // A fresh instance also hides the row, so the confirmation outlives the first screen.
        assertEquals(View.GONE, again.findViewById(R.id.ll_set_car_care).getVisibility());
    }

    @Test
    public void wifiPasswordChangedAndRefused() {
        Activity wifi = menuRow(R.id.car_wifi_ll);
        assertEquals(VehicleWiFiActivity.class, wifi.getClass());
        assertTrue(AppRunner.texts(wifi).contains("CAR-WIFI-0001"));
        AppRunner.assertBelowFields(wifi.findViewById(R.id.tvConfirm));
        // The three tries run in this order: a mismatched pair is rejected, the pair "short" is
        // refused, and a matching valid pair succeeds.
        assertEquals("两次输入的密码不一致", changeWifi(wifi, "newpass99", "newpass98"));
        assertEquals("修改失败", changeWifi(wifi, "short", "short"));
        assertEquals("修改成功", changeWifi(wifi, "newpass99", "newpass99"));
    }

    @Test
    public void dataUsageWithBuyAndGiftRecords() {
        Activity flow = menuRow(R.id.car_query_ll);
        assertEquals(LlcxActivity.class, flow.getClass());
        // containsAll needs both amounts as exact entries.
        assertTrue(AppRunner.texts(flow).containsAll(java.util.Arrays.asList("856.32M", "1536.00M")));
        flow.findViewById(R.id.ll_buy).performClick();
        Activity buy = app.settle();
        assertEquals(LlcxDetailActivity.class, buy.getClass());
        assertTrue(AppRunner.texts(buy).contains("购买流量"));
        // The buy screen stays open, and the gift row is tapped on flow beneath it.
        flow.findViewById(R.id.ll_song).performClick();
        assertTrue(AppRunner.texts(app.settle()).contains("赠送流量"));
    }

    @Test
    public void trackingHotlineAndGuide() {
        car.findViewById(R.id.float_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.car_call_ll).performClick();
        dialogView().findViewById(R.id.tv_sure).performClick();
        // The hotline tap must start an activity for this tel: URI. Its action is not checked.
        assertEquals("tel:00000000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        Activity dczz = menuRow(R.id.car_save_ll);
        assertEquals(DczzActivity.class, dczz.getClass());
        // CALL_PHONE is granted only here, before the second call, which is then checked as a
        // direct ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dczz.findViewById(R.id.rv_call).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01234567890", call.getDataString());
        // The tracking screen is finished before the guide tab is tapped on car.
        dczz.finish();
        car.findViewById(R.id.guide_rb).performClick();
        Activity guide = app.settle();
        assertEquals(YcznActivity.class, guide.getClass());
        assertTrue(AppRunner.texts(guide).contains("用车指南"));
    }

    /** Opens the floating menu and taps one of its rows. */
    private Activity menuRow(int row) {
        car.findViewById(R.id.float_btn).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(row).performClick();
        return app.settle();
    }

    /**
     * Fills both fields, moves the main looper's clock on by two seconds, taps confirm and returns
     * the latest toast. If a tap shows no new toast, the previous toast's text comes back.
     */
    private String changeWifi(Activity wifi, String password, String again) {
        ((EditText) wifi.findViewById(R.id.etPsw)).setText(password);
        ((EditText) wifi.findViewById(R.id.etRePsw)).setText(again);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        wifi.findViewById(R.id.tvConfirm).performClick();
        app.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Unpadded year/month/day, e.g. the 8th of April gives …/4/8, matching how the week period is
     * shown.
     */
    private static String slashed(LocalDate d) {
        return d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth();
    }

    /**
     * Decor view of the latest dialog, for finding its buttons by text or id.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }
}
