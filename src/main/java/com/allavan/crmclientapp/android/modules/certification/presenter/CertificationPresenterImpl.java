/*
 * Looks up the real-name certification status for a VIN and reports it to a CertificationView.
 * attachView caches the bound view. queryByVin sends the request through RealNameQueryImpl on the
 * io scheduler, observes on the main thread, and adds each subscription to one
 * CompositeSubscription. detachView clears that composite so that a pending reply no longer
 * reaches the view.
 */
package com.allavan.crmclientapp.android.modules.certification.presenter;

import android.util.Log;

import com.baronzhang.android.library.util.RxTransformer;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.certification.contract.CertificationContract;
import com.allavan.crmclientapp.android.modules.certification.realname.RealNameQueryImpl;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

public class CertificationPresenterImpl extends BasePresenter2 implements CertificationContract.CertificationPresenter {
    private CertificationContract.CertificationView view;
    /**
     * clear() unsubscribes every query added so far and leaves the composite usable for later
     * queries.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        // Must run after the view is set on the base presenter, because the callbacks below read
        // this field without checking it for null.
        view = (CertificationContract.CertificationView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void queryByVin(String vin) {
        SortedMap<String, String> signParams = new TreeMap<>();
        signParams.put("vin",vin);
        Subscription subscription = RealNameQueryImpl.getInstance().queryRealName(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.create())
                .subscribe(new Subscriber() {
                    // There is nothing to do on completion, because the result is fully handled in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and reported to the view as a fixed failure text.
                        Log.e("详情---",e.toString());
                        view.showError("查询失败");
                    }

                    @Override
                    public void onNext(Object cuscResult) {
                        handleResult((CuscResult<String>) cuscResult);
                    }

                    public void handleResult(CuscResult<String> resultList){
                        // A "00000" reply passes the result string to showStatus as the status
                        // code; for example, "3" shows the revocation step. An "N000030" reply
                        // passes the server message to showError. Any other code changes nothing
                        // on screen.
                        if(resultList.getCode().equals("00000")){
                            view.showStatus(resultList.getResult());
                        }else if(resultList.getCode().equals("N000030")){
                            view.showError(resultList.getMessage());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

}
