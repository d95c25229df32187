/*
 * Drives the logistics screen. loadLogistics shows the loading state, queries
 * LogisticsRemoteDataSource with the vin on an IO thread, and delivers the outcome on the main
 * thread. A matching result code leads to showLogistics, and completion or error leads to
 * hideLoading. attachView must run before loadLogistics, because the view field is set only there.
 * detachView cancels any request still pending.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.contract.LogisticsContract;
import com.allavan.crmclientapp.android.modules.xsddcx.data.LogisticsRemoteDataSource;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

public class LogisticsPresenterImpl extends BasePresenter2 implements LogisticsContract.LogisticsPresenter {

    private LogisticsContract.LogisticsView logisticsView;
    /**
     * Collects each request's Subscription so detachView can cancel all of them at once.
     */
    private CompositeSubscription compositeSubscription ;

    public LogisticsPresenterImpl(){
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void attachView() {
        // Casts whatever BasePresenter2 holds as the view; it must implement LogisticsView or this
        // throws ClassCastException.
        logisticsView = (LogisticsContract.LogisticsView) getView();
    }

    @Override
    public void detachView() {
        // clear unsubscribes every held request but keeps the container usable, so a later
        // loadLogistics still registers its request. After unsubscribe, by contrast, any added
        // Subscription would be cancelled immediately.
        compositeSubscription.clear();
    }

    @Override
    public void loadLogistics(String vin){
        // Runs on the caller's thread before the request starts, so the loading state appears even
        // if the query fails at once.
        logisticsView.showLoading();
        // A TreeMap is used because queryLogistics takes a SortedMap; the only key sent is vin.
        SortedMap<String, String > params = new TreeMap<>();
        params.put("vin",vin);
        // subscribeOn runs the network call on the IO scheduler; observeOn moves every callback
        // onto the Android main thread, where the view methods are called.
        Subscription subscribe = LogisticsRemoteDataSource.getInstance().queryLogistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The Subscriber is raw, so onNext receives Object and casts it to CuscResult
                // before handing it to onResult.
                onResult((CuscResult) o);
            }

            @Override
            public void onCompleted() {
                // Runs after onNext on success. onError runs instead on failure, so exactly one of
                // the two hides the loading state.
                logisticsView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                logisticsView.hideLoading();
            }

            public void onResult(CuscResult<LogisticsResponse> cuscResult) {
                // Only the result code "00000" reaches showLogistics. For any other code nothing
                // is shown, and onCompleted still hides the loading state.
                if(cuscResult.getCode().equals("00000")){
                    logisticsView.showLogistics(cuscResult.getResult());
                }
            }
        });

        // Registered so that detachView can cancel it.
        compositeSubscription.add(subscribe);
    }


}
