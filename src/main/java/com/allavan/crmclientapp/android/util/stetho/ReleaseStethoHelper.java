/*
 * Implements StethoHelper with no effect in release builds: init does nothing with the context,
 * and addNetworkInterceptor returns null.
 */
package com.allavan.crmclientapp.android.util.stetho;

import android.content.Context;

import com.allavan.crmclientapp.android.util.StethoHelper;

import okhttp3.OkHttpClient;

public class ReleaseStethoHelper implements StethoHelper {

    @Override
    public void init(Context context) {

    }

    @Override
    public OkHttpClient.Builder addNetworkInterceptor(OkHttpClient.Builder builder) {
        return null;
    }
}
