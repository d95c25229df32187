/*
 * Pairs the certification-status view and presenter: queryByVin starts a lookup, and the view
 * receives either a status code or an error message.
 */
package com.allavan.crmclientapp.android.modules.certification.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface CertificationContract {

    public interface CertificationView extends MvpView<CertificationPresenter> {
        void showStatus(String status);
        void showError(String msg);
    }

    public interface CertificationPresenter extends BasePresenter {
        void queryByVin(String vin);
    }
}
