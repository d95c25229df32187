package com.allavan.crmclientapp.android.modules.t_nearby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.nearby.bean.CollectionBean;
import com.allavan.crmclientapp.android.modules.nearby.bean.DeleteCollectionBean;
import com.allavan.crmclientapp.android.modules.t_nearby.activity.TCollectionActivity;
import com.allavan.crmclientapp.android.modules.t_nearby.bean.CollectionPageBean;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Collected places of the car navigation map: loads a page with the home and company places,
 * cancels collections and sends a destination to the car.
 */
public class TCollectionPresenter extends h<TCollectionActivity> {

    /**
     * 加载收藏列表
     */
    public void a(String pageIndex) {
        b().showLoading("正在加载...");
        SortedMap<String, Object> parameter = new TreeMap<>();
        parameter.put("userId", MainApplicaton.loginResult.getUserId());
        parameter.put("pageIndex", pageIndex);
        parameter.put("pageSize", "10");
        NetInstance.getEventsService().getTMapList(ParameterUtils.getHeaser(parameter),
                ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CollectionPageBean bean) {
                        if (bean.getCode().equals("00000")) {
                            b().setCollections(bean.getResult().getCollectionList());
                            b().updateHomeCompany(bean.getResult().getHomeCompanyList());
                            b().nextPage();
                        } else {
                            b().showErrorView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }
                });
    }

    /**
     * 取消收藏: position of the row, or -1 for the checked rows
     */
    public void a(List<String> ids, final int position, final TCollectionActivity activity) {
        b().showLoading("正在加载...");
        List<DeleteCollectionBean.AppMapCollectionBean> list = new ArrayList<>();
        for (String id : ids) {
            DeleteCollectionBean.AppMapCollectionBean bean = new DeleteCollectionBean.AppMapCollectionBean();
            bean.setId(id);
            list.add(bean);
        }
        SortedMap<String, Object> parameter = new TreeMap<>();
        parameter.put("appMapCollection", list);
        NetInstance.getEventsService().cancelCollection(ParameterUtils.getHeaser(parameter),
                ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CollectionBean bean) {
                        if (bean.getCode().equals("00000")) {
                            T.showToastSafe("取消成功");
                            if (position >= 0) {
                                activity.removeItem(position);
                            } else {
                                activity.removeCheckedItems();
                            }
                        } else {
                            T.showToastSafe("取消失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                        T.showToastSafe("取消失败");
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }
                });
    }

    /**
     * 发送目的地到车
     */
    public void a(SortedMap<String, Object> parameter) {
        b().showLoading("正在发送...");
        NetInstance.getEventsService().sendToCar(ParameterUtils.getHeaser(parameter),
                ParameterUtils.getJsonBody(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CuscResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        a(d);
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {
                        T.showToastSafe(result.getCode().equals("00000") ? "发送成功" : "发送失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                        T.showToastSafe("发送失败");
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }
                });
    }

    private void finishLoading() {
        b().hideLoading();
        b().l();
    }
}
