/*
 * Loads the evaluation items and submits a filled-in evaluation for one booking through
 * BookingDataSourceImpl, with requests on the io scheduler and callbacks on the Android main
 * thread. attachView must run first, because both request methods call the view field it sets on
 * their first line. Every request's Subscription joins one CompositeSubscription that detachView
 * clears. Only replies with code "00000" reach the view; loading ends with hideLoading, while
 * submitting ends with showSubmitProgress on completion or error.
 */
package com.allavan.crmclientapp.android.modules.yy.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yy.contract.EvaluateContract;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspBespeakInfo;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;
import com.allavan.crmclientapp.android.modules.yy.model.c.BookingDataSourceImpl;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class EvaluatePresenter extends BasePresenter2 implements EvaluateContract.EvaluateView {
    /**
     * Set by attachView from getView(); a request made before that throws NullPointerException on
     * its first line.
     */
    private EvaluateContract.EvaluatePresenterContract view;
    /**
     * Created once and only ever cleared, so it keeps accepting subscriptions after a detach and
     * reattach.
     */
    private CompositeSubscription subscriptions;

    public EvaluatePresenter() {
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void loadEvaluateTypes() {
        view.showLoading();
        SortedMap<String, String> param = new TreeMap<>();
        // The query always uses evaluateType "2" and carries no booking id.
        param.put("evaluateType", "2");
        final Subscription subscription = BookingDataSourceImpl.getInstance()
                .queryEvaluateByName(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast of the raw Subscriber's Object to the item list result
                        // shape.
                        handleResult((CuscResult<List<NtspEvaluateInfo>>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Hidden on both completion and error, so the loading state set at the
                        // start is cleared either way.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Shows the items only on code "00000", passing the list on as returned, null included.
     */
    public void handleResult(CuscResult<List<NtspEvaluateInfo>> result) {
        if (result.getCode().equals("00000")) {
            view.showEvaluateInfos(result.getResult());
        }
    }

    /**
     * The request body is keyed by name and mixes a booking object with the evaluation list, which
     * is why the map holds Object values.
     */
    @Override
    public void submitEvaluate(List<NtspEvaluateInfo> ntspEvaluateInfos,String id) {
        view.showSubmitLoading();
        SortedMap<String, Object> param = new TreeMap<>();
        // Only the id is set on the booking object; its other fields keep their defaults.
        NtspBespeakInfo bespeakInfo = new NtspBespeakInfo();
        bespeakInfo.setId(id);
        param.put("ntspBespeakInfo", bespeakInfo);
        param.put("ntspEvaluateInfos",ntspEvaluateInfos);
        final Subscription subscription = BookingDataSourceImpl.getInstance()
                .insertEvaluation(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult2((CuscResult<String>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the showSubmitLoading call on both outcomes; on success it runs
                        // after onSubmitResult, since onNext comes before onCompleted.
                        view.showSubmitProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSubmitProgress();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Reports the server message only on code "00000"; any other code leaves just the closing
     * showSubmitProgress call.
     */
    public void handleResult2(CuscResult<String> result) {
        if (result.getCode().equals("00000")) {
            view.onSubmitResult(result.getMessage());
        }
    }

    @Override
    public void attachView() {
        // Must run before either request method.
        view = (EvaluateContract.EvaluatePresenterContract) getView();
    }

    @Override
    public void detachView() {
        // Unsubscribes outstanding requests so no callback reaches the view after detaching.
        subscriptions.clear();
    }
}
