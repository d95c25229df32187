/*
 * Declares the evaluation screen's pair of interfaces: EvaluatePresenter extends MvpView typed
 * with EvaluateView, and EvaluateView extends BasePresenter.
 */
package com.allavan.crmclientapp.android.modules.jyfw.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;

import java.util.List;

public interface EvaluateContract {
    interface EvaluatePresenter extends MvpView<EvaluateView> {
        void loadEvaluates();
        void showEvaluateList(List<NtspEvaluateInfo> list);

        void submitEvaluate(String msg);

        void refreshEvaluates();
        void loadMoreEvaluates();
        void cancelEvaluate();
    }

    interface EvaluateView extends BasePresenter {
        /**
         * Takes an item code string beside the list, which the presenter-side showEvaluateList
         * does not carry.
         */
        void showEvaluates(List<NtspEvaluateInfo> list, String itemCode);
        void showEvaluateDone();
    }
}
