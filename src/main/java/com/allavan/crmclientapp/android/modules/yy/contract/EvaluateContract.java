/*
 * Declares the evaluation screen's two sides: EvaluateView, a BasePresenter, loads the evaluation
 * items and submits a filled-in list for a booking id, while EvaluatePresenterContract, an MvpView
 * bound to it, receives the items, the submit message and the loading and progress states.
 */
package com.allavan.crmclientapp.android.modules.yy.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;

import java.util.List;

public interface EvaluateContract {

    interface EvaluateView extends BasePresenter {

        void submitEvaluate(List<NtspEvaluateInfo> ntspEvaluateInfos,String id);

        void loadEvaluateTypes();
    }

    interface EvaluatePresenterContract extends MvpView<EvaluateView> {

        void showLoading();

        void showSubmitProgress();

        void onSubmitResult(String message);

        void showEvaluateInfos(List<NtspEvaluateInfo> resultList);

        void showSubmitLoading();

        void hideLoading();
    }
}
