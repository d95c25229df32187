// Stand-in for XDroidMvp mvp.XPresent (obfuscated mvp.h): holds the view and the presenter's RxJava2 disposables.
package cn.droidlover.xdroidmvp.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class h<V> {

    private V v;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachV(V view) {
        v = view;
    }

    /** Drops the view and disposes everything added through a(Disposable). */
    public void detachV() {
        disposables.clear();
        v = null;
    }

    /** getV */
    public V b() {
        return v;
    }

    /** addDisposable */
    public void a(Disposable disposable) {
        disposables.add(disposable);
    }
}
