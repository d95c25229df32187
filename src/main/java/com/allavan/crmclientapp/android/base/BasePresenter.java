package com.allavan.crmclientapp.android.base;

/**
 * Presenter contract: attachView and detachView are the two lifecycle hooks implementers
 * must provide.
 */
public interface BasePresenter {
    void detachView();

    void attachView();

}
