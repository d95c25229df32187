/*
 * Submits an intention record. showToast builds the parameters from the view's name, phone, car id
 * and car type plus the site number, and posts them through IntentionSubmitApi on the io
 * scheduler. The result is reported on the main thread with a toast, and the view is closed on
 * success. attachView must run first to set the view field, and detachView cancels a pending
 * submission.
 */
package com.allavan.crmclientapp.android.modules.tjgc.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.api.IntentionSubmitApi;
import com.allavan.crmclientapp.android.modules.tjgc.contract.RecommendContract;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 意向提交Presenter
 */
public class IntentionSubmitPresenter extends BasePresenter2 implements RecommendContract.RecommendPresenter {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    RecommendContract.RecommendView view;


    /**
     * Every call starts a new request, so repeated calls send repeated submissions, each tracked
     * in subscriptions until detach.
     */
    @Override
    public void showToast(String siteNo) {

        // TreeMap iterates its keys alphabetically: carTypeLcdv, intentionerName,
        // intentionerPhone, siteNo, vehicleTypeInfoId.
        SortedMap<String, String> orderParams = new TreeMap<>();
        orderParams.put("intentionerName", view.getName());
        orderParams.put("intentionerPhone", view.getPhone());
        orderParams.put("vehicleTypeInfoId", view.getCarId());
        orderParams.put("carTypeLcdv", view.getCarType());
        orderParams.put("siteNo", siteNo);

        Subscription loginver = IntentionSubmitApi.getInstance()
                .submitIntention(orderParams)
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
                        // Other codes end quietly: no toast, and the view stays open.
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
        view = (RecommendContract.RecommendView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }
}
