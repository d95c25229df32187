/*
 * Pairs a presenter and a view for the car-maintenance screen. The view shows or hides loading,
 * renders a CarCareInfo and shows messages, and the presenter can be told to hide loading or to
 * confirm maintenance.
 */
package com.allavan.crmclientapp.android.modules.acbd.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.acbd.model.CarCareInfo;

public interface CarCareContract {

    interface Presenter extends BasePresenter {
        void hideLoading();

        /**
         * 保养
         */
        void confirmCarCare();
    }

    interface View2 extends MvpView<Presenter> {
        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 显示爱车保养信息
         */
        void showCarCare(CarCareInfo info);

        /**
         * 显示简单消息提示
         */
        void showMessage(String message);
    }
}
