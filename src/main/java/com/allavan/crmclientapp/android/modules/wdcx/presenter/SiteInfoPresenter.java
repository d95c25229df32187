/*
 * Drives a read-only site info screen: loadSiteDetail queries a site by number on the IO scheduler
 * and hands a successful SiteDetailDto to the view on the main thread. Pending queries live in a
 * CompositeSubscription that detachView clears. attachView must have set the view before any
 * response arrives.
 */
package com.allavan.crmclientapp.android.modules.wdcx.presenter;

import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.contract.SiteInfoContract;
import com.allavan.crmclientapp.android.modules.wdcx.datasource.SiteDetailApi;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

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

public class SiteInfoPresenter extends BasePresenter2 implements SiteInfoContract.SiteInfoView {
    /**
     * Set by casting getView() in attachView, which throws ClassCastException if the screen does
     * not implement SiteInfoPresenterContract.
     */
    private SiteInfoContract.SiteInfoPresenterContract view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        //将View层注入到presenter
        view = (SiteInfoContract.SiteInfoPresenterContract) getView();
    }

    @Override
    public void detachView() {
        //清除所有订阅
        subscriptions.clear();
    }

    @Override
    public void loadSiteDetail(String siteNo) {

        // The single key is siteNo, for example {siteNo=S1}. A null siteNo is stored as given,
        // since TreeMap accepts null values.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("siteNo", siteNo);
        // Unlike SiteDetailPresenter, this request makes no toast or progress calls.
        Subscription subscription = SiteDetailApi.getInstance().querySiteDetail(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(new Subscriber<CuscResult<SiteDetailDto>>() {
                    @Override
                    public void onNext(CuscResult<SiteDetailDto> result) {
                        // Codes other than "00000" are dropped with no toast and no view call, so
                        // the screen keeps whatever it showed before.
                        if (result.getCode().equals("00000")) {
                            view.showSiteDetail(result.getResult());
                        }
                    }

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. This presenter drives no progress indicator, so
                        // there is nothing else to undo.
                        Log.e("详情---",e.toString());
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
    }
}
