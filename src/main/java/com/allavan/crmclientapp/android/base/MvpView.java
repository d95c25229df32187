package com.allavan.crmclientapp.android.base;

import android.content.Context;

/**
 * T is the type of data the view receives through setPresenter.
 */
public interface MvpView<T> {
    Context getContext();
    void setPresenter(T data);
}
