/*
 * Queries scan details for one label id and hands a successful result to the view. The request
 * runs on the IO scheduler and delivers on the main thread. Its subscription is kept so detachView
 * can cancel it, and the view it calls is the one attachView copied from the base class's
 * getView().
 */
package com.allavan.crmclientapp.android.modules.zpcx.presenter;

import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.zpcx.api.ZPCXApi;
import com.allavan.crmclientapp.android.modules.zpcx.contract.ZPCXContract;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ZPCXPresenter extends BasePresenter2 implements ZPCXContract.Presenter {

    private ZPCXContract.View2 view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        this.view = (ZPCXContract.View2) getView();
    }

    @Override
    public void detachView() {
        // clear() unsubscribes everything added so far but leaves the composite usable for later
        // queries.
        subscriptions.clear();
    }

    @Override
    public void queryScanInfo(String sparepart_label_id) {

        // getScanInfo takes a SortedMap, so the parameters go in a TreeMap ordered by key; here it
        // holds the single sparepart_label_id entry.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("sparepart_label_id", sparepart_label_id);

        Subscription subscription = ZPCXApi.getService().getScanInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<ScanInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view gets no call, so its layout stays as
                        // inflated.
                        Log.e("详情---",e.toString());
                    }

                    @Override
                    public void onNext(CuscResult<ScanInfo> r) {
                        handleResult(r);
                    }

                    public void handleResult(CuscResult<ScanInfo> result) {
                        // Only result code "00000" reaches the view, and any other code is
                        // dropped; a null payload with that code is still passed on, and the view
                        // shows its empty state for it.
                        if(result.getCode().equals("00000")){
                            view.showScanInfo(result.getResult());
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
