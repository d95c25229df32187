/*
 * Declares the pairing for binding a VIN: a view that can show loading, and a presenter whose
 * bindVin takes an identify value and a VIN.
 */
package com.allavan.crmclientapp.android.modules.wdac.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface BindContract {
    interface BindView2 extends MvpView<BindPresenter> {

        void showLoading();


    }
    interface BindPresenter extends BasePresenter {
        void bindVin(String identify,String vin);
    }
}
