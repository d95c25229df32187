/*
 * Declares the rescue detail pair: RescueDetailPresenter extends MvpView typed with
 * RescueDetailView, which extends BasePresenter and takes the order number, address and remark as
 * separate strings.
 */
package com.allavan.crmclientapp.android.modules.jyfw.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;

public interface RescueDetailContract {
    interface RescueDetailPresenter extends MvpView<RescueDetailView>{
        void loadDetail();
        void showDetail(RescueDetailInfo detailInfo);
        void submitDetail(String msg);
        void finishDetail();

        /**
         * Takes the remark text separately from the message passed to submitDetail.
         */
        void submitRemark(String remark);
    }

    interface RescueDetailView extends BasePresenter{
        void showOrderNo(String orderNo );
        void showAddress(String address );
        void showRemark(String remark);
    }
}
