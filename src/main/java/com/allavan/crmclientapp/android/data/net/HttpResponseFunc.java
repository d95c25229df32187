package com.allavan.crmclientapp.android.data.net;

import rx.Observable;
import rx.functions.Func1;

/**
 * Chained with onErrorResumeNext after each request: a failed request reaches the subscriber's
 * onError with its original exception.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(throwable);
    }
}
