/*
 * Declares the contract between the car list activity and its presenter. The view shows car rows
 * as string-keyed maps, a ContractVO popup and a loading state. The presenter loads, activates and
 * deletes by VIN, and refreshes the list.
 */
package com.allavan.crmclientapp.android.modules.wdac.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.ContractVO;

import java.util.ArrayList;
import java.util.Map;

/**
 * 契约类
 */

public interface WdacContract {
    interface ContractView extends MvpView<ContractPresenter> {
        void showList(ArrayList<Map<String, Object>> ArrayList);
        void showContract(ContractVO contractVO);
        void showLoading();
        void hideLoading();
    }
    interface ContractPresenter extends BasePresenter {
        void loadVin(String vin);
        void activateVin(String vin);
        void refresh();
        void deleteVin(String vin);
    }
}
