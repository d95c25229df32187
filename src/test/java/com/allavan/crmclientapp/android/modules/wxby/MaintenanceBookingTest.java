/*
 * Runs maintenance booking end to end under Robolectric through AppRunner. The main test picks a
 * car, a site, a time, contacts and service items on ReservationMaintenanceActivity, then submits
 * and checks the detail screen, the home card and the booking count. Other tests cover the
 * seven-day time picker, refusals before submit, cancelling and rating from my bookings, and a
 * newly registered account binding its first car. Each child screen is reached by a click followed
 * by next, which settles and asserts the class now in front. back hands the child's result to its
 * parent. Lists are found as the first shown RecyclerView under a root and laid out at a fixed
 * size so their view holders exist.
 */
package com.allavan.crmclientapp.android.modules.wxby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.activity.AddMyCarActivity;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.modules.wxby.activity.AddContactsActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ChangeProductListActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ContactsListActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.PickDateActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ProductListActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationCarActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationDetailActivity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationMaintenanceActivity;
import com.allavan.crmclientapp.android.modules.yhzc.activity.RegistActivity;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingActivity;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingDetailActivity;
import com.allavan.crmclientapp.android.modules.yy.activity.LJPJActivity;
import com.allavan.crmclientapp.android.widget.CheckImageview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking maintenance from the Home tab, and my bookings from the Mine tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceBookingTest {
    /**
     * JUnit creates a new instance for each test, so the runner never carries state between tests.
     */
    private final AppRunner runner = new AppRunner();

    @Test
    public void booksMaintenanceAndShowsWhatWasBooked() {
        // The login happens after the main screen is reached; the Mine tab opened next then shows
        // the logged-in user's booking count.
        Activity main = start();
        runner.logIn();
        main.findViewById(R.id.persion).performClick();
        runner.settle();
        // This is the count before booking, and the end of the test expects exactly one more.
        int booked = Integer.parseInt(text(main, R.id.bespeakInfoCount));
        main.findViewById(R.id.wbyy_layout).performClick();
        Activity book = next(ReservationMaintenanceActivity.class);
        assertTrue(AppRunner.texts(book).toString(), AppRunner.texts(book).contains("武汉示例汽车销售服务有限公司"));

        book.findViewById(R.id.goto_reservation_car_rl).performClick();
        Activity car = next(ReservationCarActivity.class);
        row(car, 0).findViewById(R.id.ll_item_msg_content).performClick();
        back(book, car);
        // The car field shows the plate of the first car picked.
        assertEquals("鄂A12345", ((TextView) book.findViewById(R.id.car_name_tv)).getText().toString());

        String time = pickSiteAndTime(book);

        book.findViewById(R.id.goto_contacts_rl).performClick();
        Activity contacts = next(ContactsListActivity.class);
        addContact(contacts, "张三", "13900000000");
        addContact(contacts, "李四", "13900000001");
        // Row 1, the second contact, is deleted and row 0 is made the default; row 0 is then
        // picked as the booking's contact.
        row(contacts, 1).findViewById(R.id.tv_delete).performClick();
        runner.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        row(contacts, 0).findViewById(R.id.tv_set_moren).performClick();
        runner.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        row(contacts, 0).findViewById(R.id.content_view_rrl).performClick();
        // The back press returns the row picked just before as the contacts screen's result.
        contacts.onBackPressed();
        back(book, contacts);
        assertEquals("张三\n13900000000", ((TextView) book.findViewById(R.id.contacts_num_tv)).getText().toString());

        ((EditText) book.findViewById(R.id.diving_distance_edt)).setText("5000");
        book.findViewById(R.id.goto_choose_reservation_rl).performClick();
        Activity items = next(ReservationDetailActivity.class);
        // At 5000 km, row 1 starts checked and row 2 does not, and the two check images must draw
        // different fill colours.
        CheckImageview on = row(items, 1).findViewById(R.id.reservation_item_cim);
        CheckImageview off = row(items, 2).findViewById(R.id.reservation_item_cim);
        assertTrue(on.isChecked() && !off.isChecked());
        // getCurrent picks the drawable for the view's present state, which is cast to
        // GradientDrawable to read its colour.
        assertNotEquals(((GradientDrawable) on.getDrawable().getCurrent()).getColor().getDefaultColor(),
                ((GradientDrawable) off.getDrawable().getCurrent()).getColor().getDefaultColor());
        row(items, 1).findViewById(R.id.goto_product_list_im).performClick();
        Activity products = next(ProductListActivity.class);
        assertEquals("机油机滤", ((TextView) products.findViewById(R.id.tv_layer_head)).getText().toString());
        // A second settle lets the product rows load under the header before their text is read.
        assertTrue(AppRunner.texts(runner.settle()).contains("全合成机油 4L"));
        // The product list is closed without choosing, so the items screen's own selection stands.
        products.finish();
        items.findViewById(R.id.confirm_button_tv).performClick();
        back(book, items);
        assertEquals("¥399.0", total(book));

        View list = book.findViewById(R.id.reservationmaintenance_fexpanls);
        // The expandable list is measured and laid out at 1080 by 4000 so that its child rows
        // exist. The first child with a check image is a product row, and its indicator opens the
        // swap list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View child = ((ViewGroup) list).getChildAt(i);
            if (child.findViewById(R.id.select_child_item_cIm) != null) {
                child.findViewById(R.id.indicator_im).performClick();
                break;
            }
        }
        Activity swap = next(ChangeProductListActivity.class);
        // Picking the second alternative brings the total from ¥399.0 down to ¥259.0.
        row(swap, 1).performClick();
        back(book, swap);
        assertEquals("¥259.0", total(book));

        book.findViewById(R.id.commit_product_order_tv).performClick();
        Activity detail = next(BookingDetailActivity.class);
        assertTrue(AppRunner.texts(detail).containsAll(java.util.Arrays.asList(
                "您的预约单已提交", "武汉示例汽车汉阳店", "联  系  人：张三", "半合成机油 4L", "￥259.0")));
        detail.findViewById(R.id.tv_look_map).performClick();
        // No map app is installed under the test, so the map button only shows a toast.
        assertEquals("您尚未安装地图", ShadowToast.getTextOfLatestToast());

        Activity home = runner.open(new Intent(detail, MainActivity.class));
        assertEquals("武汉示例汽车汉阳店", text(home, R.id.wdyy_text));
        // The home card shows the booked time on one line, so the picker's newline becomes a
        // space.
        assertEquals(time.replace('\n', ' '), text(home, R.id.wdyy_date));
        home.findViewById(R.id.persion).performClick();
        runner.settle();
        assertEquals(String.valueOf(booked + 1), text(home, R.id.bespeakInfoCount));
    }

    @Test
    public void picksTheLastOfTheSevenDaysAndAnHour() {
        Activity book = openBooking();
        book.findViewById(R.id.goto_reservation_time_rl).performClick();
        Activity pick = next(PickDateActivity.class);
        // Day buttons 1 to 7 map to pager pages 0 to 6 and to dates one to seven days from today;
        // day 7 gives page 6 and LocalDate.now().plusDays(7).
        int[] days = {R.id.week_day1_rb, R.id.week_day2_rb, R.id.week_day3_rb, R.id.week_day4_rb,
                R.id.week_day5_rb, R.id.week_day6_rb, R.id.week_day7_rb};
        for (int day : days) {
            AppRunner.assertReachable(pick.findViewById(day));
        }
        ViewPager pager = pick.findViewById(R.id.date_choose_vpg);
        // The first hour of the first day's page must be reachable as well as the day buttons.
        AppRunner.assertReachable(hour(pager, 0));
        AppRunner.tap(pick.findViewById(R.id.week_day7_rb));
        runner.settle();
        assertEquals(6, pager.getCurrentItem());
        hour(pager, 6).performClick();
        back(book, pick);
        assertEquals(LocalDate.now().plusDays(7) + "\n09:00", text(book, R.id.reservation_time_tv));
    }

    @Test
    public void refusesSubmitWithoutTimeAndItemsWithoutMileage() {
        Activity book = openBooking();
        // Submitting before a time is picked is refused, and the booking screen stays in front.
        book.findViewById(R.id.commit_product_order_tv).performClick();
        runner.settle();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(book, runner.current());
        ((EditText) book.findViewById(R.id.diving_distance_edt)).setText("");
        book.findViewById(R.id.goto_choose_reservation_rl).performClick();
        runner.settle();
        assertEquals("请输入您的里程", ShadowToast.getTextOfLatestToast());
        assertEquals(book, runner.current());
    }

    @Test
    public void cancelsFromMyBookingsAndRatesTheCompletedOne() {
        Activity main = start();
        runner.logIn();
        main.findViewById(R.id.persion).performClick();
        runner.settle();
        main.findViewById(R.id.wdyy_jump).performClick();
        Activity list = next(BookingActivity.class);

        // Tab 1's first row is cancelled with its button, and the confirm dialog is then answered
        // by its 确定 text.
        row(tab(list, 1), 0).findViewById(R.id.btnTextView).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        runner.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        // The first row of tab 2 is expected to be a completed booking.
        row(tab(list, 2), 0).performClick();
        Activity detail = next(BookingDetailActivity.class);
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("已完成"));
        detail.findViewById(R.id.tv_gwdh).performClick();
        // getNextStartedActivity returns the dial intent that the phone button started, without
        // running it.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02700000001", dial.getDataString());

        detail.findViewById(R.id.tv_qxyy).performClick();
        Activity rate = next(LJPJActivity.class);
        // The rating screen shows the 维修质量 criterion but not 到达速度.
        assertTrue(AppRunner.texts(rate).contains("维修质量") && !AppRunner.texts(rate).contains("到达速度"));
        rate.findViewById(R.id.tv_tjpj).performClick();
        runner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reopening the detail screen with its own intent reloads it, so the 已评价 state comes from
        // the server.
        Activity again = runner.open(detail.getIntent());
        assertTrue(AppRunner.texts(again).contains("已评价"));
        // Rated a second time, the booking is refused, and 正在提交... closes all the same.
        Activity late = runner.open(rate.getIntent());
        late.findViewById(R.id.tv_tjpj).performClick();
        runner.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the Hanyang site near the user and the first day's first hour; returns the time shown. */
    private String pickSiteAndTime(Activity book) {
        book.findViewById(R.id.goto_shop_rl).performClick();
        Activity sites = next(Wdcx_Activity.class);
        AMapLocation fix = new AMapLocation("gps");
        // The fixed location is handed straight to the site screen's location callback before its
        // list is read.
        fix.setLatitude(30.59);
        fix.setLongitude(114.28);
        ((Wdcx_Activity) sites).onLocationChanged(fix);
        runner.settle();
        ((ListView) sites.findViewById(R.id.lv_wdcx)).performItemClick(null, 1, 1);
        back(book, sites);
        assertEquals("武汉示例汽车汉阳店", ((TextView) book.findViewById(R.id.shop_name_tv)).getText().toString());

        book.findViewById(R.id.goto_reservation_time_rl).performClick();
        Activity pick = next(PickDateActivity.class);
        // Row 0 of the first shown list on the picker is the first day's first hour, so the time
        // must end in 09:00.
        row(pick, 0).performClick();
        back(book, pick);
        String time = ((TextView) book.findViewById(R.id.reservation_time_tv)).getText().toString();
        assertTrue(time, time.endsWith("09:00"));
        return time;
    }

    /**
     * Registers a new account through the app, which then opens its main screen; the SMS code is
     * read from the server's log.
     */
    private Activity register(Activity main) {
        main.findViewById(R.id.persion).performClick();
        runner.settle().findViewById(R.id.regist).performClick();
        Activity regist = next(RegistActivity.class);
        // The phone is "136" plus eight digits of microseconds, zero-padded, so runs get fresh
        // numbers. For example, nanoTime 1234567890123456 gives 1234567890123 µs, then 67890123,
        // then 13667890123.
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        ((EditText) regist.findViewById(R.id.phone_ed)).setText(phone);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is swapped to capture what is printed while the code is requested, and the
        // finally block restores it even if the click throws.
        System.setOut(new PrintStream(log, true));
        try {
            regist.findViewById(R.id.code_bt).performClick();
            runner.settle();
        } finally {
            System.setOut(out);
        }
        // The pattern takes the first run of six digits after "SMS to <phone>: " and any
        // non-digits; the phone holds only digits, so it needs no escaping.
        Matcher code = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})").matcher(log.toString());
        assertTrue(log.toString(), code.find());
        ((EditText) regist.findViewById(R.id.code_ed)).setText(code.group(1));
        ((EditText) regist.findViewById(R.id.pw_ed)).setText("abc12345");
        ((EditText) regist.findViewById(R.id.pwa_ed)).setText("abc12345");
        regist.findViewById(R.id.commit).performClick();
        return next(MainActivity.class);
    }

    @Test
    public void aNewAccountBindsItsFirstCarFromTheBookingAndBooksForIt() {
        Activity main = register(start());
        main.findViewById(R.id.wbyy_layout).performClick();
        Activity book = next(ReservationMaintenanceActivity.class);
        // A new account has no car, so the booking screen opens a dialog offering to bind one.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑定");
        Activity add = next(AddMyCarActivity.class);
        ((EditText) add.findViewById(R.id.et_vin)).setText("LDCDEMO0000000009");
        add.findViewById(R.id.tv_add).performClick();
        back(book, add);
        // With only a VIN entered, the car field shows the VIN itself.
        assertEquals("LDCDEMO0000000009", text(book, R.id.car_name_tv));
        assertEquals(book, runner.current());
        pickSiteAndTime(book);
        book.findViewById(R.id.goto_contacts_rl).performClick();
        Activity contacts = next(ContactsListActivity.class);
        addContact(contacts, "王五", "13900000002");
        AppRunner.tap(row(contacts, 0).findViewById(R.id.contacts_chi));
        runner.settle();
        // The contact's check image is checked after it is tapped and the app settles.
        assertTrue(((CheckImageview) row(contacts, 0).findViewById(R.id.contacts_chi)).isChecked());
        contacts.onBackPressed();
        back(book, contacts);

        // Both single-choice items are due at 12,600 km; only the longer interval starts checked.
        ((EditText) book.findViewById(R.id.diving_distance_edt)).setText("12600");
        book.findViewById(R.id.goto_choose_reservation_rl).performClick();
        Activity items = next(ReservationDetailActivity.class);
        assertTrue(!((CheckImageview) row(items, 1).findViewById(R.id.reservation_item_cim)).isChecked()
                && ((CheckImageview) row(items, 2).findViewById(R.id.reservation_item_cim)).isChecked());
        items.findViewById(R.id.confirm_button_tv).performClick();
        back(book, items);
        // With only row 2 checked at 12,600 km, the total is ¥580.0.
        assertEquals("¥580.0", total(book));
        book.findViewById(R.id.commit_product_order_tv).performClick();
        Activity detail = next(BookingDetailActivity.class);
        assertTrue(AppRunner.texts(detail).containsAll(java.util.Arrays.asList("您的预约单已提交", "联  系  人：王五")));

        // The app is relaunched from its launcher, and the static account read afterwards is
        // expected to hold the bound VIN.
        runner.launch();
        assertEquals("LDCDEMO0000000009", MainApplicaton.userAccount);
    }

    /** The first hour of a day's page of the booking time. */
    private static View hour(ViewPager pager, int day) {
        // getItem gives the fragment for that day, and its view must already exist for the first
        // shown RecyclerView to be found in it.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(day).getView();
        return find(page).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The booking's total in its bottom bar (a product row's price has the same id). */
    private static String total(Activity book) {
        View bar = (View) book.findViewById(R.id.commit_product_order_tv).getParent();
        return ((TextView) bar.findViewById(R.id.product_price_tv)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void addContact(Activity contacts, String name, String phone) {
        contacts.findViewById(R.id.foot_rtv).performClick();
        Activity add = next(AddContactsActivity.class);
        ((EditText) add.findViewById(R.id.contacts_name_edt)).setText(name);
        ((EditText) add.findViewById(R.id.contacts_phone_edt)).setText(phone);
        add.findViewById(R.id.save_contacts_rtv).performClick();
        back(contacts, add);
    }

    private Activity openBooking() {
        Activity main = start();
        runner.logIn();
        main.findViewById(R.id.wbyy_layout).performClick();
        return next(ReservationMaintenanceActivity.class);
    }

    /** The app from its launcher to the main screen (a saved login's check may outlast one settle). */
    private Activity start() {
        Activity a = runner.launch();
        // The loop settles up to five more times while the launcher has not yet reached
        // MainActivity; the assertion below fails if it still has not.
        for (int i = 0; i < 5 && !(a instanceof MainActivity); i++) {
            a = runner.settle();
        }
        assertEquals(MainActivity.class, a.getClass());
        return a;
    }

    private Activity next(Class<? extends Activity> type) {
        Activity a = runner.settle();
        assertEquals(type, a.getClass());
        return a;
    }

    /** Hands the finished child's result to the activity that started it. */
    private void back(Activity parent, Activity child) {
        // Settling first lets the child finish before its finishing state and result are read.
        runner.settle();
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        runner.settle();
    }

    /** The page of a tab of the booking list. */
    private static View tab(Activity list, int index) {
        ViewPager pager = list.findViewById(R.id.booking_viewPager);
        // The tab's fragment view must already exist, or the row lookups on it have nothing to
        // search.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    /** The item view at a position of the first shown list under root. */
    private static View row(View root, int position) {
        RecyclerView list = find(root);
        // Measuring and laying out at 1080 by 1920 creates holders for the positions that fit,
        // since findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView find(View view) {
        // The search is depth-first in child order, and a RecyclerView that is not shown is
        // skipped, so lists on hidden pages are passed over.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickText(View view, String text) {
        // Every TextView under view whose text equals the given text is clicked, not only the
        // first; contentEquals compares the CharSequence by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
