// Stand-in for the baronzhang library's RxTransformers: callers already pick the schedulers, so it passes items through.
package com.baronzhang.android.library.util;

import rx.Observable;

public class RxTransformers {

    public static <T> Observable.Transformer<T, T> defaultTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }
}
