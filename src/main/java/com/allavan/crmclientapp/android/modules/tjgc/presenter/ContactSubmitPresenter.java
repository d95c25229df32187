/*
 * Submits a contact request. submitContact reads the entered values from the view, adds the site
 * number and posts them through ContactSubmitApi on the io scheduler. The result is reported on
 * the main thread with a toast, and the view is closed on success. attachView sets the view field
 * and must come before any submission; detachView cancels a request still in flight.
 */
package com.allavan.crmclientapp.android.modules.tjgc.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.api.ContactSubmitApi;
import com.allavan.crmclientapp.android.modules.tjgc.contract.ContactContract;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 联系提交Presenter
 */
public class ContactSubmitPresenter extends BasePresenter2 implements ContactContract.ContactPresenter {

    /**
     * Holds each submission; clear() cancels them yet still accepts new ones after reattaching.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    ContactContract.ContactView view;


    @Override
    public void submitContact(String siteNo) {

        // Values are read from the view at call time; the keys pair with the getters as written,
        // e.g. vin from getMyCarId and vehicleId from getMyCarType.
        SortedMap<String, String> orderParams = new TreeMap<>();
        orderParams.put("contactName", view.getName());
        orderParams.put("contactTel", view.getPhone());
        orderParams.put("vin", view.getMyCarId());
        orderParams.put("vehicleCode", view.getExchangeCarId());
        orderParams.put("vehicleId", view.getMyCarType());
        orderParams.put("carTypeLcdv", view.getExchangeCarType());
        orderParams.put("siteNo", siteNo);

        Subscription loginver = ContactSubmitApi.getInstance()
                .submitContact(orderParams)
                //请求任务执行在io线程
                .subscribeOn(Schedulers.io())
                //回调执行在主线程
                .observeOn(AndroidSchedulers.mainThread())
                //套用公共处理
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("提交失败");
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                        // Only code 00000 counts as success; other codes produce no toast and
                        // leave the view open.
                        if (result.getCode().equals("00000")) {
                            T.showToastSafe("提交成功");
                            view.close();
                        }
                    }
                });

        subscriptions.add(loginver);
    }

    @Override
    public void attachView() {
        view = (ContactContract.ContactView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }
}
