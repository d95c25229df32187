/*
 * Sends a caller-built add-contact request and reports the outcome to AddContactsActivity.
 * addContacts shows a loading message and runs AddContactApi's addContact on the io scheduler.
 * Results are delivered on the Android main thread through the composed transformer. The
 * subscription is then added to the CompositeSubscription given at construction.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.AddContactsActivity;
import com.allavan.crmclientapp.android.modules.wxby.service.AddContactApi;

import rx.Subscriber;
import rx.Subscription;

import java.util.SortedMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AddContactsPresenter extends h<AddContactsActivity> {

    private static final String TAG = "a";

    private CompositeSubscription subscriptions;

    public AddContactsPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * params is forwarded unchanged. Being a SortedMap, it keeps its keys in sorted order.
     */
    public void addContacts(SortedMap<String, String> params) {
        b().showLoading("正在添加...");


        Subscription sub = AddContactApi.getInstance().addContact(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result) {
                        // onAddSucceeded is called only when the code equals "00000". Any other
                        // code triggers no callback here.
                        if (result.getCode().equals("00000")) {
                            AddContactsPresenter.this.b().onAddSucceeded();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable's text is passed to a_2.e before loading is dismissed.
                        // RxJava never calls onCompleted after onError, so this is the only
                        // dismissal for a failed request.
                        com.d.b.a_2.e(t.toString());
                        AddContactsPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        AddContactsPresenter.this.b().dismissLoading();
                    }
                });


        // Adding to the shared composite means that unsubscribing it stops these callbacks from
        // reaching the activity.
        subscriptions.add(sub);
    }
}
