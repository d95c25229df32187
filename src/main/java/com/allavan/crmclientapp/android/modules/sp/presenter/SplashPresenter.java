/*
 * Drives the splash logic for the activity that implements SplashContract.Presenter. finishSplash
 * decides from stored preferences whether to request an ad, and a result is pushed to the view's
 * loadAd. skipToMain and showAd start the next screen and then tell the view to finish. Network
 * subscriptions are collected so that detachView can cancel them.
 */
package com.allavan.crmclientapp.android.modules.sp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.hdym.WebViewActivity;
import com.allavan.crmclientapp.android.modules.sp.contract.SplashContract;
import com.allavan.crmclientapp.android.modules.sp.model.entity.NtspAppSplash;
import com.allavan.crmclientapp.android.modules.sp.model.repository.SplashRepository;
import com.allavan.crmclientapp.android.util.PreferenceUtils;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;
import rx.Subscription;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 闪屏Presenter类
 */
public class SplashPresenter extends BasePresenter2 implements SplashContract.View2 {
    /**
     * Set by attachView from getView(); every other method dereferences it, so attachView must run
     * first.
     */
    private SplashContract.Presenter view;

    private  CompositeSubscription subscriptions = new CompositeSubscription();
    @Override
    public void attachView() {
        this.view = (SplashContract.Presenter) getView();
    }

    @Override

    public void detachView() {
        // clear() unsubscribes the pending request so a late response no longer reaches loadAd,
        // while the composite stays usable for later additions.
        subscriptions.clear();
    }


    @Override
    public void finishSplash() {
        // A missing or empty stored USERNAME skips the request and goes straight to the main
        // screen.
        if (PreferenceUtils.getInstance(view.getContext()).getString("USERNAME") == null||PreferenceUtils.getInstance(view.getContext()).getString("USERNAME").equals("")) {
            skipToMain();
        } else {
            SortedMap<String, String> entityMap = new TreeMap<>();
            entityMap.put("cityCode", PreferenceUtils.getInstance(view.getContext()).getString("cityCode"));
            // The request runs on the io scheduler and results arrive on the main thread, where
            // loadAd updates views.
            Subscription s=SplashRepository.getInstance().fetchSplash(entityMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(d_2.a())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are dropped, so no ad is shown and the activity's countdown still
                        // leads to the main screen.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            showSplash((CuscResult<NtspAppSplash>) o);
                        }

                        public void showSplash(CuscResult<NtspAppSplash> splash ){
                                // getResult() is dereferenced directly, so the response must carry
                                // a result object.
                                view.loadAd(splash.getResult().getPicUrl(),  splash.getResult().getLink());
                        }
                    });
            // Kept so that detachView can cancel the request.
            subscriptions.add(s);
        }
    }

    @Override
    public void skipToMain() {
        // Started from the view's context, which is the activity itself, so no new-task flag is
        // needed.
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        view.getContext().startActivity(intent);
        view.onSplashFinished();
    }

    @Override
    public void showAd(String adUrl) {
        // For example, a link L yields the extras url_tag=L and sp=1, placed inside a Bundle
        // stored under the key "bundle".
        SortedMap<Object, Object> map = new TreeMap<>();
        map.put("url_tag", adUrl);
        map.put("sp", "1");
        startActivityWithParams(WebViewActivity.class, map);
        view.onSplashFinished();
    }

    public void startActivityWithParams(Class<?> clazz, SortedMap<Object, Object> map) {
        Intent intent = new Intent(view.getContext(), clazz);
        if (map != null) {
            Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator();
            Bundle bundle = new Bundle();
            while (it.hasNext()) {
                Map.Entry<Object, Object> entry = it.next();
                // Keys must be Strings and values Serializable, or the casts throw
                // ClassCastException; a null map starts the activity with no extras.
                bundle.putSerializable((String) entry.getKey(), (Serializable) entry.getValue());
            }
            intent.putExtra("bundle", bundle);
        }
        view.getContext().startActivity(intent);
    }
}
