/*
 * Declares two view callbacks: show a loading message, supply a Context.
 */
package com.allavan.crmclientapp.android.modules.xcjl.view;

import android.content.Context;

public interface DrivingListView {


    void showLoading(String msg);
    Context getContext();
}
