/*
 * Pairs the presenter and view interfaces of the forgotten-password screen. The presenter
 * validates input and sends requests, while the view supplies raw field text and carries out the
 * UI effects the presenter asks for.
 */
package com.allavan.crmclientapp.android.modules.mmgl.contract;

import android.os.CountDownTimer;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

/**
 * Des：密码相关-目前只有忘记密码
 */
public interface PasswordContract {
    /**
     * resetPassword works only from values the view returns. sendSmsCode is handed the timer the
     * view owns so that it can start it.
     */
    interface PasswordPresenter extends BasePresenter {

        /**
         * 忘记密码
         */
        void resetPassword();

        /**
         * 发送短信验证码
         */
        void sendSmsCode(CountDownTimer countDownTimer);
    }

    interface PasswordView extends MvpView<PasswordPresenter> {

        void hideLoading();

        void showMessage(String message);

        /**
         * @return 输入的手机号
         */
        String getPhone();

        /**
         * @return 输入的验证码
         */
        String getCode();

        /**
         * @return 输入的新密码
         */
        String getPassword();
        /**
         * @return 再次输入的新密码
         */
        String getConfirmPassword();

        /**
         * 设置短信验证码
         */
        void setCode(String s);

        void closePage();

        /**
         * Ends the code countdown early and restores the code button. The presenter calls it when
         * a code request fails.
         */
        void stopCountDown();
    }
}
