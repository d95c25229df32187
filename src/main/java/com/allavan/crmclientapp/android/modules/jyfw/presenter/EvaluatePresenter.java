/*
 * Drives an evaluation screen: it fetches the evaluation items to show, then submits the chosen
 * values for one rescue. Each method tells the view that loading has started and runs its request
 * on the RxJava io scheduler. The reply arrives on the Android main thread, and the list or a
 * result string reaches the view only when the reply code is 00000. Pending requests share one
 * CompositeSubscription, so detachView can drop them together.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.contract.EvaluateContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.JyInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.JypjVo;
import com.allavan.crmclientapp.android.modules.jyfw.model.repository.RescueSiteRepositoryImpl;
import com.allavan.crmclientapp.android.modules.yy.model.c.BookingDataSourceImpl;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class EvaluatePresenter  extends BasePresenter2 implements EvaluateContract.EvaluateView {

    /**
     * Set by the constructor, then replaced by attachView with the cast result of getView(); every
     * callback talks to whichever object was assigned last.
     */
    private EvaluateContract.EvaluatePresenter view;
    private CompositeSubscription subscriptions;

    public EvaluatePresenter(EvaluateContract.EvaluatePresenter view) {
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void attachView() {
        view = (EvaluateContract.EvaluatePresenter) getView();
    }

    @Override
    public void detachView() {
        // clear() unsubscribes every pending request but leaves the composite usable, so requests
        // started after a later attachView are still tracked.
        subscriptions.clear();
    }

    @Override
    public void showEvaluateDone() {
        view.loadEvaluates();
        SortedMap<String,String> params = new TreeMap<>();
        params.put("evaluateType","1");
        // The request carries the single key evaluateType with the value 1; callbacks run on the
        // main thread, so they can touch the view directly.
        Subscription subscription = BookingDataSourceImpl.getInstance().queryEvaluateByName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<NtspEvaluateInfo>>) o);
                    }

                    public void handleResult(CuscResult<List<NtspEvaluateInfo>> result){
                        // Any other code leaves the list unchanged; a null code throws here, and
                        // the RxJava subscriber wrapper routes that exception to onError.
                        if(result.getCode().equals("00000")) {
                            view.showEvaluateList(result.getResult());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // refreshEvaluates runs on both terminal paths, so the loading state begun
                        // by loadEvaluates ends whether the request succeeds, returns another code
                        // or fails.
                        view.refreshEvaluates();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshEvaluates();

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showEvaluates(List<NtspEvaluateInfo> evaluateInfos,String rescueId) {
        view.loadMoreEvaluates();
        SortedMap<String,Object> params = new TreeMap<>();
        JyInfo jyInfo = new JyInfo(rescueId,"1");
        List<JypjVo> jypjVos = new ArrayList<>();
        // One JypjVo per evaluation item, in list order: for items with ids a and b and default
        // values 5 and 3, the list holds (rescueId, 5, a) and (rescueId, 3, b). An empty list
        // still sends an empty rescueEvaluateDto.
        for (int i=0;i<evaluateInfos.size();i++){
            JypjVo jypjVo = new JypjVo(rescueId,evaluateInfos.get(i).getDefaultValue(),evaluateInfos.get(i).getId());
            jypjVos.add(jypjVo);
        }
        // Both payloads share one sorted map, so appRescueEvaluateDto is ordered before
        // rescueEvaluateDto.
        params.put("rescueEvaluateDto",jypjVos);
        params.put("appRescueEvaluateDto",jyInfo);
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().telephoneRescue(params)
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
                            view.submitEvaluate("成功");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // cancelEvaluate closes the submit state on completion or error, while
                        // submitEvaluate is reached only for code 00000.
                        view.cancelEvaluate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.cancelEvaluate();
                    }
                });
        subscriptions.add(subscription);

    }

}
