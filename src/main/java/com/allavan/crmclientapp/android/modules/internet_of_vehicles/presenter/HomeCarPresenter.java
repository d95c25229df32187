/*
 * Loads the vehicle home data for InternetOfVehiclesActivity. The header and JSON body come from
 * one sorted parameter map, the request runs on the io scheduler, and callbacks arrive on the
 * Android main thread. Non-null results go to onCarDataLoaded, and both terminal callbacks call
 * stopRefreshing.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity.InternetOfVehiclesActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.HomeCarDataBean;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.SortedMap;

public class HomeCarPresenter extends h<InternetOfVehiclesActivity> {
    /**
     * The loading message is shown only when showLoading is false; passing true skips it.
     */
    public void loadCarData(SortedMap<String, Object> parameters,boolean showLoading) {
        if (!showLoading){
            b().showLoading("正在加载...");
        }
        NetInstance.getEventsService().getCarData(ParameterUtils.getHeaser(parameters),ParameterUtils.getJsonBody(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeCarDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(HomeCarDataBean result) {
                        handleData(result);
                    }

                    private void handleData(HomeCarDataBean result) {
                        // Null results are dropped without notice, and onComplete still stops
                        // refreshing.
                        if (result!=null){
                            b().onCarDataLoaded(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure stops refreshing and passes the message 加载失败 to
                        // T.showToastSafe. Unlike DrivePresenter, no loading message is hidden
                        // here.
                        b().stopRefreshing();
                        T.showToastSafe("加载失败");

                    }

                    @Override
                    public void onComplete() {
                        // Completion after a successful emission also ends with stopRefreshing.
                        b().stopRefreshing();

                    }
                });
    }

}
