/*
 * Drives the app's outer flows end to end under Robolectric, with one AppRunner per test. The
 * flows are the splash a user sees after an earlier login, the tab bar and its login gate, the
 * double back press that exits, the forced update with its download and installer, and push
 * messages turned into notifications. The update tests seed a version record on the test backend
 * with publishVersion. The download helper then accepts the update dialog, finds the started
 * DownloadService and runs it to its end. Dialog buttons are found by their text through button.
 */
package com.allavan.crmclientapp.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.jyfw.activity.JyDetailActivity;
import com.allavan.crmclientapp.android.modules.sp.activity.SPActivity;
import com.allavan.crmclientapp.android.modules.sz.service.DownloadService;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Seeds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's shell: splash, tabs, update, push and web page. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh runner.
     */
    private final AppRunner runner = new AppRunner();

    @Test
    public void aSavedUserSeesTheCitySplashWhoseAdOpensItsPage() {
        // The first launch and the login leave a saved user, so the second launch starts on the
        // splash and not on the main screen.
        runner.launch();
        runner.logIn();
        Activity splash = runner.launch();
        assertEquals(SPActivity.class, splash.getClass());
        splash.findViewById(R.id.im).performClick();
        Activity web = runner.settle();
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://www.example/activity/420100",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Back from the ad's page goes on to the main screen, not back to the splash.
        web.findViewById(R.id.back_layout).performClick();
        assertEquals(MainActivity.class, runner.settle().getClass());
    }

    @Test
    public void skippingTheSplashOpensTheMainScreen() {
        runner.launch();
        runner.logIn();
        Activity splash = runner.launch();
        splash.findViewById(R.id.jump_bt).performClick();
        assertEquals(MainActivity.class, runner.settle().getClass());
    }

    @Test
    public void mineAsksForLoginAndTheCarTabFollowsTheLogin() {
        Activity main = runner.launch();
        View carTab = main.findViewById(R.id.internetofvehicles_ll);
        // Before login the car tab is hidden. The same view turns visible after logIn, with no
        // relaunch.
        assertEquals(View.GONE, carTab.getVisibility());
        main.findViewById(R.id.persion).performClick();
        assertEquals(LoginActivity.class, runner.settle().getClass());
        // The login screen is closed by hand, and the test logs in through the runner instead.
        runner.current().finish();
        runner.logIn();
        assertEquals(View.VISIBLE, carTab.getVisibility());
        // Rebuilt, as after a rotation, the screen shows one page, not the old ones under new ones.
        main.recreate();
        FragmentManager pages = ((FragmentActivity) runner.settle()).getSupportFragmentManager();
        assertEquals(1, pages.getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void aSecondBackWithinTwoSecondsLeavesTheApp() {
        Activity main = runner.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // Idling the main looper runs the queued work before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // No idling or clock advance separates the two presses, so the second falls inside the
        // two-second window and finishes the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        File file = download("crm-2.0.0.apk");
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Both flags are required: the installer reads the file through its content URI, and it is
        // started from a context that is not an activity.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags());
        byte[] apk = Files.readAllBytes(new File("stubs/backend/files/crm-2.0.0.apk").toPath());
        // The saved file must match the served file byte for byte, and so must the bytes read back
        // through the content URI.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void aFailedDownloadLeavesNoFile() throws Exception {
        // A file name the backend does not serve leaves neither a file nor an installer intent
        // behind.
        assertFalse(download("missing.apk").exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() {
        // The version is published before launch, so the forced-update dialog is already up when
        // the main screen appears.
        publishVersion("crm-2.0.0.apk");
        Activity main = runner.launch();
        button(ShadowDialog.getLatestDialog(), "退出").performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushBindsTheClientIdAndAMessageOpensItsScreen() {
        runner.launch();
        runner.logIn();
        Context app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().deliverClientId(app, "cid-42");
        runner.settle();
        // After the runner settles, the client id must be stored on the backend for the seed user
        // 10001.
        assertEquals("cid-42", Seeds.cid(AppRunner.backend(), "10001"));
        // The content field is itself a JSON string. Its inner content becomes the notification
        // text, and its id becomes the extra on the tap intent.
        String payload = "{\"title\":\"救援进度\",\"content\":\"{\\\"type\\\":\\\"2\\\",\\\"id\\\":\\\"R7\\\",\\\"content\\\":\\\"救援车已出发\\\"}\"}";
        PushManager.getInstance().deliverMessageData(app, new GTTransmitMessage("app", "t1", "m1",
                payload.getBytes(StandardCharsets.UTF_8), app.getPackageName(), "cid-42"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("救援车已出发", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(JyDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("R7", tap.getStringExtra("id"));
        // A payload that is not JSON shows nothing and stops nothing.
        PushManager.getInstance().deliverMessageData(app, new GTTransmitMessage("app", "t2", "m2",
                "hello".getBytes(StandardCharsets.UTF_8), app.getPackageName(), "cid-42"));
        // The count stays at one, the notification made from the JSON payload.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    private static void publishVersion(String file) {
        Seeds.put(AppRunner.backend(), "version", "{\"versCode\":\"2.0.0\",\"versDes\":\"新功能\",\"forceFlag\":true,"
                + "\"url\":\"http://127.0.0.1:" + AppRunner.backend().port() + "/files/" + file + "\"}");
    }

    /** Accepts a forced update of the named file from the app's start and runs its download to the end. */
    private File download(String name) throws InterruptedException {
        publishVersion(name);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        runner.launch();
        button(ShadowDialog.getLatestDialog(), "更新").performClick();
        runner.settle();
        // Other services can be started before the download, so the loop skips queued start
        // intents until it reaches the one for DownloadService.
        Intent intent = shadowOf(app).getNextStartedService();
        while (!intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        // Robolectric only records a started-service intent and does not run it. The service is
        // therefore created and sent its start command by hand, with flags 0 and start id 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // Polls every 10 ms, up to 1000 times (about ten seconds), until the service stops itself.
        // The method returns even if the service never does.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        // The file is looked up in the app's files directory under the name the start intent
        // carried, so a failed download can be checked for absence.
        return new File(app.getFilesDir(), intent.getStringExtra("intent_download_file_name"));
    }

    /**
     * Searches the dialog's whole decor view for a view showing this text.
     */
    private static View button(Dialog dialog, String text) {
        return AppRunner.find(dialog.getWindow().getDecorView(), text);
    }
}
