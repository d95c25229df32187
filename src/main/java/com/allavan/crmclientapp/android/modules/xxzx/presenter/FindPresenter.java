/*
 * Loads one page of find items for FindFragment and passes the outcome back to it. loadFindList
 * builds a sorted parameter map holding only the page number, runs the request on an io thread and
 * delivers the result on the Android main thread. It adds the subscription to the
 * CompositeSubscription given to the constructor, so the subscription is released together with
 * that group.
 */
package com.allavan.crmclientapp.android.modules.xxzx.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xxzx.activity.FindFragment;
import com.allavan.crmclientapp.android.modules.xxzx.model.HomeFindRepository;
import com.allavan.crmclientapp.android.modules.xxzx.bean.HomeFindBean;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FindPresenter extends h<FindFragment> {

    private CompositeSubscription lifecycle;
    public FindPresenter(CompositeSubscription lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * isloading only controls whether the indicator is shown; hideLoading runs on completion or
     * error either way.
     */
    public void loadFindList(String pageNum, boolean isloading) {
        if (isloading) {
            b().showLoading("");
        }

        SortedMap<String, String> params = new TreeMap<>();
        params.put("pageNum", pageNum);


        // Results arrive on the main thread, so the fragment methods called below may touch views.
        Subscription subscription = HomeFindRepository.getInstance().fetchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<List<HomeFindBean>>>() {
                    @Override
                    public void onCompleted() {
                        FindPresenter.this.b().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so the indicator must also be
                        // hidden here, after the failure is reported.
                        FindPresenter.this.b().onLoadFailure();
                        FindPresenter.this.b().hideLoading();
                    }

                    @Override
                    public void onNext(CuscResult<List<HomeFindBean>> listCuscResult) {
                        handleResult(listCuscResult);
                    }

                    private void handleResult(CuscResult<List<HomeFindBean>> result) {
                        // Only code "00000" passes the list on and reports success; any other code
                        // does neither, and onCompleted still hides the indicator.
                        if (result.getCode().equals("00000")){
                            FindPresenter.this.b().onFindsLoaded(result.getResult());
                            FindPresenter.this.b().onLoadSuccess();
                        }
                    }
                });


        lifecycle.add(subscription);
    }

}
