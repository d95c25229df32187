/*
 * Defines the screen and presenter roles for the order list. loadOrders takes no input.
 * OrderPresenterImpl calls showLoading first, then showOrders only when the result code matches,
 * and hideLoading when the request ends either way.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import java.util.List;

public interface OrderContract {

    interface OrderView extends MvpView<OrderPresenter> {

        void showOrders(List<XsddcxDataEntity> orders);

        void showLoading();

        void hideLoading();
    }

    interface OrderPresenter extends BasePresenter {

        void loadOrders();
    }
}
