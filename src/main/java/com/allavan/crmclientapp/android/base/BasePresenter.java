package com.allavan.crmclientapp.android.base;

/**
 * Presenter contract: onViewAttached and unsubscribeAll are the two lifecycle hooks implementers
 * must provide.
 */
public interface BasePresenter {
    void unsubscribeAll();

    void onViewAttached();

}
