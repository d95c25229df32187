/*
 * Base for fragments that build one presenter from a per-fragment CompositeSubscription, take
 * their layout and setup from subclass hooks, and show one reusable loading dialog. h_(), c() and
 * a(Bundle) hand off to getPresenter, getLayoutId and initData. onDestroy ends the subscriptions
 * and dismisses the dialog.
 */
package com.allavan.crmclientapp.android.base.basecopy;

import android.app.Dialog;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<XP extends h> extends f {

    /**
     * One argument object per fragment, handed to createPresenter on each call. Its subscriptions
     * end when the fragment is destroyed.
     */
    public CompositeSubscription presenter = new CompositeSubscription();
    private Dialog loadingDialog;
    private static final String TAG = "b";
    @Override
    public Object h_() {
        return getPresenter();
    }
    @Override
    public void a(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public int c() {
        return getLayoutId();
    }

    private XP madePresenter;

    /**
     * Made once, so h_() attaches the view to the presenter every other caller gets.
     */
    public XP getPresenter() {
        if (madePresenter == null) {
            madePresenter = createPresenter(presenter);
        }
        return madePresenter;
    }

    public void showLoading(String msg) {
        // Only the first call uses msg, to create the dialog through DialogUtil. Later calls just
        // re-show that same dialog, so a new msg is not applied.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.loading(a, msg);
        } else {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * If this returns null, getPresenter calls it again on every later call.
     */
    protected abstract XP createPresenter(CompositeSubscription presenterArgs);

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected String getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every subscription added to the set, so none keeps running after the fragment is
        // gone.
        presenter.unsubscribe();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        com.d.b.a_2.b(TAG, new Object[]{"Fragment onDestroy ----> " + getClass().getName()});
    }
}
