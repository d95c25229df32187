// Stand-in for RxJava 1 Observable (obfuscated d.h_2): a real rx.Observable whose obfuscated operators hand on to rx.
package d;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Func1;

public class h_2<T> extends Observable<T> {

    public h_2(OnSubscribe<T> f) {
        super(f);
    }

    private static <R> h_2<R> wrap(final Observable<R> source) {
        return new h_2<R>(new OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                source.unsafeSubscribe(subscriber);
            }
        });
    }

    /** subscribeOn */
    public h_2<T> d(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn */
    public h_2<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** compose */
    public h_2<T> a(Transformer<? super T, ? extends T> transformer) {
        return wrap(this.<T>compose(transformer));
    }

    /** subscribe; the subscriber shares its subscription with the chain, so it is handed back */
    public o b(i_2<? super T> subscriber) {
        subscribe(subscriber);
        return subscriber;
    }

    /** onErrorResumeNext */
    @SuppressWarnings("unchecked")
    public h_2<T> s(Func1 resumeFunction) {
        return wrap(onErrorResumeNext((Func1<Throwable, Observable<T>>) resumeFunction));
    }
}
