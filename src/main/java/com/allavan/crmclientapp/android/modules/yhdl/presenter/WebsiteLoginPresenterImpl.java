/*
 * Drives the website login: it passes the username through ToolKit.websiteBase64, hashes the
 * password, clears the stored session, passes the login type and username to d_2.a, and sends
 * officialLogin off the main thread. On the success code it stores the result in MainApplicaton
 * and preferences, with the username replaced by the one typed, and closes the screen. The server
 * message goes to showMessage for every result that reaches onNext. attachView must run first
 * because every method reads the cached view, and detachView clears pending subscriptions.
 */
package com.allavan.crmclientapp.android.modules.yhdl.presenter;

import android.content.Intent;

import com.allavan.crmclientapp.android.AppInfo;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.modules.yhdl.contract.WebsiteLoginContract;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.modules.yhdl.model.source.LoginRemoteDataSource;
import com.allavan.crmclientapp.android.util.MD5;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.ToolKit;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.RegisterClientIdUtils;
import com.umeng.a.d_2;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class WebsiteLoginPresenterImpl extends BasePresenter2 implements WebsiteLoginContract.WebsiteLoginPresenter{

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private WebsiteLoginContract.WebsiteLoginView view;

    @Override
    public void attachView() {
        view = (WebsiteLoginContract.WebsiteLoginView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void login() {
        SortedMap<String, String> loginParams = new TreeMap<>();
        // Only the request parameter uses the websiteBase64 form; the d_2.a map and the stored
        // preferences keep the username as typed.
        loginParams.put("userName", ToolKit.websiteBase64(view.getUsername()));
        loginParams.put("userPwd", MD5.GetMD5Code(view.getPassword()));
        // The previous session is cleared before sending, so a failed or rejected request leaves
        // the app logged out.
        PreferenceUtils.getInstance(view.getContext()).setString("USERNAME", "");
        PreferenceUtils.getInstance(view.getContext()).setString("TOKEN", "");
        MainApplicaton.loginResult.setToken("");
        MainApplicaton.loginResult.setUserName("");
        MainApplicaton.isLoggedIn = false;
        // appId is set to "7" here and to "0" in the main login; on success the same value is
        // written to the APPID preference.
        AppInfo.appId = "7";

        Map<String, String> loginType = new HashMap<>();
        loginType.put(Constant.LOGIN_TYPE, Constant.LOGIN_WEBSITE);
        loginType.put(Constant.LOGIN_USERNAME, view.getUsername());
        d_2.a(view.getContext(), Constant.MOBUSERLOGIN, loginType);

        Subscription subscription = LoginRemoteDataSource.getInstance().officialLogin(loginParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object result) {
                        handleLoginResult((CuscResult<LoginResultVO>) result);
                    }

                    public void handleLoginResult(CuscResult<LoginResultVO> result) {
                        // Success is the code "00000". The returned result gets the typed username
                        // set on it before it replaces MainApplicaton.loginResult, so the stored
                        // name matches the input rather than the websiteBase64 value sent.
                        if (result.getCode().equals("00000")) {
                            LoginResultVO loginR = result.getResult();
                            loginR.setUserName(view.getUsername());
                            com.allavan.crmclientapp.android.MainApplicaton.loginResult = loginR;
                            PreferenceUtils.getInstance(view.getContext()).setString("APPID", "7");
                            PreferenceUtils.getInstance(view.getContext()).setString("USERNAME", view.getUsername());
                            PreferenceUtils.getInstance(view.getContext()).setString("TOKEN", result.getResult().getToken());
                            // bindingClient runs only when c_2.a returns false for the client id,
                            // as in the main login.
                            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(MainApplicaton.getClientId())) {
                                RegisterClientIdUtils.bindingClient(MainApplicaton.getClientId());
                            }
                            //登录成功 则保存信息
                            MainApplicaton.isLoggedIn = true;
                            view.finishView();
                        }
                        view.showMessage(result.getMessage());
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void openLoginActivity() {
        // Returns to the main login screen and finishes this one, mirroring
        // LoginPresenterImpl.openWebsiteLogin.
        Intent it = new Intent(view.getContext(), LoginActivity.class);
        view.getContext().startActivity(it);
        view.finishView();
    }
}
