/*
 * Loads violations off the main thread and routes the response code to the view. loadViolations
 * sends an empty parameter map through the WzcxRepositoryImpl singleton, runs the request on the
 * io scheduler and delivers the result on the Android main thread. Each subscription is kept in a
 * CompositeSubscription so that detachView can cancel pending requests. The view field is filled
 * only by attachView, from the base class's getView, so attachView must run before any result
 * arrives.
 */
package com.allavan.crmclientapp.android.modules.wzcx.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wzcx.contract.WzcxContract;
import com.allavan.crmclientapp.android.modules.wzcx.repository.WzcxRepositoryImpl;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WzcxPresenter extends BasePresenter2 implements WzcxContract.Presenter {
    private WzcxContract.View2 view;
    /**
     * Holds every load's subscription. clear() unsubscribes all of them, and the composite still
     * accepts new ones afterwards.
     */
    private CompositeSubscription subscriptions;

    public WzcxPresenter() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void attachView() {
        view = (WzcxContract.View2) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void loadViolations() {
        // The map is empty, so the request body sent is an empty JSON object.
        TreeMap<String, String> params = new TreeMap<>();
        Subscription subscription = WzcxRepositoryImpl.getInstance().queryViolations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<WzcxEntity>>) o);
                    }

                    // Only two codes cause a change: 00000 passes the result list to
                    // showViolations, and 00020 shows the no-car view. Any other code leaves the
                    // screen as it was.
                    public void handleResult(CuscResult<List<WzcxEntity>> result) {
                        if (result.getCode().equals("00000")) {
                            view.showViolations(result.getResult());
                        } else if (result.getCode().equals("00020")) {
                            view.showNoCarView();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private ArrayList<Map<String, Object>> toMapList(List<WzcxEntity> results) {
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (WzcxEntity result : results) {
            Map<String, Object> item = new HashMap<>();
            item.put("img", R.mipmap.desktop_launcher);
            item.put("vin", result.getVin());
            list.add(item);
        }
        return list;
    }
}
