// Stand-in for the baronzhang library's default Rx transformer (obfuscated a.d_2): callers already pick the schedulers, so it passes items through.
package com.baronzhang.android.library.a;

import rx.Observable;

public class d_2 {

    public static <T> Observable.Transformer<T, T> a() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }
}
