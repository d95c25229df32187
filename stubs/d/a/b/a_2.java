// Stand-in for RxAndroid 1 AndroidSchedulers (obfuscated d.a.b.a_2).
package d.a.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class a_2 {

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
