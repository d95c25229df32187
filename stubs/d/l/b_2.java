// Stand-in for RxJava 1 CompositeSubscription (obfuscated d.l.b_2): hands on to rx.subscriptions.CompositeSubscription.
package d.l;

import d.o;
import rx.subscriptions.CompositeSubscription;

public class b_2 {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** add */
    public void a(o subscription) {
        subscriptions.add(subscription);
    }

    /** clear */
    public void c() {
        subscriptions.clear();
    }
}
