/*
 * Submits a plate-number change for a VIN on behalf of the logged-in user and reports the result
 * with toasts. attachView must run first so the success path has a view, and detachView
 * unsubscribes any request still pending.
 */
package com.allavan.crmclientapp.android.modules.wdac.presenter;

import android.util.Log;

import com.baronzhang.android.library.util.RxTransformers;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.contract.BindContract;
import com.allavan.crmclientapp.android.modules.wdac.service.PlateNumberRepository;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

public class PlateModifyPresenter extends BasePresenter2 implements BindContract.BindPresenter {

    private BindContract.BindView2 view;

    /**
     * Shared by all bindVin calls. clear() cancels them on detach and leaves the container ready
     * for reuse.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        view = (BindContract.BindView2) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void bindVin(String vin, String plateNum) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", vin);
        // The user id is read from the application-wide login result. That result must already be
        // set when this runs, or getUserId() throws NullPointerException.
        params.put("userId", MainApplicaton.loginResult.getUserId());
        params.put("plateNum", plateNum);

        Log.e("1111","vin："+vin+";车牌号："+plateNum);

        Subscription subscription;
        // The update runs on the io scheduler, and its callbacks come back on the main thread.
        subscription = PlateNumberRepository.getInstance().updatePlateNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("车牌修改失败");
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<String> result) {
                        // Only "00000" triggers the success toast and the view call. Other codes
                        // are ignored without a message, while transport errors go to onError.
                        if (result.getCode().equals("00000")) {
                            T.showToastSafe("车牌修改成功");
                            view.showLoading();
                        }
                    }
                });

        subscriptions.add(subscription);

    }

}
