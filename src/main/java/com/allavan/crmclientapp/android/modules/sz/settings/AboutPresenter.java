/*
 * Fetches the about-page entries for AboutActivity and shows them either as a list or as the
 * no-data state. loadAboutData shows the loading indicator first. It then sends an empty parameter
 * map on an IO thread and delivers the callbacks on the Android main thread, so the handlers can
 * call the view directly. The subscription goes into the CompositeSubscription passed to the
 * constructor, so the owner of that composite decides when the request is cancelled.
 */
package com.allavan.crmclientapp.android.modules.sz.settings;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.activity.AboutActivity;
import com.allavan.crmclientapp.android.modules.sz.api.AboutApi;
import com.allavan.crmclientapp.android.modules.sz.bean.AboutBean;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public class AboutPresenter extends XPresent<AboutActivity> {

    private CompositeSubscription subscriptions;
    public AboutPresenter(CompositeSubscription subscriptions){
        this.subscriptions=subscriptions;
    }

    public void loadAboutData(){
        getV().showLoading("正在加载...");
        TreeMap<String, String> data=new TreeMap<>();
        Subscription subscribe= AboutApi.getInstance().getAboutInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult>() {
                    @Override
                    public void onNext(CuscResult t) {
                        handleAboutResult(t);
                    }

                    @Override
                    public void onCompleted() {
                        getV().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the no-data state showing. In RxJava onCompleted
                        // does not follow onError, so loading has to be hidden here as well.
                        getV().showNoData();
                        getV().hideLoading();
                        com.d.b.a_2.e(e.toString());
                    }

                    // The raw CuscResult is passed on as a list of AboutBean with no runtime
                    // check; the annotation only silences that unchecked conversion.
                    @SuppressWarnings("unchecked")
                    private void handleAboutResult(CuscResult<List<AboutBean>> t) {
                        {
                            // Only code "00000" with a non-null, non-empty list reaches
                            // showAboutList. A null result, an empty list or any other code all
                            // end in showNoData.
                            if(t.getCode().equals("00000")){
                                if(t.getResult()!=null&&t.getResult().size()>0){
                                    getV().showAboutList(t.getResult());
                                }else {
                                    getV().showNoData();
                                }
                            }else {
                                getV().showNoData();
                            }
                        }
                    }
                });
        // Unsubscribing the shared composite cancels this request, and after that none of the
        // callbacks above run.
        subscriptions.add(subscribe);
    }
}
