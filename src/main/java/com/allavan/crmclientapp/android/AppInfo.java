package com.allavan.crmclientapp.android;

/**
 * Process-wide app identity sent with every request: "0" for the app's own login, "7" for the
 * official-website login.
 */
public class AppInfo {
    public static String appId = "0";
}
