/*
 * Keeps one process-wide weak reference to an Activity. getActivity returns null before any
 * setActivity call, or once that activity has been garbage collected.
 */
package com.allavan.crmclientapp.android.base.basecopy;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityHolder {

    private static CurrentActivityHolder INSTANCE = new CurrentActivityHolder();
    private WeakReference<Activity> activityRef;

    private CurrentActivityHolder() {
    }

    public static CurrentActivityHolder getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        // Each call replaces the previous reference, and passing null makes getActivity return
        // null.
        activityRef = new WeakReference<>(activity);
    }
}
