/*
 * Defines a list screen's view and presenter: the presenter loads, activates or refreshes by VIN,
 * and the view gets rows as string-keyed maps plus loading toggles.
 */
package com.allavan.crmclientapp.android.modules.wdac.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

import java.util.ArrayList;
import java.util.Map;

public interface RecordContract {
    interface RecordView extends MvpView<RecordPresenter> {
        void showList(ArrayList<Map<String, Object>> ArrayList);
        void showLoading();
        void hideLoading();
    }
    interface RecordPresenter extends BasePresenter {
        void loadVin(String vin);
        void activateVin(String vin);
        void refresh();
    }
}
