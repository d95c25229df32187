package com.allavan.crmclientapp.android.base.basecopy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import rx.subscriptions.CompositeSubscription;

/**
 * Base activity over XDroidMvp. onCreate sets the layout from getLayoutId, fills the header, binds
 * the views, then runs bindUI (which runs initView, which runs a()) and initData (which runs p()).
 * Each readable hook hands on to its obfuscated twin, so a subclass may override either name.
 */
public abstract class BaseCopyActivity<P extends h> extends AppCompatActivity {

    /**
     * This activity, under the names the subclasses read.
     */
    public Activity context = this;
    public Activity b = this;
    public Activity activity = this;
    /**
     * Handed to createPresenter; presenters add their subscriptions to it, and they end when the
     * activity is destroyed.
     */
    protected CompositeSubscription presenterArgs = new CompositeSubscription();
    private P presenter;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Done before binding, so @OnClick handlers on back_layout replace the plain finish.
        if (useToolbar()) {
            initHeader();
        }
        unbinder = ButterKnife.bind(this);
        bindUI(null);
        initData();
    }

    private void initHeader() {
        TextView head = findViewById(R.id.tv_layer_head);
        String title = getTitleText();
        if (head != null && title != null) {
            head.setText(title);
        }
        View back = findViewById(R.id.back_layout);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Made once through createPresenter, with this activity as its view. Null when createPresenter
     * returns null.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter(presenterArgs);
            if (presenter != null) {
                presenter.attachV(this);
            }
        }
        return presenter;
    }

    public P getP() {
        return getPresenter();
    }

    protected P createPresenter(CompositeSubscription presenterArgs) {
        return a(presenterArgs);
    }

    protected P a(CompositeSubscription presenterArgs) {
        return null;
    }

    protected int getLayoutId() {
        return q();
    }

    protected int q() {
        return 0;
    }

    /**
     * Header title; null leaves the layout's text.
     */
    protected String getTitleText() {
        return null;
    }

    /**
     * False skips the header title and back button setup.
     */
    protected boolean useToolbar() {
        return true;
    }

    public void bindUI(View rootView) {
        initView();
    }

    protected void initView() {
        a();
    }

    public void a() {
    }

    protected void initData() {
        p();
    }

    protected void p() {
    }

    public void showLoading(String msg) {
        a(msg);
    }

    public void showProgress(String msg) {
        showLoading(msg);
    }

    /**
     * The first call makes the dialog with msg. Later calls show the same dialog again.
     */
    public void a(String msg) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.loading(this, msg);
        } else {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        l();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void stopRefreshing() {
        dismissLoading();
    }

    public void l() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterArgs.unsubscribe();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
