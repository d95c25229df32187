package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;
import com.allavan.crmclientapp.android.modules.wdac.service.DeleteCarApi;
import com.allavan.crmclientapp.android.modules.wdac.service.SetDefaultCarApi;
import com.allavan.crmclientapp.android.modules.wdac.service.VehicleRepository;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationCarActivity;
import com.allavan.crmclientapp.android.util.utils.T;

import d.i_2;
import d.o;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ReservationCarPresenter extends h<ReservationCarActivity> {

    private d.l.b_2 subscriptions;

    public ReservationCarPresenter(d.l.b_2 subscriptions) {
        this.subscriptions = subscriptions;
    }
    /**
     * With isShow false the list reloads without a loading dialog. dismissLoading is still called
     * in either case.
     */
    public void loadCars(boolean isShow){
        if(isShow) {
            b().showLoading("");
        }
        // The vehicle query sends an empty parameter map.
        TreeMap<String, String> treeMap = new TreeMap<>();
        o sub = VehicleRepository.getInstance().queryVehicles(treeMap)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(com.baronzhang.android.library.a.d_2.a())
                .b(new i_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<NtspAppVehicleInfo>>) o);
                    }

                    public void handleResult(CuscResult<List<NtspAppVehicleInfo>> result) {
                        if (result.getCode().equals("00000")) {
                            // The list is passed to showCars exactly as returned.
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

        subscriptions.a(sub);
    }
    /**
     * On success the list reloads through refreshData instead of changing a single row.
     */
    public void setDefaultCar(String vin,int index){
        SortedMap<String, String> params= new TreeMap<>();
        params.put("vin",vin);
        // No loading indicator is shown for this call. The outcome is reported only by toast:
        // "设置成功" on success, "设置失败" on error.
        o sub = SetDefaultCarApi.getInstance().setDefault(params)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(com.baronzhang.android.library.a.d_2.a())
                .b(new i_2() {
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

                    @Override
                    public void onError(Throwable t) {
                        T.showToastSafe("设置失败");

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.a(sub);
    }
    /**
     * The server deletes by vin, while index is only for the local row. On success index goes to
     * onCarDeleted, so it must still point at the same car when the response arrives.
     */
    public void deleteCar(String vin,int index){
        SortedMap<String, String> params= new TreeMap<>();
        params.put("vin",vin);
        o sub = DeleteCarApi.getInstance().deleteCar(params)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(com.baronzhang.android.library.a.d_2.a())
                .b(new i_2() {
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
                        // Errors only show a toast, and the list is left unchanged.
                        T.showToastSafe("删除失败");

                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        subscriptions.a(sub);
    }
}
