/*
 * Drives the vehicle list screen: it loads the user's vehicles, sets a default vehicle, sends a
 * vin to the delete-car API and queries the contract for a VIN. Each is one network request
 * wrapped in showLoading/hideLoading and toasts. Setting a default and the delete-car call both
 * call refresh on success, so the list is then reloaded from the server. Every request joins one
 * CompositeSubscription that detachView clears. attachView must be called before any request
 * method, because each one starts with a call on the view.
 */
package com.allavan.crmclientapp.android.modules.wdac.presenter;

import com.baronzhang.android.library.util.RxTransformers;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.contract.WdacContract;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.NtspAppVehicleInfo;
import com.allavan.crmclientapp.android.modules.wdac.service.DeleteCarApi;
import com.allavan.crmclientapp.android.modules.wdac.service.SetDefaultCarApi;
import com.allavan.crmclientapp.android.modules.wdac.service.VehicleRepository;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class VehicleListPresenter extends BasePresenter2 implements WdacContract.ContractPresenter {

    /**
     * Set by attachView and null before it; every public request method calls it on its first
     * line.
     */
    private WdacContract.ContractView view;

    /**
     * All four kinds of request add their subscription here, so one clear() in detachView cancels
     * whatever is still in flight. Unlike unsubscribe(), clear() still accepts new subscriptions
     * after a later attach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void refresh() {
        view.showLoading();
        // No filter is passed; the map stays empty for every refresh.
        TreeMap<String, String> params = new TreeMap<>();

        Subscription subscription;

        // Subscribed on the io scheduler and observed on the main thread, so every view call in
        // the callbacks runs on the UI thread.
        subscription = VehicleRepository.getInstance().queryVehicles(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<List<NtspAppVehicleInfo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onNext(CuscResult<List<NtspAppVehicleInfo>> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<List<NtspAppVehicleInfo>> result) {
                        // Both branches hide loading. Only "00000" replaces the list; on any other
                        // code the previous rows stay on screen and a load-failure toast shows.
                        if (result.getCode().equals("00000")) {

                            // toMaps runs on the main thread here and needs a non-null result
                            // list; an empty result passes an empty list to showList.
                            view.showList(toMaps(result.getResult()));
                            view.hideLoading();
                        } else {
                            view.hideLoading();
                            T.showToastSafe("加载失败");
                        }
                    }
                });

        subscriptions.add(subscription);


    }


    @Override
    public void loadVin(String vin) {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", vin);

        Subscription subscription;

        // The default-vehicle request sends only the vin, and both success and failure end with
        // hideLoading.
        subscription = SetDefaultCarApi.getInstance().setDefaultCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        T.showToastSafe("设置默认失败");
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            // refresh() starts a new list query and calls showLoading itself. The
                            // hideLoading that follows runs straight after, before that query
                            // answers, and the reloaded list arrives later through refresh's own
                            // subscriber.
                            refresh();
                            T.showToastSafe("设置默认成功");
                            view.hideLoading();
                        } else {
                            view.hideLoading();
                            T.showToastSafe("设置默认失败");
                        }
                    }
                });

        subscriptions.add(subscription);


    }

    @Override
    public void activateVin(String vin) {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", vin);

        Subscription subscription;

        // Sends only the vin to deleteCar; the list is reloaded through refresh() only on a
        // "00000" result.
        subscription = DeleteCarApi.getInstance().deleteCar(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {
                        // This is the only request in this class that hides loading in
                        // onCompleted. The indicator is therefore cleared whenever the stream
                        // completes, including after a non-"00000" result, which shows no toast.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        T.showToastSafe("删除失败");
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            // On success, refresh() shows loading again and issues the list query.
                            // If the stream then completes, onCompleted calls hideLoading before
                            // that query answers.
                            refresh();
                            T.showToastSafe("删除成功");
                        }
                    }
                });

        subscriptions.add(subscription);


    }

    // Converts vehicle records into list rows keyed by field name
    private ArrayList<Map<String, Object>> toMaps(List<NtspAppVehicleInfo> list) {
        ArrayList<Map<String, Object>> mapList = new ArrayList<>();

        // Builds one HashMap of 24 entries per vehicle, in input order. Null getter results are
        // stored as null values, which HashMap permits. The list must not be null, or the for-each
        // loop throws NullPointerException.
        for (final NtspAppVehicleInfo info : list) {
            Map<String, Object> map = new HashMap<>();

            // Keys follow the getter names, including "tState" from gettState().
            map.put("pic",info.getPic());
            map.put("id",info.getId());
            map.put("carTypeLcdv",info.getCarTypeLcdv());
            map.put("vin",info.getVin());
            map.put("vehicleState",info.getVehicleState());
            map.put("carSysName",info.getCarSysName());
            map.put("carBasicName",info.getCarBasicName());
            map.put("tState",info.gettState());
            map.put("mileage",info.getMileage());
            map.put("idCard",info.getIdCard());
            map.put("plateNumber",info.getPlateNumber());
            map.put("createUser",info.getCreateUser());
            map.put("createTime",info.getCreateTime());
            map.put("updateUser",info.getUpdateUser());
            map.put("updateTime",info.getUpdateTime());
            map.put("buyCarDate",info.getBuyCarDate());
            map.put("brandCode",info.getBrandCode());
            map.put("saleVehicleId",info.getSaleVehicleId());
            map.put("saleSubmodelId",info.getSaleSubmodelId());
            map.put("interiorCode",info.getInteriorCode());
            map.put("exteriorCode",info.getExteriorCode());
            map.put("interiorName",info.getInteriorName());
            map.put("exteriorName",info.getExteriorName());
            map.put("identify",info.getIdentify());

            mapList.add(map);
        }

        return mapList;
    }


    @Override
    public void deleteVin(String vin) {
        view.showLoading();
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", vin);

        Subscription subscription;

        // Looks up the contract for the vin and, on "00000", hands the ContractVO to showContract.
        subscription = VehicleRepository.getInstance().queryContract(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<ContractVO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        T.showToastSafe("查询失败");
                    }

                    @Override
                    public void onNext(CuscResult<ContractVO> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<ContractVO> result) {
                        // Both branches hide loading; a non-"00000" code shows the query-failure
                        // toast and no contract.
                        if (result.getCode().equals("00000")) {
                            view.showContract(result.getResult());
                            view.hideLoading();
                        } else {
                            view.hideLoading();
                            T.showToastSafe("查询失败");
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void attachView() {
        // The cast throws ClassCastException if the attached view does not implement
        // WdacContract.ContractView.
        view = (WdacContract.ContractView) getView();
    }

    @Override
    public void detachView() {
        // Cancels pending requests so their callbacks stop reaching the view; the view field
        // itself stays assigned.
        subscriptions.clear();
    }
}
