/*
 * Hook that adds a network interceptor to an OkHttp builder and initialises from a Context.
 */
package com.allavan.crmclientapp.android.util;

import android.content.Context;

import okhttp3.OkHttpClient;

public interface StethoHelper {
    OkHttpClient.Builder addNetworkInterceptor(OkHttpClient.Builder builder);
    void init(Context application);
}
