// Stand-in for the baronzhang library's RxTransformer: callers already pick the schedulers, so it passes items through.
package com.baronzhang.android.library.util;

import rx.Observable;

public class RxTransformer {

    public static <T> Observable.Transformer<T, T> create() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }
}
