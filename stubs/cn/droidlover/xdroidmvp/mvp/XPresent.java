// Stand-in for XDroidMvp mvp.XPresent under its readable name: the same presenter as h.
package cn.droidlover.xdroidmvp.mvp;

import io.reactivex.disposables.Disposable;

public class XPresent<V> extends h<V> {

    protected V getV() {
        return b();
    }

    protected void addDisposable(Disposable disposable) {
        a(disposable);
    }
}
