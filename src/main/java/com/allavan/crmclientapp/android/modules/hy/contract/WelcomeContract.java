/*
 * MVP contract for the welcome screen. The presenter checks login and reads the stored user name.
 * The view tracks login and location completion flags, navigates once both are set, and can close
 * itself.
 */
package com.allavan.crmclientapp.android.modules.hy.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

/**
 * 欢迎 Contract
 */

public interface WelcomeContract {

    interface WelcomePresenter extends BasePresenter {
        /**
         * 检查登录
         */
        void checkLogin();

        /**
         * 获取用户名
         */
        String getUserName2();


    }

    interface WelcomeView extends MvpView<WelcomePresenter> {
        void onLoginChecked();

        /**
         * 设置定位完成标识
         *
         * @param locationFinished
         */
        void setLocationFinished(boolean locationFinished);

        /**
         * 当登录与定位都完成，跳转到下一个页面
         */
        void navigateWhenReady(String nextAct);

        /**
         * 设置登录完成标识
         *
         * @param loginFinished
         */
        void setLoginFinished(boolean loginFinished);

        /**
         * 关闭当前页面
         */
        void close();
    }
}
