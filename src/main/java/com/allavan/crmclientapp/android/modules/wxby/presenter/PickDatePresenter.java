/*
 * Fetches date entries for the caller's parameters and hands them to PickDateActivity as parallel
 * lists. loadDates shows loading, calls DateListApi on the io scheduler, observes on the main
 * thread and registers the subscription in the shared CompositeSubscription. A non-empty result is
 * split field by field into five lists of equal length, so element i of each list describes the
 * same DateListBean.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.PickDateActivity;
import com.allavan.crmclientapp.android.modules.wxby.bean.DateListBean;
import com.allavan.crmclientapp.android.modules.wxby.service.DateListApi;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class PickDatePresenter extends h<PickDateActivity> {

    private CompositeSubscription subscriptions;

    public PickDatePresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }
    public void loadDates(SortedMap<String, String> params){
        b().showLoading("正在加载...");

        Subscription sub = DateListApi.getInstance().getDateList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<DateListBean>>) o);
                    }

                    public void handleResult(CuscResult<List<DateListBean>> result) {
                        // Codes other than "00000" produce no callback. Loading is cleared only by
                        // onCompleted or onError.
                        if (result.getCode().equals("00000")) {
                            // A null or empty result passes the result message to T.showToastSafe,
                            // and showDates is not called.
                            if(result.getResult () == null||result.getResult ().size ()==0){
                                T.showToastSafe(result.getMessage());
                            }else {
                                List<String> daytimes = new ArrayList <> ();
                                List<String> dates = new ArrayList <> ();
                                List<String> times = new ArrayList <> ();
                                List<String> statuses = new ArrayList <> ();
                                List<List<DateListBean.RsourceDatesBean>> rsourceDates = new ArrayList <> ();
                                // One pass copies each entry's daytime, date, time, status and
                                // rsourceDates into the matching list. For example, two entries
                                // give five lists of size two, and index 1 of every list comes
                                // from the second entry.
                                for(int i = 0 ;i < result.getResult ().size (); i++){
                                    daytimes.add(result.getResult ().get (i).getDaytime ());
                                    dates.add(result.getResult ().get (i).getDate ());
                                    times.add(result.getResult ().get (i).getTime ());
                                    statuses.add(result.getResult ().get (i).getStatus ());
                                    rsourceDates.add(result.getResult ().get (i).getRsourceDates ());
                                }
                                // Because the lists are parallel, they must be indexed together.
                                // Sorting or filtering one of them alone would pair fields from
                                // different entries.
                                PickDatePresenter.this.b().showDates(daytimes,dates,times,statuses,rsourceDates);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure only dismisses loading; no error view or message is shown.
                        PickDatePresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        PickDatePresenter.this.b().dismissLoading();
                    }
                });


        subscriptions.add(sub);
    }
}
