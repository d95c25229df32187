/*
 * Declares the rescue list pair: RescuePresenter extends MvpView typed with RescueView, which
 * extends BasePresenter.
 */
package com.allavan.crmclientapp.android.modules.jyfw.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import java.util.List;

public interface RescueContract {
    interface RescuePresenter extends MvpView<RescueView> {

        void requestRescueList();

        void showRescueList(List<RescueInfo> list);

        void reloadRescueList();

        /**
         * Identifies the record by a string id and passes the new status as an int, while the
         * view's showUpdateResult receives a status as a string.
         */
        void updateRescueStatus(String rescueRecordId, int status);

        /**
         * Pairs a position string with an int rescue type; the view's showReportResult gets back a
         * message and an int status.
         */
        void reportRescue(String position,int rescueType);
    }

    interface RescueView extends BasePresenter {
        void showUpdateResult(String status,int rescueType);
        void showReportResult(String msg,int status);
        void showDone();
    }
}
