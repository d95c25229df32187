/*
 * Runs the flow query for a vin and forwards a successful result to the view. queryFlow wraps the
 * vin in a one-entry sorted map, takes the Observable from the repository singleton, and
 * subscribes with work on the io scheduler and delivery on the Android main thread. attachView
 * must have run first, because onNext uses the view field that attachView sets. Each subscription
 * is collected so that detachView can cancel pending queries.
 */
package com.allavan.crmclientapp.android.modules.llcx.presenter;

import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.llcx.contract.FlowQueryContract;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;
import com.allavan.crmclientapp.android.modules.llcx.repository.FlowQueryRepository;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FlowQueryPresenter extends BasePresenter2 implements FlowQueryContract.Presenter {
    private FlowQueryContract.View2 view;
    /**
     * clear() unsubscribes every query added so far but leaves the composite usable, so queryFlow
     * can still add to it after a detach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        view = (FlowQueryContract.View2) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void queryFlow(String vin) {
        SortedMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("vin", vin);

        Subscription subscription = FlowQueryRepository.getInstance().queryFlow(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the view gets no callback, so the screen keeps
                        // its current values.
                        Log.e("详情---",e.toString());
                    }

                    @Override
                    public void onNext(CuscResult cuscResult) {
                        handleResult(cuscResult);
                    }

                    // onNext passes a raw CuscResult into this parameterized method, which is an
                    // unchecked conversion.
                    public void handleResult(CuscResult<SimFlowQueryResDataVO> result) {
                        String resCode = result.getCode();
                        // Only code "00000" reaches the view; every other code is dropped without
                        // notice.
                        if (resCode.equals("00000")) { // 查询成功
                            view.showFlowQueryResult(result.getResult());
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
