/*
 * Drives a site detail screen: loadSiteDetail fetches a site by number and setAdviser saves an
 * adviser for it. Each request runs on the IO scheduler and delivers its result on the main thread
 * to the view that attachView cast. Both requests keep their subscriptions in one
 * CompositeSubscription, which detachView clears. attachView must run before either request,
 * because every callback dereferences the view field.
 */
package com.allavan.crmclientapp.android.modules.wdcx.presenter;

import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.contract.SiteDetailContract;
import com.allavan.crmclientapp.android.modules.wdcx.contract.SiteInfoContract;
import com.allavan.crmclientapp.android.modules.wdcx.datasource.AdviserDataSourceImpl;
import com.allavan.crmclientapp.android.modules.wdcx.datasource.SiteDetailApi;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SiteDetailPresenter extends BasePresenter2 implements SiteInfoContract.SiteInfoView {
    /**
     * Null until attachView runs, and each response callback below calls it without a null check.
     */
    private SiteDetailContract.SiteDetailPresenterContract view;
    /**
     * detachView calls clear() rather than unsubscribe(), so this composite stays open and
     * requests made after a later attach are still tracked.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        //将View层注入到presenter
        view = (SiteDetailContract.SiteDetailPresenterContract) getView();
    }

    @Override
    public void detachView() {
        //清除所有订阅
        subscriptions.clear();
    }

    /**
     * This method does not show progress itself. Every code and errors call hideProgress.
     */
    @Override
    public void loadSiteDetail(String siteNo) {

        // TreeMap keeps the keys sorted, which matches the SortedMap the data sources take.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("siteNo", siteNo);
        // The query runs on Schedulers.io() and its callbacks run on the main thread, so the view
        // methods are called on the UI thread.
        Subscription subscription = SiteDetailApi.getInstance().querySiteDetail(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(new Subscriber<CuscResult<SiteDetailDto>>() {
                    @Override
                    public void onNext(CuscResult<SiteDetailDto> result) {
                        // Only the code "00000" passes the payload to showSiteDetail. Any other
                        // code sends result.getMessage() to T.showToastSafe, and the view gets no
                        // detail.
                        if (result.getCode().equals("00000")) {
                            view.showSiteDetail(result.getResult());
                            view.hideProgress();
                        } else {
                            T.showToastSafe(result.getMessage());
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // A failure is written to the error log with the exception's toString(),
                        // and no message or detail reaches the view.
                        Log.e("详情---",e.toString());
                        view.hideProgress();
                    }
                });

        // Handed to subscriptions, which detachView handles in a single call.
        subscriptions.add(subscription);
    }

    private ArrayList<Map<String, Object>> toMapList(List<SiteDetailDto> dtoList) {
        ArrayList<Map<String,Object>> list = new ArrayList<>();
        for (SiteDetailDto dto : dtoList) {
            Map<String ,Object> map = new HashMap<>();
            list.add(map);
        }
        return list;
    }

    @Override
    public void setAdviser(String siteNo, String adviserId) {
        // Progress is shown before the request is built, and every path below hides it again.
        view.showProgress();
        // Sorted keys put adviserId before siteNo in the map handed to the data source.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("siteNo", siteNo);
        params.put("adviserId", adviserId);
        // Same threading as loadSiteDetail: the request runs on the IO scheduler and the callbacks
        // on the main thread.
        Subscription subscription = AdviserDataSourceImpl.getInstance().setAdviser(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onNext(CuscResult<String> result) {
                        // On "00000", progress is hidden before onAdviserSaved runs, so the view's
                        // follow-up starts with progress already gone. Other codes pass the server
                        // message to T.showToastSafe and skip onAdviserSaved.
                        if (result.getCode().equals("00000")) {
                            T.showToastSafe("设置顾问成功");
                            view.hideProgress();
                            view.onAdviserSaved();
                        } else {
                            T.showToastSafe(result.getMessage());
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and progress is hidden; the view gets no other callback.
                        Log.e("详情---",e.toString());
                        view.hideProgress();
                    }
                });

        // Tracked alongside the load requests, so a detach before the reply unsubscribes the save,
        // and neither hideProgress nor onAdviserSaved is called for it.
        subscriptions.add(subscription);
    }
}
