package com.allavan.crmclientapp.android.util.utils;

import android.app.Activity;

/**
 * Object the web pages of WebViewActivity reach as "android".
 */
public class JSObject {

    private final Activity activity;

    public JSObject(Activity activity) {
        this.activity = activity;
    }
}
