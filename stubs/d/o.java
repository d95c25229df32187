// Stand-in for RxJava 1 Subscription (obfuscated d.o).
package d;

import rx.Subscription;

public interface o extends Subscription {
}
