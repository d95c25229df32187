/*
 * Loads a five-day forecast for a city code and drives the view through it. showError shows the
 * loading dialog, builds the request from the view's start time, runs the remote call on an IO
 * thread and delivers results on the main thread, where a success code passes the data to
 * showWeather. attachView must run first, since it caches the view that every callback uses;
 * detachView drops pending requests.
 */
package com.allavan.crmclientapp.android.modules.tqcx.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tqcx.contract.WeatherContract;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.FeatureWeatherDataDto;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;
import com.allavan.crmclientapp.android.modules.tqcx.source.WeatherRemoteSource;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 天气主类
 */

public class WeatherPresenter extends BasePresenter2 implements WeatherContract.WeatherView {

    /**
     * Set only by attachView and null until then, so calling showError before attachView fails on
     * its first line.
     */
    private WeatherContract.WeatherPresenterContract view;
    /**
     * Holds every in-flight request so that detachView can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        this.view = (WeatherContract.WeatherPresenterContract) getView();
    }

    @Override
    public void detachView() {
        // clear unsubscribes pending requests, so no callback reaches a view that is gone, and
        // unlike unsubscribe it leaves the composite usable for requests after a later attach.
        subscriptions.clear();
    }

    @Override
    public void showError(String cityCode) {
        view.showLoading();
        // A TreeMap keeps the keys sorted, matching the SortedMap type that fetchWeather takes.
        SortedMap<String, String> reqMap = new TreeMap<>();
        reqMap.put("startTime", view.getStartTime());
        reqMap.put("cityCode", cityCode);
        reqMap.put("forecastDays", "5");
        // Network work runs on the IO scheduler, and observeOn moves onNext and onError back to
        // the main thread, where the view may be touched.
        Subscription subscription = WeatherRemoteSource.getInstance()
                .fetchWeather(reqMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<WeatherRsDto>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the dialog; nothing is shown to the user from
                        // here.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CuscResult<WeatherRsDto> result) {
                        handleResult(result);
                    }

                    public void handleResult(CuscResult<WeatherRsDto> result) {
                        com.d.b.a_2.e(String.valueOf(result.getResult()));//打印返回结果
                        // Only code "00000" counts as success. hideLoading is called on both
                        // paths.
                        if (result.getCode().equals("00000")){
                            view.showWeather(result.getResult());
                            com.d.b.a_2.e("\u5929\u6c14\u6570\u636e\u6d4b\u8bd5------\u300b");
                            view.hideLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
        // Registered so that detachView can cancel it.
        subscriptions.add(subscription);
    }

    private ArrayList<Map<String, Object>> toMapList(List<FeatureWeatherDataDto> rtTopArticles) {
        ArrayList<Map<String, Object>> datas = new ArrayList<>();
        for (FeatureWeatherDataDto rtTopArticle : rtTopArticles) {
            Map<String, Object> values = new HashMap<>();
            datas.add(values);
        }
        return datas;
    }
}
