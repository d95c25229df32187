/*
 * Splits the main login screen into LoginView, which the activity implements to expose its fields,
 * feedback and closing, and LoginPresenter, which holds the actions the screen triggers. The view
 * is typed to LoginPresenter through MvpView's type parameter.
 */
package com.allavan.crmclientapp.android.modules.yhdl.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.UserLoginEntity;

/**
 * 登陆合同类
 */

public interface LoginContract {

    //需要实现的视图
    interface LoginView extends MvpView<LoginPresenter> {
        void clearInput();//清除输入框数据

        void setUsername(String username);//设置用户名

        void onLoginSuccess(UserLoginEntity data);//登陆成功后执行

        void showToast(String message);//显示toast

        String getUsername();//获取输入的用户名

        String getPassword();//获取输入的密码

        void finishView();//结束界面

        void openWebsiteLogin();//登陆请求结束时调用

        void showLoading();//显示加载动画
    }

    //需要实现的presenter
    interface LoginPresenter extends BasePresenter{
        void login();

        String getSavedUsername();

        void saveUsername(String username);

        void openRegister();

        void openForgetPassword();

        /**
         * Opens the website login screen; the view method of the same name only closes the
         * progress dialog.
         */
        void openWebsiteLogin();

        void onLoginFinished();
    }
}
