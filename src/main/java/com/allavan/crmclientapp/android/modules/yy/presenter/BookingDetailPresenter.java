/*
 * Fetches one booking's detail and cancels a booking through BookingDataSourceImpl, running each
 * request on the io scheduler and delivering replies on the Android main thread. attachView must
 * run before loadDetail, which uses the view field on its first line. Each request's Subscription
 * joins one CompositeSubscription that detachView clears, so replies arriving after detaching no
 * longer reach the view. A reply is passed on only when its code is "00000"; loadDetail still
 * hides its loading indicator on any outcome.
 */
package com.allavan.crmclientapp.android.modules.yy.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yy.contract.BookingDetailContract;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookDetailInfo;
import com.allavan.crmclientapp.android.modules.yy.model.c.BookingDataSourceImpl;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BookingDetailPresenter extends BasePresenter2 implements BookingDetailContract.BookingDetailView {

    /**
     * Set from getView() in attachView and null until then, so loadDetail before attachView throws
     * NullPointerException.
     */
    private BookingDetailContract.BookingDetailPresenter view;
    /**
     * Created once in the constructor; detachView only clears it, which leaves it usable for
     * requests after a later attach.
     */
    private CompositeSubscription subscriptions;

    public BookingDetailPresenter() {
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void loadDetail(String id) {
        view.showLoading();
        // TreeMap keeps the parameter keys in sorted order; only "id" is sent here.
        SortedMap<String, String> param = new TreeMap<>();
        param.put("id", id);
        final Subscription subscription = BookingDataSourceImpl.getInstance()
                .queryBookDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber hands over Object, so the reply is cast unchecked to
                        // the detail result shape.
                        handleResult((CuscResult<BookDetailInfo>) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Hidden on both completion and error, so a failed request does not leave
                        // the indicator from showLoading showing.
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
     * Only code "00000" shows the detail; any other code is dropped, and onCompleted still hides
     * loading afterwards.
     */
    public void handleResult(CuscResult<BookDetailInfo> result) {
        if (result.getCode().equals("00000")) {
            view.showDetail(result.getResult());
        }
    }

    /**
     * Cancels by sending the id with dealStatus "5" to logicDeleteBespeak; unlike loadDetail it
     * shows no loading state, and its completion and error callbacks do nothing.
     */
    @Override
    public void cancelBooking(String id) {
        SortedMap<String, String> param = new TreeMap<>();
        param.put("id", id);
        param.put("dealStatus", "5");
        final Subscription subscription = BookingDataSourceImpl.getInstance()
                .logicDeleteBespeak(param)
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

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Forwards the server message to onCancelResult only on code "00000", leaving the text for the
     * view to judge.
     */
    public void handleResult2(CuscResult<String> result) {
        if (result.getCode().equals("00000")) {
            view.onCancelResult(result.getMessage());
        }
    }

    /**
     * Binds the display side; must come before any load or cancel call.
     */
    @Override
    public void attachView() {
        view = (BookingDetailContract.BookingDetailPresenter) getView();
    }

    @Override
    public void detachView() {
        // Unsubscribes pending requests so their callbacks stop reaching the view; the view field
        // itself is kept.
        subscriptions.clear();
    }
}
