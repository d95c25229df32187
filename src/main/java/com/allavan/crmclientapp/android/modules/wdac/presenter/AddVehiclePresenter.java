/*
 * Sends a car-binding request built from a VIN, a plate number and an identify value, and reports
 * the result with toasts. attachView must run before bindCar, because the success path calls the
 * view captured there. detachView unsubscribes any request still in flight so its callbacks no
 * longer fire.
 */
package com.allavan.crmclientapp.android.modules.wdac.presenter;

import com.baronzhang.android.library.util.RxTransformers;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.contract.CarBindContract;
import com.allavan.crmclientapp.android.modules.wdac.service.BindRepository;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

public class AddVehiclePresenter extends BasePresenter2 implements CarBindContract.CarBindView {

    private CarBindContract.CarBindPresenter view;

    /**
     * Holds every request started by bindCar so detachView can cancel them together. clear()
     * leaves the container usable, so the presenter can be attached and used again.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        view = (CarBindContract.CarBindPresenter) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void bindCar(String vin, String plateNumber, String identify) {

        // A TreeMap keeps its keys in alphabetical order, so the parameters iterate as identify,
        // plateNumber, vin whatever order they are put in.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", vin);
        params.put("plateNumber", plateNumber);
        params.put("identify", identify);

        Subscription subscription;

        // The request runs on the io scheduler and its callbacks arrive on the Android main
        // thread, where the toasts and the view call are made.
        subscription = BindRepository.getInstance().bindCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("添加失败");
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<String> result) {
                        // Only a code of "00000" counts as success; any other code produces no
                        // toast and no view call.
                        if (result.getCode().equals("00000")) {
                            T.showToastSafe("已添加");
                            view.showLoading();
                        }
                    }
                });

        subscriptions.add(subscription);

    }

}
