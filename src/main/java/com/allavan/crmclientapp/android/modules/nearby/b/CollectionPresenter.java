/*
 * Loads the current user's collection list one page at a time and sends cancellation requests for
 * chosen entries, reporting each outcome to CollectionActivity. Each method builds a TreeMap of
 * request fields and derives both the request header and the JSON body from that same map. The
 * call runs on the io scheduler and its reply is handled on the Android main thread. The loading
 * indicator is shown before the request and is dismissed only in onError or onComplete, so it
 * stays visible while onNext updates the activity.
 */
package com.allavan.crmclientapp.android.modules.nearby.b;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.nearby.activity.CollectionActivity;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class CollectionPresenter extends h<CollectionActivity> {

    /**
     * 加载并显示收藏列表
     *
     */
    public void loadPage(String pageIndex) {
        b().showLoading("正在加载...");

        // A TreeMap keeps its keys sorted, so the header and body builders always see the fields
        // in the same alphabetical order: pageIndex, pageSize, userId.
        SortedMap<String, Object> parameter = new TreeMap<>();
        parameter.put("userId", MainApplicaton.loginResult.getUserId());
        // The page index is passed through exactly as the caller's string, and the page size is
        // fixed at ten entries, also sent as a string.
        parameter.put("pageIndex", pageIndex);
        parameter.put("pageSize", "10");
        NetInstance.getEventsService().getMapList(ParameterUtils.getHeaser(parameter),
                ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CollectionBean collectionBean) {
                        // Only a response code of "00000" delivers the page: the result goes to
                        // setCollections and then nextPage is called, in that order. Any other
                        // code calls showErrorView and leaves the list as it was.
                        if (collectionBean.getCode().equals("00000")) {
                            // The page data is stored before setCollections runs.
                            b().setCollections(collectionBean.getResult());
                            b().nextPage();
                        } else {
                            b().showErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive terminal events of an
                        // RxJava Observer, so each request dismisses the loading indicator once,
                        // and a failed call never reaches onNext.
                        b().dismissLoading();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        b().dismissLoading();
                    }
                });
    }


    /**
     * 取消收藏
     *
     */
    public void cancelCollections(List<DeleteCollectionBean.AppMapCollectionBean> appMapCollection,
                                 final int position) {
        b().showLoading("正在加载...");

        SortedMap<String, Object> parameter = new TreeMap<>();
        // The whole list of entries to cancel travels in one request under the single key
        // appMapCollection, and one response code covers all of them.
        parameter.put("appMapCollection", appMapCollection);
        NetInstance.getEventsService()
                .cancelCollection(ParameterUtils.getHeaser(parameter),
                        ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CollectionBean collectionBean) {
                        if (collectionBean.getCode().equals("00000")) {
                            T.showToastSafe("取消成功");
                            // position decides how the activity reacts: a value of 3 removes only
                            // the row at index 3, while any negative value such as -1 calls
                            // onRefresh to reload the list instead.
                            if (position >= 0) {
                                b().removeItem(position);
                            } else {
                                b().onRefresh();
                            }
                        } else {
                            // A code other than "00000" leaves the list untouched and only passes
                            // on the 取消失败 message.
                            T.showToastSafe("取消失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        b().dismissLoading();
                        T.showToastSafe("取消失败");
                    }

                    @Override
                    public void onComplete() {
                        b().dismissLoading();
                    }
                });
    }


}
