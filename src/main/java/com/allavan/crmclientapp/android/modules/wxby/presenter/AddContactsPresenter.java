package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.AddContactsActivity;
import com.allavan.crmclientapp.android.modules.wxby.service.AddContactApi;

import d.i_2;
import d.o;

import java.util.SortedMap;

public class AddContactsPresenter extends h<AddContactsActivity> {

    private static final String TAG = "a";

    private d.l.b_2 subscriptions;

    public AddContactsPresenter(d.l.b_2 subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Sends params unchanged. onAddSucceeded runs only for code "00000", and loading is dismissed
     * in whichever of onCompleted or onError ends the stream.
     */
    public void addContacts(SortedMap<String, String> params) {
        b().showLoading("正在添加...");


        o sub = AddContactApi.getInstance().addContact(params)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(com.baronzhang.android.library.a.d_2.a())
                .b(new i_2() {
                    @Override
                    public void onNext(Object o) {
                        // The cast is unchecked, so a payload of another type fails only when its
                        // result is read.
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            AddContactsPresenter.this.b().onAddSucceeded();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        com.d.b.a_2.e(t.toString());
                        AddContactsPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        AddContactsPresenter.this.b().dismissLoading();
                    }
                });


        subscriptions.a(sub);
    }
}
