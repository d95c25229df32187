// Stand-in for RxJava 1 Schedulers (obfuscated d.i.c_2).
package d.i;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class c_2 {

    /** io */
    public static Scheduler e() {
        return Schedulers.io();
    }
}
