package com.allavan.crmclientapp.android.util.utils;

import android.widget.Toast;

/**
 * Toasts that may be requested from any thread; they are shown on the main thread.
 */
public class T {

    public static void showToastSafe(final String text) {
        UIUtils.runInMainThread(() -> Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastSafe(int stringId) {
        showToastSafe(UIUtils.getString(stringId));
    }
}
