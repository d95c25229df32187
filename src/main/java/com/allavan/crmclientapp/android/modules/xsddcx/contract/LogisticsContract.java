/*
 * Defines the screen and presenter roles for a logistics lookup. The presenter's loadLogistics
 * takes a vin. LogisticsPresenterImpl calls showLoading before the request, showLogistics with the
 * reply, and hideLoading when the request ends.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.LogisticsResponse;

public interface LogisticsContract {

    /**
     * The view is never told about a failed request, only asked to hide the loading state.
     */
    interface LogisticsView extends MvpView<LogisticsPresenter>{

        void showLogistics(LogisticsResponse response);

        void showLoading();

        void hideLoading();
    }

    interface LogisticsPresenter extends BasePresenter{

        void loadLogistics(String vin);
    }


}
