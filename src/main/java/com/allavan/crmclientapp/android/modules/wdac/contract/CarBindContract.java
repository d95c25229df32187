/*
 * Pairs an interface extending BasePresenter, whose bindCar takes a plate number, an identify
 * value and a VIN, with an MvpView over it that only shows loading.
 */
package com.allavan.crmclientapp.android.modules.wdac.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface CarBindContract {
    interface CarBindView extends BasePresenter{
        void bindCar(String plateNubmer,String identify,String vin);
    }
    interface CarBindPresenter extends MvpView<CarBindView>{
        void showLoading();
    }
}
