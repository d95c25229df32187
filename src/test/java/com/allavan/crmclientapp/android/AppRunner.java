package com.allavan.crmclientapp.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.amap.api.location.APSService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would under Robolectric: the backend stand-in in this process with the
 * app pointed at it, the launcher activity that the manifest names, the main looper run with the
 * clock advanced, and each activity that the app starts opened in turn until the screen settles.
 */
public final class AppRunner {
    private static BackendServer backend;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    public AppRunner() {
        freshProcess();
    }

    public static BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("crm.server", "http://127.0.0.1:" + backend.port());
        }
        return backend;
    }

    /** Opens the launcher activity and runs the app until its screen settles. */
    public Activity launch() {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // The welcome screen waits for the location SDK, which answers after some seconds of clock.
        for (int i = 0; i < 20 && screen.getClass().getName().equals(launch.getComponent().getClassName()); i++) {
            screen = settle();
        }
        return screen;
    }

    /** Logs the seed user in through LoginActivity, as a user would, and returns to where it was. */
    public Activity logIn() {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.username_ed)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password_ed)).setText("abc12345");
        login.findViewById(R.id.login_bt).performClick();
        return settle();
    }

    public Activity open(Intent intent) {
        if (opened.isEmpty()) {
            bindLocationService();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            opened.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /**
     * Runs the looper, 100 ms of clock at a time, following started activities, until the screen
     * has stayed the same for 3 s of clock.
     */
    public Activity settle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String last = null;
        int same = 0;
        for (int i = 0; i < 600 && same < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return open(next);
            }
            Activity now = current();
            String screen = now == null ? "" : now.getClass().getName() + texts(now);
            same = screen.equals(last) ? same + 1 : 0;
            last = screen;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return current();
    }

    /** Tests share one JVM: the app's process-wide state starts as a new process's would. */
    private static void freshProcess() {
        MainApplicaton.isLoggedIn = false;
        MainApplicaton.hasVehicleService = false;
        MainApplicaton.clientId = "";
        MainApplicaton.loginResult = new LoginResultVO();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    /** The system binds the location SDK's service when the SDK asks, as a phone's does. */
    private static void bindLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, APSService.class);
        APSService service = Robolectric.buildService(APSService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, APSService.class),
                service.onBind(intent));
    }

    /** The top activity that is not finishing. */
    public Activity current() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** The texts that show on the current screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    /** The first view under root that shows text, or null. */
    public static View find(View root, String text) {
        return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The first view under root, in layout order, that match takes, or null. */
    public static View find(View root, Predicate<View> match) {
        for (View view : views(root, new ArrayList<>())) {
            if (match.test(view)) {
                return view;
            }
        }
        return null;
    }

    /** Clicks view, or the row of a list that holds it: the nearest view with a click listener. */
    public static boolean click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    /** root and every view under it, in layout order. */
    private static List<View> views(View root, List<View> out) {
        out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** Scrolls v into view as a user would; it must then show whole, with a size, in its window. */
    public static void assertReachable(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(v + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(v + " lies off the screen", v.isShown() && v.getGlobalVisibleRect(shown)
                && shown.width() == v.getWidth() && shown.height() == v.getHeight());
    }

    /** A form reads its fields first: the button lies below every field shown on its screen. */
    public static void assertBelowFields(View button) {
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (View field : views(button.getRootView(), new ArrayList<>())) {
            if (!(field instanceof EditText) || !field.isShown()) {
                continue;
            }
            int[] f = new int[2];
            field.getLocationInWindow(f);
            assertTrue(((EditText) field).getHint() + " lies below the button", f[1] + field.getHeight() <= at[1]);
        }
    }

    /** A finger's tap on the middle of v, sent through its window, so the view on top there takes it. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws t's window (in native graphics mode) and checks that its words stand out from what is
     * drawn behind them, at its left edge: a contrast of 3:1 or more.
     */
    public static void assertReadable(TextView t) {
        View root = t.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] at = new int[2];
        t.getLocationInWindow(at);
        int behind = bitmap.getPixel(at[0] + 1, at[1] + t.getHeight() / 2);
        double contrast = contrast(t.getCurrentTextColor(), behind);
        assertTrue(String.format("%s: #%08X on #%08X", t.getText(), t.getCurrentTextColor(), behind), contrast >= 3);
    }

    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = parts[i] / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** Draws the current screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
