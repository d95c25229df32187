// Stand-in for XDroidMvp mvp.XFragment (obfuscated mvp.f): inflates c(), binds ButterKnife, attaches the presenter from h_() and runs a(Bundle).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class f<P> extends Fragment {

    /** the host activity, also under the names subclasses read (XFragment's context) */
    protected Activity a;
    protected Activity context;
    protected Activity activity;
    private P p;

    /** getLayoutId */
    public abstract int c();

    /** newP */
    public abstract P h_();

    /** initData */
    public abstract void a(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a = this.context = this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(c(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        p = h_();
        if (p instanceof h) {
            ((h) p).attachV(this);
        }
        a(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof h) {
            ((h) p).detachV();
        }
        p = null;
    }
}
