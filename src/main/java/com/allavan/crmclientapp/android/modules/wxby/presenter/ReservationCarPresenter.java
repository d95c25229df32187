/*
 * Drives ReservationCarActivity's vehicle list with three requests. loadCars queries vehicles
 * through VehicleRepository with an empty parameter map. setDefaultCar and deleteCar each send a
 * single vin to their service. Every call runs on the io scheduler, delivers on the main thread
 * through the composed transformer, and is added to the constructor's CompositeSubscription. Only
 * loadCars touches the loading view; the other two report through T.showToastSafe and activity
 * callbacks.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;
import com.allavan.crmclientapp.android.modules.wdac.service.DeleteCarApi;
import com.allavan.crmclientapp.android.modules.wdac.service.SetDefaultCarApi;
import com.allavan.crmclientapp.android.modules.wdac.service.VehicleRepository;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationCarActivity;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ReservationCarPresenter extends h<ReservationCarActivity> {

    private CompositeSubscription subscriptions;

    public ReservationCarPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }
    /**
     * isShow decides only whether loading is shown. dismissLoading still runs on completion or
     * error, so the activity must accept a dismiss with no matching show.
     */
    public void loadCars(boolean isShow){
        if(isShow) {
            b().showLoading("");
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        Subscription sub = VehicleRepository.getInstance().queryVehicles(treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<NtspAppVehicleInfo>>) o);
                    }

                    public void handleResult(CuscResult<List<NtspAppVehicleInfo>> result) {
                        // On "00000" the result list goes to showCars as received, with no
                        // filtering. Other codes produce no callback.
                        if (result.getCode().equals("00000")) {
                            ReservationCarPresenter.this.b().showCars(result.getResult());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        ReservationCarPresenter.this.b().showErrorView();
                        ReservationCarPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        ReservationCarPresenter.this.b().dismissLoading();
                    }
                });

        subscriptions.add(sub);
    }
    /**
     * Only the vin is sent. Success calls the activity's refreshData instead of updating one row.
     */
    public void setDefaultCar(String vin,int index){
        SortedMap<String, String> params= new TreeMap<>();
        params.put("vin",vin);
        Subscription sub = SetDefaultCarApi.getInstance().setDefault(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            ReservationCarPresenter.this.b().refreshData();
                            T.showToastSafe("设置成功");
                        }

                    }

                    // An error only passes a fixed text to T.showToastSafe. onCompleted is empty,
                    // which matches this call never showing loading.
                    @Override
                    public void onError(Throwable t) {
                        T.showToastSafe("设置失败");

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(sub);
    }
    /**
     * The vin is the only request value. index is handed back to onCarDeleted on a "00000" code,
     * so that position must still be valid when the response arrives.
     */
    public void deleteCar(String vin,int index){
        SortedMap<String, String> params= new TreeMap<>();
        params.put("vin",vin);
        Subscription sub = DeleteCarApi.getInstance().deleteCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            ReservationCarPresenter.this.b().onCarDeleted(index);
                            T.showToastSafe("删除成功");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures and codes other than "00000" leave the list as it is. Only the
                        // error path passes a message to T.showToastSafe.
                        T.showToastSafe("删除失败");

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.add(sub);
    }
}
