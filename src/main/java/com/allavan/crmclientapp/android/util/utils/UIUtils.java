/*
 * Resolves resources, inflates views and converts sizes through the application-wide context, and
 * runs work on the main thread. Every call reaches the context through MainApplicaton, so that
 * context must exist before any of these helpers is used.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.allavan.crmclientapp.android.MainApplicaton;

/**
 * Resources and the main thread, reached through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return MainApplicaton.getContext();
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dip at density
        // 1.5 gives 5.0, which becomes 5, and 5 dip at density 1.5 gives 7.5 + 0.5, which becomes
        // 8.
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(int stringId) {
        return getContext().getString(stringId);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the layout root is not given layout params from any parent.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Runs later, on the main handler's turn, so the caller returns before the runnable
            // executes.
            MainApplicaton.getMainHandler().post(runnable);
        }
    }
}
