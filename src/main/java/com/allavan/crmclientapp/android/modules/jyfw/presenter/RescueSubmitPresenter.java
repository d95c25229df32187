/*
 * Backs the rescue-request screen: it checks whether ongoing rescues exist, loads nearby sites for
 * a position and submits a new rescue order. showEmpty and showSiteInfo pass results to the view
 * only for code 00000 and give it no callback on errors, while showRescue also shows toasts. Each
 * request runs on the RxJava io scheduler, replies on the Android main thread and is kept in one
 * CompositeSubscription. The view comes only from attachView, which must run first.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import android.util.Log;

import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.contract.SiteContract;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueVO;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;
import com.allavan.crmclientapp.android.modules.jyfw.model.repository.RescueSiteRepositoryImpl;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RescueSubmitPresenter extends BasePresenter2 implements SiteContract.SiteView{

    private CompositeSubscription subscriptions;
    /**
     * Null until attachView assigns the cast result of getView().
     */
    private SiteContract.SitePresenter view;

    public RescueSubmitPresenter()
    {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void showEmpty() {
        SortedMap<String,String> params = new TreeMap<>();
        // The query is the same fixed one the in-progress list uses, status 1 and page 1, but only
        // the size of the reply matters here.
        params.put("status","1");
        params.put("pageNumber","1");
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().queryRescues(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<RescueInfo>>) o);
                    }

                    public void handleResult(CuscResult<List<RescueInfo>> result){
                        if(result.getCode().equals("00000")) {
                            // A non-empty list calls loadSites, and a null or empty list calls
                            // refreshSites; for example, a 00000 reply with two rescues calls
                            // loadSites. Any other code, and any error, calls neither.
                            if(result.getResult()!=null && result.getResult().size()>0){
                                view.loadSites();
                            }else{
                               view.refreshSites();
                            }
                        }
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

    @Override
    public void showSiteInfo(String lat, String lng) {
        SortedMap<String,String> params = new TreeMap<>();
        // Coordinates are passed as strings exactly as received, under lat and lng.
        params.put("lat",lat);
        params.put("lng",lng);
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().querySites(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<Site>>) o);
                    }

                    public void handleResult(CuscResult<List<Site>> result){
                        // The logged count treats a null result as 0, and the log runs before the
                        // code check, so it appears for every reply.
                        Log.e("00", "onNext: "+(result.getResult()==null?0:result.getResult().size()) );
                        if(result.getCode().equals("00000")) {
                            // showSites receives null if a 00000 reply carries no list.
                            view.showSites(result.getResult());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.d.b.a_2.e("--------");

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showRescue(RescueVO rescueVO){
        SortedMap<String,String> params = new TreeMap<>();
        // Eight RescueVO fields are copied into the map; TreeMap accepts null values, so a missing
        // field is stored as null rather than failing.
        params.put("channel",rescueVO.getChannel());
        params.put("dialing",rescueVO.getDialing());
        params.put("latitude",rescueVO.getLatitude());
        params.put("longitude",rescueVO.getLongitude());
        params.put("rescueAddress",rescueVO.getRescueAddress());
        params.put("rescueCity",rescueVO.getRescueCity());
        params.put("siteNo",rescueVO.getSiteNo());
        params.put("rescueProvince",rescueVO.getRescueProvince());
        // The same map is first handed to this call along with the view's context and
        // Constant.MOBRESCUEORDERTRACK, then sent as the request parameters; view.getContext()
        // needs attachView to have run.
        com.umeng.a.d_2.a(view.getContext(), Constant.MOBRESCUEORDERTRACK, params);
        // The request goes through cancelRescue with those eight parameters.
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().cancelRescue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result){
                        // Code 00000 reaches the view through selectSite and 00024 only shows a
                        // toast. Any other code shows nothing; an error shows a toast.
                        if(result.getCode().equals("00000")) {
                            view.selectSite("成功");
                        }else if(result.getCode().equals("00024")){
                            T.showToastSafe("救援单已存在");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does nothing, and the view gets no callback on failure
                        // beyond this toast.
                        T.showToastSafe("提交失败，请重试");
                    }
                });
        subscriptions.add(subscription);

    }

    @Override
    public void attachView() {
        view = (SiteContract.SitePresenter) getView();
    }

    @Override
    public void detachView() {
        // clear() cancels pending queries and submissions while leaving the composite reusable
        // after a later attachView.
        subscriptions.clear();
    }
}
