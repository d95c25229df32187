/*
 * Runs account flows from a freshly launched app: logging in by phone or by site account, failed
 * logins, SMS registration, password reset and change, phone change, the Mine tab's rows, profile
 * and photo editing, message switches, the about page and the settings page. Before each test,
 * System.out is replaced by a stream that writes to the real output and to the sms buffer, and
 * code() reads the SMS codes from that buffer. The helpers build on each other. tap() idles the
 * main looper before clicking, and runner.settle() returns the screen that is showing. register()
 * leaves a new user logged in and returns its phone, which later steps reuse.
 */
package com.allavan.crmclientapp.android.modules.yhdl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.allavan.crmclientapp.android.AppRunner;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.sz.activity.TextActivity;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.modules.yhdl.activity.WebsiteLoginActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.widget.SettingItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: log in, register, reset the password, profile, the Mine tab and settings, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * Gathers everything printed during the test and is never cleared, which is why code() takes
     * the last match.
     */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    /**
     * The stream in place at construction, kept so that restore() can put it back.
     */
    private final PrintStream stdout = System.out;

    @Before
    public void start() {
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                sms.write(b);
            }
        }, true));
        // The app is launched after the redirect, so anything it prints at start-up is captured
        // too.
        runner.launch();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    @Test
    public void logsInWithPhoneAndLinksOn() {
        Activity login = loginScreen();
        // started() reads the intent a tap asks for without opening that screen, so the login
        // screen stays current for the next checks.
        assertEquals("RegistActivity", started(login, R.id.regist));
        assertEquals("ForgetPassword", started(login, R.id.forgetpw));
        showsPasswordByItsWord(login);
        Activity main = logIn(login, "13800000000", "abc12345");
        // isFinishing() on the login activity shows that the screen closed itself after a
        // successful login.
        assertTrue(main instanceof MainActivity && login.isFinishing() && MainApplicaton.isLoggedIn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.internetofvehicles_ll).getVisibility());
        assertEquals("10001", MainApplicaton.loginResult.getUserId());
        // The token saved in preferences under "TOKEN" must equal the one in the login result.
        assertEquals(MainApplicaton.loginResult.getToken(), pref("TOKEN"));
        assertEquals("13800000000", pref("USERNAME"));
    }

    @Test
    public void aFailedLogInShowsWhy() throws Exception {
        Activity login = loginScreen();
        // After a wrong password, settle() must give back the same login activity.
        assertEquals(login, logIn(login, "13800000000", "abc99999"));
        assertEquals("用户名或密码错误", toast());
        String server = System.getProperty(ApiClient.SERVER_PROPERTY);
        // Port 0 gets a free port. Closing the socket when the try block ends leaves nothing
        // listening there, so the next login gets a refused connection.
        try (ServerSocket stopped = new ServerSocket(0)) {
            System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + stopped.getLocalPort());
        }
        // The finally block puts the server address back even when the assertion fails.
        try {
            assertEquals(login, logIn(login, "13800000000", "abc12345"));
        } finally {
            System.setProperty(ApiClient.SERVER_PROPERTY, server);
        }
        assertEquals("网络连接失败", toast());
        assertFalse(MainApplicaton.isLoggedIn);
    }

    @Test
    public void logsInWithSiteAccount() {
        tap(loginScreen(), R.id.website);
        Activity site = runner.settle();
        assertTrue(site instanceof WebsiteLoginActivity);
        AppRunner.assertBelowFields(site.findViewById(R.id.login_bt));
        showsPasswordByItsWord(site);
        assertTrue(logIn(site, "demo_site", "abc12345") instanceof MainActivity && MainApplicaton.isLoggedIn);
        assertEquals("demo_site", pref("USERNAME"));
    }

    @Test
    public void registersBySmsCode() {
        String phone = register();
        // Registering must also log the user in and land on the main screen.
        assertTrue(runner.current() instanceof MainActivity && MainApplicaton.isLoggedIn);
        assertEquals(phone, pref("USERNAME"));
    }

    @Test
    public void aNewUserSeesWordsOnAnEmptyOrderList() {
        // A newly registered user has no orders, so the order list must show its empty-state
        // words.
        register();
        tap(mineTab(), R.id.ll_myOrder);
        assertTrue(AppRunner.texts(runner.settle()).contains("暂无订单"));
    }

    @Test
    public void resetsPasswordOnlyWhenBothMatch() {
        String phone = register();
        // Registration left the app logged in, so tapping the Mine tab would not reach the login
        // screen; LoginActivity is opened by intent instead.
        Activity login = runner.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login, R.id.forgetpw);
        Activity forget = runner.settle();
        type(forget, R.id.phone_ed, phone);
        type(forget, R.id.code_ed, code(forget, R.id.code_bt, phone));
        type(forget, R.id.pw_ed, "new12345");
        // The confirmation differs from the new password by one digit, so the app must refuse the
        // reset before it calls the server.
        type(forget, R.id.pwa_ed, "new12346");
        tap(forget, R.id.commit);
        assertEquals(forget.getString(R.string.checkpassword_text), toast());
        // Only the confirmation is typed again. The SMS code entered earlier is sent once more.
        type(forget, R.id.pwa_ed, "new12345");
        tap(forget, R.id.commit);
        runner.settle();
        assertEquals("修改成功", toast());
        assertTrue(forget.isFinishing());
        assertTrue(logIn(login, phone, "new12345") instanceof MainActivity);
    }

    @Test
    public void mineTabShowsUserRowsAndShares() {
        runner.logIn();
        Activity main = mineTab();
        assertTrue(AppRunner.texts(main).containsAll(Arrays.asList("小张", "开车不喝酒", "2")));
        // rows[i] pairs with screens[i] by index. Each row goes through started(), so main stays
        // current and the next row can be tapped.
        int[] rows = {R.id.fix, R.id.edit_cc, R.id.tv_myCar, R.id.wdyy_jump, R.id.ll_jyls, R.id.ll_myOrder,
                R.id.ll_weixiu, R.id.wdxx_layout};
        String[] screens = {"SettingActivity", "GRZLDetilActivity", "wdac_Activity", "BookingActivity",
                "HistoryRescueActivity", "XsddcxActivity", "WXJDCXActivity", "MessageCenterActivity"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], started(main, rows[i]));
        }
        // Storage permissions are granted before the share row is tapped.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, R.id.ll_hyfx);
        assertEquals("分享成功", toast());
    }

    @Test
    public void editsProfileAndPhoto() throws Exception {
        register();
        Activity main = mineTab();
        tap(main, R.id.edit_cc);
        Activity detail = runner.settle();
        tap(detail, R.id.nicheng_layout);
        Activity edit = runner.settle();
        type(edit, R.id.edit_text, "老王");
        tap(edit, R.id.navigation_user_layout);
        // back() hands the edit screen's result to the detail screen, which then shows the new
        // nickname.
        back(detail, edit);
        assertEquals("老王", text(detail, R.id.niname));
        // The sex row opens a dialog holding a NumberPicker. setValue(1) picks the entry that the
        // later check reads as 男.
        tap(detail, R.id.pick_sex);
        ((NumberPicker) AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof NumberPicker)).setValue(1);
        clickInDialog("确定");
        runner.settle();
        // Opened again, the wheel stands on the saved 男, so confirming it unmoved keeps 男.
        tap(detail, R.id.pick_sex);
        clickInDialog("确定");
        runner.settle();
        assertEquals("男", text(detail, R.id.sex));
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Confirming the photo dialog starts a picker for a result. Its intent is taken so that
        // the result can be delivered against it.
        tap(detail, R.id.pick_img);
        clickInDialog("确定");
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = new File(detail.getCacheDir(), "photo.jpg");
        // A 64x64 JPEG at quality 90 is written to the cache directory, so the app has a real
        // image file to read from the returned Uri.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        runner.settle();
        // The new nickname is expected on the Mine tab after leaving the detail screen and
        // switching to Home and back.
        tap(detail, R.id.back_layout);
        tap(main, R.id.home);
        mineTab();
        assertTrue(AppRunner.texts(main).contains("老王"));
        // After the upload, the saved picture address must be an https link.
        assertTrue(pref(Constant.USERINFO_PIC_URL).startsWith("https://"));
    }

    @Test
    public void changesPasswordOnlyWhenBothMatch() {
        String phone = register();
        Activity settings = settings();
        tap(settings, R.id.setting_change_pwd_si);
        Activity update = runner.settle();
        // The confirmation differs from the new password, so the app must refuse the change and
        // show the mismatch toast.
        fill(update, R.id.original_password_et, "abc12345", R.id.new_password_ed, "new12345", R.id.confirm_password_ed, "new54321");
        tap(update, R.id.pwd_update_rtv);
        assertEquals("两次输入的密码不一致", toast());
        type(update, R.id.confirm_password_ed, "new12345");
        tap(update, R.id.pwd_update_rtv);
        back(settings, update);
        assertEquals("密码修改成功", toast());
        // runner.current() must hold the login fields, since logIn types into them. The new
        // password must then work.
        assertTrue(logIn(runner.current(), phone, "new12345") instanceof MainActivity);
    }

    @Test
    public void changesPhoneBySmsCode() {
        String phone = register();
        Activity settings = settings();
        tap(settings, R.id.change_original_phone_si);
        Activity update = runner.settle();
        // The update screen starts with the current phone filled in.
        assertEquals(phone, text(update, R.id.original_phone_et));
        String newPhone = newPhone();
        type(update, R.id.new_phone_et, newPhone);
        // The SMS code is requested for the new phone, not the old one.
        type(update, R.id.update_phone_vcode_et, code(update, R.id.resetphone_getcode_tv, newPhone));
        type(update, R.id.original_pwd_et, "abc12345");
        tap(update, R.id.phone_update_rtv);
        back(settings, update);
        assertEquals("修改成功", toast());
        assertTrue(logIn(runner.current(), newPhone, "abc12345") instanceof MainActivity);
    }

    @Test
    public void messageSwitchesKeptOnServer() {
        runner.logIn();
        tap(settings(), R.id.setting_message_si);
        Activity messages = runner.settle();
        // R.mipmap.setting_on is the icon expected when the screen first opens.
        assertEquals(R.mipmap.setting_on, icon(messages));
        tap(messages, R.id.systemnotify_si);
        runner.settle();
        assertEquals("设置成功", toast());
        // The local flag is set back to on before the screen reopens. The closed icon that follows
        // can therefore only come from the setting kept on the server.
        PreferenceUtils.getInstance(messages).setBoolean("system_notify_on", true);
        messages = runner.open(new Intent(messages, messages.getClass()));
        assertEquals(R.mipmap.setting_close, icon(messages));
        tap(messages, R.id.systemnotify_si);
        runner.settle();
        assertEquals(R.mipmap.setting_on, icon(messages));
        // A switch tapped just before the screen is left: the server's answer reaches no screen, and no 设置失败 shows.
        ActivityController<? extends Activity> left = Robolectric.buildActivity(messages.getClass()).setup();
        // This instance is built outside the runner. The tap sends the request, and the screen is
        // destroyed before settle() lets the answer arrive.
        tap(left.get(), R.id.systemnotify_si);
        // Clearing the recorded toasts here means showedToast below sees only what appears after
        // the screen is gone.
        ShadowToast.reset();
        left.pause().stop().destroy();
        runner.settle();
        assertFalse(ShadowToast.showedToast("设置失败"));
    }

    @Test
    public void aboutPageCallsMailsAndShowsText() {
        runner.logIn();
        tap(settings(), R.id.setting_about_us_si);
        Activity about = runner.settle();
        assertEquals("2.0.4", text(about, R.id.version_tv));
        grant(Manifest.permission.CALL_PHONE);
        // The list is measured and laid out by hand at 1080x1920 so that getChildAt has children
        // to return.
        RecyclerView list = about.findViewById(R.id.recycle_v);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        clickInDialog("确定");
        assertEquals("tel:400-800-1234", shadowOf(about).getNextStartedActivity().getDataString());
        list.getChildAt(1).performClick();
        clickInDialog("确定");
        // The mail intent is read from EXTRA_INTENT of the started intent, the way a chooser
        // intent carries its target.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:service@example.com", mail.getDataString());
        list.getChildAt(2).performClick();
        Activity text = runner.settle();
        assertTrue(text instanceof TextActivity && AppRunner.texts(text).contains("公司简介"));
    }

    @Test
    public void settingsClearCacheCheckUpdateLogOut() {
        runner.logIn();
        Activity settings = settings();
        assertTrue(AppRunner.texts(settings).containsAll(Arrays.asList("清除缓存", "检测更新", "2.0.4", "修改密码", "退出登录")));
        tap(settings, R.id.setting_clear_cache_si);
        clickInDialog("确定");
        assertEquals("缓存清理成功", toast());
        tap(settings, R.id.setting_update_si);
        runner.settle();
        assertEquals(settings.getString(R.string.toast_already_new_version), toast());
        // The logout button must be reachable on the settings screen before it is tapped.
        AppRunner.assertReachable(settings.findViewById(R.id.setting_logout_rtv));
        tap(settings, R.id.setting_logout_rtv);
        clickInDialog("确定");
        assertTrue(runner.settle() instanceof LoginActivity);
        assertFalse(MainApplicaton.isLoggedIn);
        // After logout the saved token must be the empty string.
        assertEquals("", pref("TOKEN"));
    }

    /** A finger on the word 显示密码 shows the typed password. */
    private static void showsPasswordByItsWord(Activity screen) {
        // AppRunner.tap is used here instead of the local tap(), so the main looper is not idled
        // before this click. password_ed must exist on both login screens that call this.
        AppRunner.tap(AppRunner.find(screen.getWindow().getDecorView(), "显示密码"));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) screen.findViewById(R.id.password_ed)).getInputType());
    }

    /**
     * The Mine tab, tapped while logged out, must open LoginActivity; the assertion fails at once
     * otherwise.
     */
    private Activity loginScreen() {
        tap(runner.current(), R.id.persion);
        Activity login = runner.settle();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /**
     * Returns the activity settle() gives: MainActivity after a successful login, the same screen
     * after a failed one.
     */
    private Activity logIn(Activity screen, String user, String password) {
        fill(screen, R.id.username_ed, user, R.id.password_ed, password);
        tap(screen, R.id.login_bt);
        return runner.settle();
    }

    private String register() {
        tap(loginScreen(), R.id.regist);
        Activity regist = runner.settle();
        String phone = newPhone();
        // A seven-digit number must be rejected by the app's format check before any code is asked
        // for.
        type(regist, R.id.phone_ed, "1380000");
        tap(regist, R.id.commit);
        assertEquals("手机号格式错误,请重新输入", toast());
        type(regist, R.id.phone_ed, phone);
        type(regist, R.id.code_ed, code(regist, R.id.code_bt, phone));
        type(regist, R.id.pw_ed, "abc12345");
        type(regist, R.id.pwa_ed, "abc12345");
        tap(regist, R.id.commit);
        runner.settle();
        assertTrue(regist.isFinishing());
        return phone;
    }

    /**
     * The Mine tab lives in the main activity, so that same activity is returned.
     */
    private Activity mineTab() {
        Activity main = runner.current();
        tap(main, R.id.persion);
        runner.settle();
        return main;
    }

    private Activity settings() {
        tap(mineTab(), R.id.fix);
        return runner.settle();
    }

    /** The simple name of the activity a click asks for, which is left unopened. */
    private static String started(Activity screen, int id) {
        // getNextStartedActivity consumes the intent it returns, so each call sees only its own
        // tap's request. The regex drops everything up to the last dot, so "a.b.SettingActivity"
        // gives SettingActivity.
        tap(screen, id);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Asks for an SMS code with the button and reads the last one sent to the phone. */
    private String code(Activity screen, int button, String phone) {
        tap(screen, button);
        runner.settle();
        // \D* skips the words between the colon and the digits, and the group takes the six-digit
        // code.
        Matcher m = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})").matcher(sms.toString());
        String code = null;
        // The buffer holds every SMS of the test, so the loop keeps the last match. A code sent
        // again for the same phone replaces the earlier one.
        while (m.find()) {
            code = m.group(1);
        }
        // null when nothing was printed for that phone.
        return code;
    }

    private static String newPhone() {
        // Microseconds modulo 10^8, padded to eight digits after 137, give an eleven-digit number;
        // 5012345678 µs gives "13712345678". Calls made less than a microsecond apart can repeat a
        // number.
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private void back(Activity parent, Activity child) {
        // The child's result is not delivered to the parent here. Its result code and intent are
        // handed over against the child's intent, then settled so the parent can act on them.
        runner.settle();
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        runner.settle();
    }

    /** Clicks as a user would, past the app's and butterknife's double-click guards. */
    private static void tap(Activity screen, int id) {
        // 600 ms of main-looper time is run before each click, which also runs any tasks posted to
        // fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Arguments alternate an Integer id and a String text, so their count must be even.
     */
    private static void fill(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(screen, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Only the latest toast is read, so each check must come right after the action that shows it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getString(key);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static int icon(Activity screen) {
        SettingItemView item = screen.findViewById(R.id.systemnotify_si);
        // Returns the resource id the right icon's drawable was created from, for comparison with
        // R.mipmap ids.
        return shadowOf(item.getIvSettingRightIcon().getDrawable()).getCreatedFromResId();
    }

    private static void clickInDialog(String text) {
        // Fails unless a view with exactly that text was found in the latest dialog and clicked
        // with a listener.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static boolean click(View view, String text) {
        // contentEquals compares the text with any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // performClick returns true only when a click listener ran. On false, the caller's
            // loop goes on to the next sibling.
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
