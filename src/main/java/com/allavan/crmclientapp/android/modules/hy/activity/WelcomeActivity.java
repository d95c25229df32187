/*
 * Splash screen that waits for two tasks started by WelcomePresenterImpl in onCreate, a token
 * login check and a city lookup, before moving on. Each task sets its finished flag and calls
 * navigateWhenReady. Only once both flags are true is a delayed message posted to a handler, which
 * then picks SPActivity or MainActivity from the stored user name.
 */
package com.allavan.crmclientapp.android.modules.hy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.hy.contract.WelcomeContract;
import com.allavan.crmclientapp.android.modules.hy.presenter.WelcomePresenterImpl;
import com.allavan.crmclientapp.android.modules.sp.activity.SPActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;

import java.lang.ref.WeakReference;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements
        WelcomeContract.WelcomeView {
    /**
     * Multiplied by 200 in navigateWhenReady, giving a 2000 ms pause before navigation.
     */
    private final int delayMillis = 10;
    private final Handler handler = new WelcomeHandler(this);
    public boolean locationFinished = false;
    public boolean loginFinished = false;
    private WelcomePresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welcome);
        presenter = new WelcomePresenterImpl();
        presenter.setView(this);
        presenter.attachView();
        // 检查登录
        presenter.checkLogin();
        // 定位
        presenter.locateCity();
    }

    @Override
    protected String getPageTitle() {
        return "启动页";
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A non-empty stored USERNAME leads to SPActivity, otherwise MainActivity; this screen is
     * finished in both cases.
     */
    public void navigateToNext() {
        if (PreferenceUtils.getInstance(WelcomeActivity.this).getString("USERNAME") != null
                && !PreferenceUtils.getInstance(WelcomeActivity.this).getString("USERNAME").equals("")) {
            Intent intent = new Intent(WelcomeActivity.this, SPActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent2 = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent2);
            finish();
        }
    }

    @Override
    public void navigateWhenReady(String nextAct) {
        // Whichever task finishes second sees both flags true and posts the message; the earlier
        // call does nothing.
        if (locationFinished && loginFinished) {
            handler.sendMessageDelayed(Message.obtain(), delayMillis * 200);
        }
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message so navigation does not start after this screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setLocationFinished(boolean f) {
        this.locationFinished = f;
    }

    @Override
    public void setLoginFinished(boolean f) {
        this.loginFinished = f;
    }

    @Override
    public void setPresenter(WelcomeContract.WelcomePresenter presenter) {

    }

    @Override
    public void onLoginChecked() {
    }


    /**
     * Static, with a WeakReference, so a queued message does not keep the activity alive; if the
     * activity has been collected, the message is ignored.
     */
    private static class WelcomeHandler extends Handler {
        private final WeakReference<WelcomeActivity> activity;

        public WelcomeHandler(WelcomeActivity activity) {
            this.activity = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (activity.get() == null) {
                return;
            }
            // 跳转下一页面
            activity.get().navigateToNext();
        }
    }

}
