package com.allavan.crmclientapp.android.util.utils;

import android.app.Activity;
import android.view.WindowManager;

public class KeyboardUtil {

    /**
     * The soft keyboard stays hidden when the screen opens.
     */
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
