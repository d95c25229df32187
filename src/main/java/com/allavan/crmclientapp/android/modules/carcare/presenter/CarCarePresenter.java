package com.allavan.crmclientapp.android.modules.carcare.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.carcare.api.CarCareApiImpl;
import com.allavan.crmclientapp.android.modules.acbd.contract.CarCareContract;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;

import d.i_2;
import d.l.b_2;
import d.o;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Each request handle is added to subscriptions, so detachView can deal with every pending request
 * at once.
 */
public class CarCarePresenter extends BasePresenter2 implements CarCareContract.Presenter {
    private CarCareContract.View2 view;
    private b_2 subscriptions = new b_2();

    /**
     * attachView must run first. Until then view is null and showLoading throws
     * NullPointerException.
     */
    @Override
    public void hideLoading() {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        // userAccount is sent as the only key, under the name "vin".
        params.put("vin", MainApplicaton.userAccount);
        o o = CarCareApiImpl.getInstance().fetchConditionInfo(params).d(d.i.c_2.e()).a(d.a.b.a_2.a()).a(d_2
                .a()).b(new i_2<CuscResult<CarCareInfo>>() {
            @Override
            public void onCompleted() {
                // Loading is hidden on both completion and error, so the indicator is always
                // removed.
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
                // Only result code "00000" reaches the view. Any other code is dropped without
                // telling the user.
                if(carCareInfoCuscResult.getCode().equals("00000")){
                    view.showCarCare(carCareInfoCuscResult.getResult());
                }
            }

        });
        subscriptions.a(o);
    }



    @Override
    public void confirmCarCare() {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", MainApplicaton.userAccount);
        o o = CarCareApiImpl.getInstance().resetBespeak(params).d(d.i.c_2.e()).a(d.a.b.a_2.a()).a(d_2.a()).b
                (new i_2<CuscResult<String>>() {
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
                // As with the condition request, only "00000" shows the server's message.
                if(stringCuscResult.getCode().equals("00000")){
                    view.showMessage(stringCuscResult.getMessage());
                }
            }
        });
        subscriptions.a(o);
    }

    @Override
    public void attachView() {
        // getView() must return a CarCareContract.View2, otherwise this cast throws
        // ClassCastException.
        view = (CarCareContract.View2) getView();
    }

    @Override
    public void detachView() {
        subscriptions.c();
    }
}
