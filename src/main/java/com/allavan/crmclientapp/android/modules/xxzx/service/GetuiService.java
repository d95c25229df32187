package com.allavan.crmclientapp.android.modules.xxzx.service;

import com.igexin.sdk.PushService;

/**
 * The app's own push service, which the push SDK runs in the app's process.
 */
public class GetuiService extends PushService {
}
