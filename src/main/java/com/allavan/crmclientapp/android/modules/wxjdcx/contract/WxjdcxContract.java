/*
 * Pairs two interfaces: WxjdcxPresenter implements View2, whose hideLoading starts the vehicle
 * query, and calls back through Presenter to show loading and deliver vehicle rows.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

import java.util.ArrayList;
import java.util.Map;

public interface WxjdcxContract {

    interface Presenter extends MvpView<WxjdcxContract.View2> {

        void showLoading();

        void loadVehicles();

        void showVehicles(ArrayList<Map<String, Object>> vehicles);
    }

    interface View2 extends BasePresenter {

        void hideLoading();
    }


}
