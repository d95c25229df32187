/*
 * Declares the two sides of the weather screen. WeatherPresenterContract is the view object the
 * presenter gets from getView: it shows data, supplies the start time and toggles the loading
 * dialog. WeatherView is what the presenter implements; its showError takes a city code, and
 * WeatherPresenter starts a weather load for it.
 */
package com.allavan.crmclientapp.android.modules.tqcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.tqcx.model.entity.WeatherRsDto;

/**
 * 天气预报接口
 */


public interface WeatherContract {

    interface WeatherPresenterContract extends MvpView<WeatherView> {
        /**
         * 展示天气信息
         *
         * @param result
         */
        void showWeather(WeatherRsDto result);

        /**
         * 获取开始时间
         *
         * @return
         */
        String getStartTime();

        /**
         * 显示加载对话框
         */
        void showLoading();

        /**
         * 关闭对话框
         */
        void hideLoading();
    }

    interface WeatherView extends BasePresenter {
        /**
         * 按城市编码加载天气信息
         * @param msg 城市编码
         */
        void showError(String msg);
    }
}
