// Stand-in for RxJava 1 Subscriber (obfuscated d.i_2): a real rx.Subscriber that is also a d.o.
package d;

import rx.Subscriber;

public abstract class i_2<T> extends Subscriber<T> implements o {
}
