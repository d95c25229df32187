/*
 * Requests a list from the events service on an IO thread and handles the result on the Android
 * main thread, showing a loading message before the request starts. The request header and the
 * JSON body are both built from the same sorted parameter map. Only a response whose code is
 * "00000" has its result shown and its content revealed. An error shows the error state and hides
 * loading, and normal completion hides loading.
 */
package com.allavan.crmclientapp.android.modules.xcjl.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.xcjl.activity.XcjlFragment;
import com.allavan.crmclientapp.android.modules.xcjl.model.entity.DrivingDto;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.SortedMap;

public class DrivingListPresenter extends h<XcjlFragment> {



    /**
     * The sorted map feeds both ParameterUtils.getHeaser and getJsonBody, so the header and body
     * are built from the same entries.
     */
    public void loadDrivingList(SortedMap<String, Object> param) {
        b().showLoading("正在加载...");
        NetInstance.getEventsService().getXcjlListData(ParameterUtils.getHeaser(param), ParameterUtils.getJsonBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so each item is cast to DrivingDto
                        // before it is handled.
                        handleResponse((DrivingDto) o);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // hideLoading has to run here as well, because RxJava never calls
                        // onComplete after onError.
                        b().showError();
                        b().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        b().hideLoading();
                    }
                });
    }

    private void handleResponse(DrivingDto response) {

        String code = response.getCode();

        // Any other code leaves the screen unchanged, apart from onComplete hiding loading.
        if (code.equals("00000")) {

            b().showResult(response.getResult());
            b().showContent();

        }

    }


}
