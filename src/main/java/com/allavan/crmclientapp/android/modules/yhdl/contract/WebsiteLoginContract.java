/*
 * Pairs the website login view, which supplies credentials and receives results, with a presenter
 * that sends the login and can return to the main login screen.
 */
package com.allavan.crmclientapp.android.modules.yhdl.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface WebsiteLoginContract {
    interface WebsiteLoginView extends MvpView<WebsiteLoginPresenter>{
        void clearInput();//清除输入框数据

        void showMessage(String message);//显示登陆后台返回的信息

        void finishView();//结束界面

        String getUsername();

        String getPassword();

    }

    interface WebsiteLoginPresenter extends BasePresenter{
        void login();

        void openLoginActivity();
    }
}
