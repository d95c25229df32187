/*
 * Pairs the presenter and view roles of the vehicle WiFi screen: the presenter starts loading and
 * password changes, and the view receives the loading state, the fetched WiFiInfo and a result
 * string.
 */
package com.allavan.crmclientapp.android.modules.czwifi.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;

/**
 * 车载WiFi接口
 *
 **/

public interface WiFiContract {

    interface WiFiContractPresenter extends BasePresenter {

        //加载wifi信息
        void loadWiFiInfo();

        //修改wifi密码
        void changePassword(String psw, String ssid);
    }

    interface WiFiContractView extends MvpView<WiFiContractPresenter> {

        void showLoading();

        void hideLoading();

        void showWiFiInfo(WiFiInfo wiFiInfo);

        /**
         * WiFiPresenter passes only "成功" or "失败" here.
         */
        void showChangeResult(String s);
    }
}
