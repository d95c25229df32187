/*
 * Shows short toasts through one shared Toast built on the application context that init stores.
 */
package com.allavan.crmclientapp.android.modules.tqcx.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹窗
 */

public class ToastUtils {

    private static Context appContext;//应用上下文，在Application中初始化
    private static Toast toast;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }


    /**
     * 显示吐司
     *
     * @param resId
     */
    public static void showToast(int resId) {
        // init must have run first, or appContext is null here.
        showToast(appContext.getString(resId));
    }

    /**
     * 显示吐司
     *
     * @param message
     */
    public static void showToast(String message) {
        // Reusing the single Toast means a new message replaces the text of the one on screen
        // instead of queueing another toast behind it.
        if (toast == null) {
            toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
