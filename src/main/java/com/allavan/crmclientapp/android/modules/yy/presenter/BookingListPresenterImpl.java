/*
 * Loads pages of bookings and cancels or deletes single bookings for BookingListFragment, each
 * through BookingDataSourceImpl with work on the io scheduler and callbacks on the Android main
 * thread. Results go to b() cast to BookingListFragment, and only a reply with code "00000" is
 * passed on. The CompositeSubscription comes from the constructor's caller and every request's
 * Subscription is added to it, so its owner decides when requests are cancelled. On error, cancel
 * and delete only pass a fixed string to com.d.b.a_2.e.
 */
package com.allavan.crmclientapp.android.modules.yy.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookInfo;
import com.allavan.crmclientapp.android.modules.yy.model.c.BookingDataSourceImpl;
import com.allavan.crmclientapp.android.modules.yy.ui.BookingListFragment;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BookingListPresenterImpl extends h<BookingListFragment> {

    /**
     * Supplied by the caller; this class only adds to it and never clears it.
     */
    private CompositeSubscription subscriptions;

    public BookingListPresenterImpl(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Requests one page of ten bookings for the given list type; pullToRefresh only decides
     * whether loading is shown first. Example: loadBookings("2", false, 3) sends dealStatus "4",
     * pageIndex "2" and pageSize "10" with no loading shown.
     */
    public void loadBookings(String pageIndex, boolean pullToRefresh, int type) {
        if(pullToRefresh){
            b().showLoading("");
        }
        SortedMap<String, String> param = new TreeMap<>();
        // list types 2 and 3 narrow the query by deal status
        switch (type) {
            case 2:
                param.put("dealStatus", "1");
                break;
            case 3:
                param.put("dealStatus", "4");
                break;
        }
        // Types other than 2 and 3 arrive here without a dealStatus key; the page size is fixed at
        // "10".
        param.put("pageIndex", pageIndex);
        param.put("pageSize", "10");

        final Subscription subscription = BookingDataSourceImpl.getInstance()
                .queryBookList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast of the raw Subscriber's Object to the list result shape.
                        handleResult((CuscResult<List<BookInfo>>) o);
                    }

                    // Runs whether or not handleResult changed anything, so a non-"00000" reply
                    // just ends loading and leaves the list as it was.
                    @Override
                    public void onCompleted() {
                        ((BookingListFragment) b()).hideLoading();

                    }

                    // The error state is shown before loading is hidden; the fixed string passed
                    // to com.d.b.a_2.e is the same one the cancel and delete paths use.
                    @Override
                    public void onError(Throwable e) {
                        ((BookingListFragment) b()).showError();
                        ((BookingListFragment) b()).hideLoading();
                        com.d.b.a_2.e("------------删除预约--------");
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Only code "00000" updates the list; showBookings gets the result as returned, null or empty
     * included, and showContent follows it.
     */
    public void handleResult(CuscResult<List<BookInfo>> result) {
        if (result.getCode().equals("00000")) {
            ((BookingListFragment) b()).showBookings(result.getResult());
            ((BookingListFragment) b()).showContent();
        }
    }

    /**
     * Sends the id with dealStatus "5" to logicDeleteBespeak, the same request
     * BookingDetailPresenter.cancelBooking builds; no loading state is shown.
     */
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
                        handleCancelResult((CuscResult<String>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.d.b.a_2.e("------------删除预约--------");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Forwards the server message only on code "00000"; the fragment still checks its text before
     * reloading.
     */
    public void handleCancelResult(CuscResult<String> result) {
        if (result.getCode().equals("00000")) {
            ((BookingListFragment) b()).onCancelResult(result.getMessage());
            com.d.b.a_2.e("取消预约成功");
        }
    }

    /**
     * Deletes by sending the id with status "0" to logicDeleteBespeakDuplicate, a different call
     * and key from cancelling, which sets dealStatus.
     */
    public void deleteBooking(String id) {
        SortedMap<String, String> param = new TreeMap<>();
        param.put("id", id);
        param.put("status", "0");
        final Subscription subscription = BookingDataSourceImpl.getInstance()
                .logicDeleteBespeakDuplicate(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((CuscResult<String>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.d.b.a_2.e("------------删除预约--------");
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same "00000" gate as cancelling, but reports through onDeleteResult.
     */
    public void handleDeleteResult(CuscResult<String> result) {
        if (result.getCode().equals("00000")) {
            ((BookingListFragment) b()).onDeleteResult(result.getMessage());
            com.d.b.a_2.e("-----取消预约成功-----");
        }
    }
}
