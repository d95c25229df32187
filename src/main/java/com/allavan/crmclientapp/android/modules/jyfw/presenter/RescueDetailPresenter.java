/*
 * Loads the detail of one rescue order and sends two further id-only requests about it.
 * showOrderNo shows the detail between loading and finishing callbacks, while showAddress and
 * showRemark only report a result string when the reply code is 00000. The view field stays null
 * until attachView runs, so each show method needs attachView first. Requests run on the RxJava io
 * scheduler, reply on the Android main thread and are held in one CompositeSubscription that
 * detachView clears.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.contract.RescueDetailContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.repository.RescueSiteRepositoryImpl;

import rx.Subscriber;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RescueDetailPresenter extends BasePresenter2 implements RescueDetailContract.RescueDetailView {

    private static final String TAG ="JyxqPresenter";

    private RescueDetailContract.RescueDetailPresenter view;
    private CompositeSubscription subscriptions;

    /**
     * Only the subscription container is made here; view is assigned later, in attachView.
     */
    public RescueDetailPresenter() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void attachView() {
        view = (RescueDetailContract.RescueDetailPresenter) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void showOrderNo(String id) {
        // loadDetail is called before the request, and finishDetail closes it on completion and on
        // error alike, so one finishDetail follows whether the request succeeds or fails.
        view.loadDetail();
        SortedMap<String,String> params = new TreeMap<>();
        params.put("id",id);
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().queryRescueDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<RescueDetailInfo>) o);
                    }

                    public void handleResult(CuscResult<RescueDetailInfo> result){
                        // showDetail receives the result object only for code 00000; other codes
                        // skip it, but finishDetail still runs.
                        if(result.getCode().equals("00000")) {
                            view.showDetail(result.getResult());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.finishDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finishDetail();
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showAddress(String id) {
        SortedMap<String,String> params = new TreeMap<>();
        params.put("id",id);
        // Only the id is sent, through insertRescuePicture, and no loading call precedes it.
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().insertRescuePicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result){
                        if(result.getCode().equals("00000")) {
                            view.submitDetail("成功");
                        }
                    }

                    // Completion and errors are ignored, so on failure or a code other than 00000
                    // the view gets no callback from this request.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showRemark(String id) {
        SortedMap<String,String> params = new TreeMap<>();
        params.put("id",id);
        // Same shape as showAddress, but the id goes to deleteRescuePicture and a 00000 reply
        // reaches the view through submitRemark.
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().deleteRescuePicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result){
                        if(result.getCode().equals("00000")) {
                            view.submitRemark("成功");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // As in showAddress, a failed request leaves the view without any callback.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        subscriptions.add(subscription);
    }

}
