package com.allavan.crmclientapp.android.base;

import android.content.Context;

/**
 * T is the type of data the view receives through showData.
 */
public interface MvpView<T> {
    Context getContext();
    void showData(T data);
}
