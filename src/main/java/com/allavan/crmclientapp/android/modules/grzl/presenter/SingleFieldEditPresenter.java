/*
 * Sends one profile field to the server and reports the outcome to an EditFieldContract.View2.
 * updateField wraps the key and value in a one-entry map, posts it through
 * UserInfoRepository.uploadPhoto on the io scheduler and handles the reply on the main thread. Its
 * subscription stays in disposables until detachView clears it, and attachView must run before
 * updateField so the view field is set.
 */
package com.allavan.crmclientapp.android.modules.grzl.presenter;

import android.app.Activity;
import android.content.Intent;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.contract.EditFieldContract;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;
import com.allavan.crmclientapp.android.modules.grzl.model.remote.UserInfoRepository;

import rx.Subscriber;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SingleFieldEditPresenter extends BasePresenter2 implements EditFieldContract.Presenter {

    private EditFieldContract.View2 view;

    private CompositeSubscription disposables = new CompositeSubscription();


    @Override
    public void attachView() {
        view = (EditFieldContract.View2)getView();
    }

    @Override
    public void detachView() {
        disposables.clear();
    }

    @Override
    public void updateField(String key, String value) {
        SortedMap<String,String> editBody=new TreeMap<>();
        editBody.put(key, value);
        Subscription editSubscriber = UserInfoRepository.getInstance()
                .uploadPhoto(editBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("修改失败");
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((CuscResult<NtspAppUserinfo>)response);
                    }

                    public void handleResult(CuscResult<NtspAppUserinfo> body) {
                        // On code "00000" the new value goes back to the caller as the "name"
                        // extra with result code 1. view.getContext() must be an Activity for the
                        // cast, and setResult comes before view.onSuccess, which in
                        // GRZLEditActivity finishes the activity, so the result is set before the
                        // screen closes.
                        if (body.getCode().equals("00000")){
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("name",value);
                            ((Activity) view.getContext()).setResult(1, returnIntent);
                            view.onSuccess();

                        }else {
                            view.showMessage("修改失败");
                        }

                    }

                });
        disposables.add(editSubscriber);
    }
}
