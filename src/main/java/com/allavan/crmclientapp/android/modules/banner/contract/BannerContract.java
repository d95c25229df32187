package com.allavan.crmclientapp.android.modules.banner.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.banner.model.entity.Appointment;
import com.allavan.crmclientapp.android.modules.banner.model.entity.Site;
import com.allavan.crmclientapp.android.modules.banner.model.entity.Weather;
import com.allavan.crmclientapp.android.modules.banner.model.entity.activictVo;

import java.util.List;

public interface BannerContract {

    /**
     * Implemented by BannerFragment, which fetches the data and opens feature screens. Results go
     * back through BannerPresenter.
     */
    interface BannerView extends BasePresenter {

        void loadBanners(); // 轮播图

        void loadMainData(); // 主页面显示信息

        void openBooking(); // 预约

        void openRecommendCar(); // 推荐购车

        void openVehicleQuery(); // 车辆查询

        void openRescue(); // 救援

        void openMainPage(); // 主页面进入 -- 发现页

        void openWeatherQuery(); // 天气查询

        void openReservationMaintenance(); // 预约保养

        void openWebView(String url); // 跳转webview网页

        void openViolationQuery(); // 违章查询

    }

    /**
     * Implemented by the screen. BannerFragment gets it in attachView and calls it from its
     * subscriber callbacks and navigation methods.
     */
    interface BannerPresenter extends MvpView<BannerView> {
        void initView();

        /**
         * Both lists always have the same length. Entry i of picUrls and entry i of jumpUrls
         * belong to the same banner.
         */
        void showBanners(List<String> picUrls, List<String> jumpUrls); // 显示轮播图

        void showMessage(String msg); // Message提示

        void showSite(Site site);

        /**
         * May receive null, because loadMainData passes weather on without a check.
         */
        void showWeather(Weather weather);

        void showActivities(List<activictVo> result);

        void showAppointment(Appointment appointment);

        void unsubscribe();


    }
}
