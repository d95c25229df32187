/*
 * Loads driving data for DriveFragment over the network and hands the result back on the main
 * thread. loadDriveData shows a loading message and builds both the header and the JSON body from
 * the same sorted parameter map. It runs the request on the io scheduler and observes on the
 * Android main thread.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.DriveBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment.DriveFragment;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.SortedMap;

/**
 * desc:行车数据
 */

public class DrivePresenter extends h<DriveFragment> {
    public void loadDriveData(SortedMap<String, Object> parameters){
        b().showLoading("正在加载...");
        NetInstance.getEventsService().getDriveData(ParameterUtils.getHeaser(parameters),ParameterUtils.getJsonBody(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DriveBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(DriveBean result) {
                        handleData(result);
                    }

                    private void handleData(DriveBean result) {
                        // A null result is ignored. Non-null data goes to showDriveData without
                        // hiding the loading message; onComplete or onError does that.
                        if (result!=null){
                            b().showDriveData(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading message is hidden and nothing else is reported.
                        b().hideLoading();

                    }

                    @Override
                    public void onComplete() {
                        b().hideLoading();

                    }
                });
    }
}
