package com.allavan.crmclientapp.android.base.basecopy;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that resumed last. Held weakly so a finished activity can still be
 * collected.
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private WeakReference<Activity> topActivity;

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }
}
