// Stand-in for XDroidMvp event.BusProvider (obfuscated c.a_2) together with its RxJava2 bus.
package cn.droidlover.xdroidmvp.c;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class a_2 {

    private static final a_2 BUS = new a_2();

    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    /** getBus */
    public static a_2 a() {
        return BUS;
    }

    /**
     * register and post share this name. A subscriber needs no registration on an Rx bus, and a
     * posted object reaches only the subscribers of its own class.
     */
    public void a(Object event) {
        processor.onNext(event);
    }

    /** unregister */
    public void b(Object subscriber) {
    }

    /** toFlowable */
    public <T> Flowable<T> a(Class<T> eventType) {
        return processor.ofType(eventType);
    }
}
