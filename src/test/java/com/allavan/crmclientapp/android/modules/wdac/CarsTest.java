/*
 * Exercises the car screens end to end under Robolectric, mostly starting from the app's main
 * screen after AppRunner.backend and a login. One AppRunner drives every step. A click is followed
 * by settle, which yields the activity now in front. returnTo hands a finished child's result code
 * and intent to its parent, so the parent sees the result as it would on a device. Helpers reach
 * into list rows, fragments of the buy-car page, popups and dialogs to click what a user would.
 * The tests cover my cars, adding a car by scanned VIN, booking from a car, plate edits, buying
 * and trade-in forms, and real-name certification.
 */
package com.allavan.crmclientapp.android.modules.wdac;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.certification.activity.*;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity.InternetOfVehiclesActivity;
import com.allavan.crmclientapp.android.modules.tjgc.activity.*;
import com.allavan.crmclientapp.android.modules.tjgc.fragment.*;
import com.allavan.crmclientapp.android.modules.wdac.activity.*;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationMaintenanceActivity;
import com.google.zxing.Result;
import com.yzq.zxinglibrary.android.CaptureActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My cars, buying and trade-in, real-name certification: each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();

    /** Launches, logs the seed user in and opens a row of the Home (gcfw) or Mine tab. */
    private Activity start(int tab, int row) {
        // The backend is prepared before logging in and before MainActivity opens, the same order
        // recertifyPicksTheCarFromTheList keeps.
        AppRunner.backend();
        runner.logIn();
        Activity main = runner.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(tab).performClick();
        // The app settles after the tab click so that the tab's content is in place before the row
        // inside it is looked up.
        runner.settle();
        main.findViewById(row).performClick();
        return runner.settle();
    }

    private Activity myCars() {
        // R.id.persion is the Mine tab; the assertion fails early if the my-car row opened any
        // other screen.
        Activity a = start(R.id.persion, R.id.tv_myCar);
        assertEquals(wdac_Activity.class, a.getClass());
        return a;
    }

    /** Clicks view id in row i of the list, bound fresh through the list's adapter. */
    private Activity clickRow(Activity a, int list, int i, int id) {
        ListView lv = a.findViewById(list);
        // getView with a null convertView inflates and binds a new row, so the click listeners set
        // by the adapter fire even though this view is not one of the list's laid-out children.
        lv.getAdapter().getView(i, null, lv).findViewById(id).performClick();
        return runner.settle();
    }

    /** Hands the finished child's result to the parent that started it, then settles. */
    private Activity returnTo(Activity parent, Activity child) {
        // receiveResult finds the request code by matching this intent against the intents the
        // parent started for a result, so the child's own starting intent is passed.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        return runner.settle();
    }

    /** Back on screen after the top activity finished, as the phone would resume it. */
    private Activity resume(Activity a) {
        // The list is resumed by hand after the add screen finishes, and the row count is read
        // only after this.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        return runner.settle();
    }

    /** Clicks the text, or the row of a list that holds it. */
    private static boolean click(View v, String text) {
        View shown = AppRunner.find(v, text);
        // When AppRunner.find returns null, the && short-circuits and nothing is clicked, so
        // callers can assert on the false result.
        return shown != null && AppRunner.click(shown);
    }

    private static int rows(Activity a) {
        // Every list these tests count or read uses the id R.id.lv.
        return ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount();
    }

    private static java.util.Map<?, ?> item(Activity a, int i) {
        // Rows of this list are maps from field names such as carBasicName and vehicleState to
        // their values, read straight from the adapter.
        return (java.util.Map<?, ?>) ((ListView) a.findViewById(R.id.lv)).getItemAtPosition(i);
    }

    private static View v(Activity a) {
        // The decor view is the window's root, so findViewById under it searches the whole screen.
        return a.getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks view id under root, then runs the app until it settles. */
    private Activity tap(View root, int id) {
        root.findViewById(id).performClick();
        return runner.settle();
    }

    @Test
    public void myCarsAddsByScannedVinSetsDefaultAndDeletes() {
        Activity list = myCars();
        assertTrue(AppRunner.texts(list).contains("星辰 2019款 1.6L 自动舒适型"));
        Activity add = tap(v(list), R.id.tv_addcar);
        // The camera and storage permissions are granted before the scan button is pressed, so the
        // scanner can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.VIBRATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CaptureActivity scanner = (CaptureActivity) tap(v(add), R.id.img_saoyisao);
        scanner.a(new Result("ldcdemo2000000002", null, null, null));
        // The add screen receives whatever result code and intent the scanner was left with.
        returnTo(add, scanner);
        // Adding goes straight back to the car list, which settle now reports as the activity in
        // front.
        assertEquals(list, tap(v(add), R.id.tv_add));
        resume(list);
        // Two cars before and three after: the added car is last, at index 2, under the model name
        // the scanned VIN carries.
        assertEquals(3, rows(list));
        assertEquals("远航 2020款 1.8T 自动豪华型", item(list, 2).get("carBasicName"));
        // Booking maintenance for it offers what fits its type, recommended by the mileage.
        Activity book = runner.open(new Intent(list, ReservationMaintenanceActivity.class));
        Activity car = tap(v(book), R.id.goto_reservation_car_rl);
        android.support.v7.widget.RecyclerView cars = car.findViewById(R.id.rv_list);
        // Scrolling and settling make sure the third car has a view holder, since
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        cars.scrollToPosition(2);
        runner.settle();
        cars.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item_msg_content).performClick();
        returnTo(book, car);
        // The mileage is set before the items screen opens, because that screen reads it when it
        // builds its choices.
        type(v(book), R.id.diving_distance_edt, "20000");
        Activity items = tap(v(book), R.id.goto_choose_reservation_rl);
        assertTrue(AppRunner.texts(items).contains("机油机滤") && !AppRunner.texts(items).contains("小保养套餐"));
        items.findViewById(R.id.confirm_button_tv).performClick();
        returnTo(book, items);
        // product_price_tv is also used in the product rows, so the total is read from the bar
        // that holds the commit button.
        View bar = (View) book.findViewById(R.id.commit_product_order_tv).getParent();
        assertEquals("¥519.0", ((TextView) bar.findViewById(R.id.product_price_tv)).getText().toString());
        // Finishing the booking screen leaves the list as the screen for the next row clicks.
        book.finish();
        list = clickRow(list, R.id.lv, 2, R.id.tv_set_moren);
        // A vehicleState of "1" marks the default car.
        assertEquals("1", item(list, 2).get("vehicleState"));
        list = clickRow(list, R.id.lv, 2, R.id.tv_delete);
        assertEquals(2, rows(list));
        // Deleting the default car makes the first remaining one the default.
        assertEquals("1", item(list, 0).get("vehicleState"));
    }

    @Test
    public void bothCarListsGoBackFromTheirOneArrow() {
        Activity mine = myCars();
        AppRunner.tap(mine.findViewById(R.id.back_img));
        assertTrue(mine.isFinishing());
        // The picker list is opened straight by intent, only to check its back arrow.
        Activity pick = runner.open(new Intent(RuntimeEnvironment.getApplication(), WdacListActivity.class));
        AppRunner.tap(pick.findViewById(R.id.back_img));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void addCarRefusesEmptyVinBadPlateAndBadVin() {
        Activity add = tap(v(myCars()), R.id.tv_addcar);
        add.findViewById(R.id.tv_province).performClick();
        // The latest popup is the province picker that tv_province just opened, and tv_jc5 picks
        // one of its entries.
        View provinces = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        provinces.findViewById(R.id.tv_jc5).performClick();
        // "A12345" has six characters, which passes the plate check; "A1234" has five and is
        // refused.
        type(v(add), R.id.et_number, "A12345");
        tap(v(add), R.id.tv_add);
        assertEquals("车架号不能为空", ShadowToast.getTextOfLatestToast());
        type(v(add), R.id.et_vin, "LDCDEMO0000000003");
        type(v(add), R.id.et_number, "A1234");
        tap(v(add), R.id.tv_add);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        type(v(add), R.id.et_vin, "LDCDEMO3");
        type(v(add), R.id.et_number, "A12345");
        // A short VIN keeps the add screen in front, so settle returns add itself.
        assertEquals(add, tap(v(add), R.id.tv_add));
    }

    @Test
    public void carDetailChangesPlateAndListsMaintenance() {
        Activity detail = clickRow(myCars(), R.id.lv, 0, R.id.ll_item_msg_content);
        assertEquals(MyCarDetailActivity.class, detail.getClass());
        Activity edit = tap(v(detail), R.id.ll_chepai);
        assertEquals(UdateMyCarActivity.class, edit.getClass());
        // "b5432" is refused. "b54321" is accepted and then shown upper-cased after the province
        // prefix, as 鄂B54321.
        type(v(edit), R.id.et_number, "b5432");
        tap(v(edit), R.id.farm_input_save);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        type(v(edit), R.id.et_number, "b54321");
        edit.findViewById(R.id.farm_input_save).performClick();
        returnTo(detail, edit);
        assertEquals("鄂B54321", ((TextView) detail.findViewById(R.id.tv_CarID)).getText().toString());
        Activity records = tap(v(detail), R.id.ll_baoyang);
        assertEquals(BaoYangListActivity.class, records.getClass());
        assertTrue(AppRunner.texts(records).contains("首次保养: 更换机油、机油滤清器"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheContractAndClosesItByItsWord() {
        // The tv_jihuo button in the first car's row opens the contract as a popup window.
        clickRow(myCars(), R.id.lv, 0, R.id.tv_jihuo);
        PopupWindow contract = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(contract.isShowing() && AppRunner.find(contract.getContentView(), "车联网基础服务包") != null);
        AppRunner.tap(AppRunner.find(contract.getContentView(), "关闭"));
        assertFalse(contract.isShowing());
    }

    /** Picks the model of the second series in ChooseCarActivity and returns it. */
    private void chooseCar(Activity buy) {
        // Callers click the field that opens the chooser just before this, so settle here yields
        // ChooseCarActivity.
        Activity choose = runner.settle();
        assertEquals(ChooseCarActivity.class, choose.getClass());
        // Row 1 of the left list is the second series; its model then appears on the right and is
        // clicked by its name.
        clickRow(choose, R.id.lv_left, 1, R.id.tv_chexi);
        assertTrue(click(v(choose), "远航 2020款 1.8T 自动豪华型"));
        returnTo(buy, choose);
    }

    /** The view of the buy-car page's fragment of this type. */
    private static View form(Activity buy, Class<?> type) {
        // The buy page hosts several fragments. The first one of the given type is used, and an
        // AssertionError naming the type is thrown when none is found.
        for (android.support.v4.app.Fragment f : ((TuiJianBuyCarActivity) buy).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    /** Opens the site screen, which answers the form by broadcast; the test sends that answer. */
    private void chooseSite(View form, String action) {
        form.findViewById(R.id.ll_wangdian).performClick();
        assertEquals(Wdcx_Activity.class, runner.settle().getClass());
        // The site screen is only opened; the form's answer comes from this broadcast, which
        // carries the action the form listens for plus a site number and name.
        Intent site = new Intent(action).putExtra("siteNo", "S0001").putExtra("siteName", "武汉示范4S店");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(site);
        // LocalBroadcastManager.sendBroadcast posts its delivery to the main thread, so settling
        // lets the form's receiver run.
        runner.settle();
    }

    @Test
    public void recommendsABuyerWithTheChosenModel() {
        Activity buy = start(R.id.home, R.id.gcfw_layout);
        assertEquals(TuiJianBuyCarActivity.class, buy.getClass());
        View form = form(buy, RecommendFragment.class);
        form.findViewById(R.id.ll_carName).performClick();
        chooseCar(buy);
        assertTrue(AppRunner.texts(buy).contains("远航 2020款 1.8T 自动豪华型"));
        chooseSite(form, "android.intent.action.TUIJIAN_BROADCAST");
        type(form, R.id.et_name, "李四");
        // A ten-digit phone number is refused, and the eleven-digit one below is accepted.
        type(form, R.id.et_phone, "1390000000");
        tap(form, R.id.tv_tijiao);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13900000000");
        tap(form, R.id.tv_tijiao);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the buy page.
        assertTrue(buy.isFinishing());
    }

    @Test
    public void appliesForATradeInOfMyCar() {
        Activity buy = start(R.id.home, R.id.gcfw_layout);
        // Switching to the trade-in tab comes before form looks for ExchangeFragment.
        buy.findViewById(R.id.tv_zhihuan1).performClick();
        View form = form(buy, ExchangeFragment.class);
        Activity mine = tap(form, R.id.ll_myCar);
        assertEquals(WdacListActivity.class, mine.getClass());
        clickRow(mine, R.id.lv, 0, R.id.ll_item_msg_content);
        returnTo(buy, mine);
        // ll_zhihuan opens the model chooser for the car wanted in the trade.
        form.findViewById(R.id.ll_zhihuan).performClick();
        chooseCar(buy);
        chooseSite(form, "android.intent.action.ZHIHUAN_BROADCAST");
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_phone, "13900000000");
        tap(form, R.id.tv_tijiao);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
    }

    /** Takes a photo for slot id by camera, the camera answering with a small bitmap. */
    private void photo(Activity a, int id) {
        a.findViewById(id).performClick();
        // The first item of the photo dialog is chosen, and the camera answer then arrives through
        // receiveResult.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item1).performClick();
        // Without an output file, a camera capture returns a small bitmap under the "data" extra,
        // so a 64 by 40 bitmap is placed there.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, data);
        runner.settle();
    }

    @Test
    public void certifiesTheOwnersRealName() {
        // The permissions are granted before any photo slot is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(R.id.persion, R.id.realname_certification_ll);
        // The user has two cars: the list asks which one.
        assertTrue(click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "鄂A12345"));
        Activity query = runner.settle();
        assertEquals(CertificationActivity.class, query.getClass());
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去认证"));
        Activity upload = runner.settle();
        assertEquals(RealNameCertificationActivity.class, upload.getClass());
        // Confirming with no photos is refused, and the message asks for the front of the ID card
        // first.
        tap(v(upload), R.id.confirm_realname_tv);
        assertEquals("请选择身份证正面照", ShadowToast.getTextOfLatestToast());
        photo(upload, R.id.take_face_im);
        photo(upload, R.id.take_back_im);
        photo(upload, R.id.photo_in_hand_im);
        tap(v(upload), R.id.confirm_realname_tv);
        // On success, a panel is shown on the upload screen instead of the screen finishing.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.certification_success_rl).getVisibility());
        tap(v(upload), R.id.i_know_now_tv);
        // The progress row is clicked on the query screen that started the upload.
        Activity progress = tap(v(query), R.id.progess_siv);
        assertEquals(RzjcActivity.class, progress.getClass());
        assertTrue(AppRunner.texts(progress).contains("进行人工审核"));
    }

    @Test
    public void recertifyPicksTheCarFromTheList() {
        AppRunner.backend();
        runner.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCertificationCarActivity.class);
        // The chooser is opened directly, with a type extra of "3000".
        Activity pick = runner.open(intent.putExtra("type", "3000"));
        // The footer button is refused while no car is selected.
        tap(v(pick), R.id.foot_rtv);
        assertEquals("请选择爱车", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppRunner.texts(pick);
        assertTrue(texts.toString(), texts.contains("星辰 2019款 1.6L 自动舒适型"));
        android.support.v7.widget.RecyclerView rv = pick.findViewById(R.id.rv_list);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_msg_content).performClick();
        // After row 0 is selected, the footer opens the upload screen, and that car's VIN is
        // carried in its intent.
        Activity upload = tap(v(pick), R.id.foot_rtv);
        assertEquals(RealNameCertificationActivity.class, upload.getClass());
        assertEquals("LDCDEMO0000000001", upload.getIntent().getStringExtra("vin"));
    }
}
