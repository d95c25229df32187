/*
 * Pairs the registration screen with its presenter: the view exposes form values and UI actions,
 * and the presenter takes submit and code requests. sendCode receives the view's CountDownTimer so
 * the presenter decides when it starts.
 */
package com.allavan.crmclientapp.android.modules.yhzc.contract;

import android.os.CountDownTimer;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface RegistContract {
    interface RegistContractView extends MvpView<RegistContractPresenter> {
        void  showToast(String message);
        String getPhone();

        String getCode();

        String getPassword();

        String getPasswordConfirm();

        void setCode(String code);

        void hideLoading();

        String getAgreeTag();

        void finish2();

        void cancelCountDown();
    }


    interface RegistContractPresenter extends BasePresenter {
        void submit();

        void sendCode(CountDownTimer countDownTimer);

        boolean isPasswordMatch();


    }
}
