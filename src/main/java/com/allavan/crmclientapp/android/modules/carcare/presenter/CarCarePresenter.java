/*
 * Presenter for the car-condition screen that runs two requests for the attached view. Each call
 * shows loading and builds a one-entry sorted map with "vin" set from MainApplicaton.userAccount.
 * It then subscribes on the IO scheduler, observes on the Android main thread and hides loading
 * when the stream completes or fails. attachView must run before either call because both use the
 * view field it sets, and detachView unsubscribes any request still pending.
 */
package com.allavan.crmclientapp.android.modules.carcare.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.carcare.api.CarCareApiImpl;
import com.allavan.crmclientapp.android.modules.acbd.contract.CarCareContract;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CarCarePresenter extends BasePresenter2 implements CarCareContract.Presenter {
    private CarCareContract.View2 view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Fetches the condition info; on a result whose code is "00000" the CarCareInfo goes to
     * showCarCare, and any other code is dropped without feedback.
     */
    @Override
    public void hideLoading() {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", MainApplicaton.userAccount);
        Subscription o = CarCareApiImpl.getInstance().fetchConditionInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2
                .a()).subscribe(new Subscriber<CuscResult<CarCareInfo>>() {
            @Override
            public void onCompleted() {
                // Loading is hidden on both completion and error, so the indicator clears either
                // way; onNext leaves it showing.
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onNext(CuscResult<CarCareInfo> carCareInfoCuscResult) {
                handleConditionResult(carCareInfoCuscResult);
            }

            public void handleConditionResult(CuscResult<CarCareInfo> carCareInfoCuscResult) {
                if(carCareInfoCuscResult.getCode().equals("00000")){
                    view.showCarCare(carCareInfoCuscResult.getResult());
                }
            }

        });
        // Adding to the composite lets the clear in detachView unsubscribe a request still in
        // flight; clear leaves the composite usable for later calls.
        subscriptions.add(o);
    }



    /**
     * Sends the reset request and, on code "00000", shows the server's message text.
     */
    @Override
    public void confirmCarCare() {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", MainApplicaton.userAccount);
        Subscription o = CarCareApiImpl.getInstance().resetBespeak(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe
                (new Subscriber<CuscResult<String>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }

            @Override
            public void onNext(CuscResult<String> stringCuscResult) {
                handleResetResult(stringCuscResult);
            }

            public void handleResetResult(CuscResult<String> stringCuscResult) {
                if(stringCuscResult.getCode().equals("00000")){
                    view.showMessage(stringCuscResult.getMessage());
                }
            }
        });
        subscriptions.add(o);
    }

    @Override
    public void attachView() {
        // getView() is cast to View2, so the attached view must implement it; both request methods
        // dereference this field.
        view = (CarCareContract.View2) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }
}
