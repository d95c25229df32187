/*
 * Runs the main login: it checks both fields, clears the stored session and sends the request off
 * the main thread. On the success code it stores the returned token and user data in preferences
 * and MainApplicaton static fields, builds a UserLoginStateChangeEvent and closes the screen. It
 * also starts the register, forgot-password and website login screens. attachView must run first,
 * because every other method reads the view it caches, and each request's subscription is kept so
 * detachView can drop pending callbacks.
 */
package com.allavan.crmclientapp.android.modules.yhdl.presenter;

import android.content.Intent;

import com.allavan.crmclientapp.android.AppInfo;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.preference.MainSettings;
import com.allavan.crmclientapp.android.data.preference.PreferenceHelper;
import com.allavan.crmclientapp.android.modules.mmgl.activity.ForgetPassword;
import com.allavan.crmclientapp.android.modules.yhdl.activity.WebsiteLoginActivity;
import com.allavan.crmclientapp.android.modules.yhdl.contract.LoginContract;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.modules.yhdl.model.source.LoginRemoteDataSource;
import com.allavan.crmclientapp.android.modules.yhzc.activity.RegistActivity;
import com.allavan.crmclientapp.android.util.MD5;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.RegisterClientIdUtils;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UserLoginStateChangeEvent;
import com.umeng.a.d_2;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenterImpl extends BasePresenter2 implements LoginContract.LoginPresenter{

    private LoginContract.LoginView view;
    /**
     * clear in detachView unsubscribes every request added here, so no callback reaches a finished
     * view, and the container stays usable for later logins.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        view = (LoginContract.LoginView) getView();
        view.setUsername(getSavedUsername());
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void login() {
        // A TreeMap keeps the keys sorted. userPwd holds the MD5 digest of the typed password,
        // computed even if the checks below then return.
        SortedMap<String, String> loginParams = new TreeMap<>();
        loginParams.put("userName", view.getUsername());
        loginParams.put("userPwd", MD5.GetMD5Code(view.getPassword()));
        AppInfo.appId = "0";

        //判断用户名密码必填
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(view.getUsername())) {
            T.showToastSafe("用户名不能为空");
            return;
        }

        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(view.getPassword())) {
            T.showToastSafe("密码不能为空");
            return;
        }

        view.showLoading();
        Map<String, String> loginType = new HashMap<>();
        loginType.put(Constant.LOGIN_TYPE, Constant.LOGIN_NOMAL);
        loginType.put(Constant.LOGIN_USERNAME, view.getUsername());
        d_2.a(view.getContext(), Constant.MOBUSERLOGIN, loginType);

        // The old session is wiped before the request, so a failed or rejected login leaves the
        // app logged out instead of keeping the previous token.
        PreferenceUtils.getInstance(view.getContext()).setString("USERNAME", "");
        PreferenceUtils.getInstance(view.getContext()).setString("TOKEN", "");
        MainApplicaton.loginResult.setToken("");
        MainApplicaton.loginResult.setUserName("");
        MainApplicaton.isLoggedIn = false;

        // Work runs on the io scheduler and results come back on the main thread, so the callbacks
        // below may touch views.
        Subscription subscription = LoginRemoteDataSource.getInstance().login(loginParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error close the progress dialog through
                        // view.openWebsiteLogin.
                        view.openWebsiteLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.openWebsiteLogin();
                    }

                    @Override
                    public void onNext(Object result) {
                        handleLoginResult((CuscResult<LoginResultVO>) result);
                    }

                    public void handleLoginResult(CuscResult<LoginResultVO> result) {
                        // Only code "00000" counts as success; any other code sends the server
                        // message to showToast, and the cleared session stays cleared.
                        if (result.getCode().equals("00000")) {
                            com.allavan.crmclientapp.android.MainApplicaton.loginResult = result.getResult();
                            PreferenceUtils.getInstance(view.getContext()).setString("APPID", "0");
                            PreferenceUtils.getInstance(view.getContext()).setString("USERNAME", result.getResult().getUserName());
                            PreferenceUtils.getInstance(view.getContext()).setString("TOKEN", result.getResult().getToken());
                            // bindingClient runs only when c_2.a returns false for the client id.
                            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(MainApplicaton.getClientId())) {
                                RegisterClientIdUtils.bindingClient(MainApplicaton.getClientId());
                            }
                            //登录成功 则保存信息
                            MainApplicaton.isLoggedIn = true;
                            MainApplicaton.userAccount = result.getResult().getVin();
                            // True only when c_2.a returns false for getIsTServer and the value
                            // equals "1"; a value of "0" gives false.
                            MainApplicaton.hasVehicleService = !cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult().getIsTServer()) && result.getResult().getIsTServer().equals("1");
                            UserLoginStateChangeEvent e = new UserLoginStateChangeEvent(MainApplicaton.isLoggedIn, MainApplicaton.hasVehicleService);
                            cn.droidlover.xdroidmvp.c.a_2.a().a(e);
                            view.finishView();
                        } else {
                            view.showToast(result.getMessage());
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public String getSavedUsername() {
        return PreferenceHelper.getSharedPreferences()
                .getString(MainSettings.SETTINGS__USERNAME.getId(), "");
    }

    @Override
    public void saveUsername(String username) {
        // An InvalidClassException from savePreference is printed and swallowed, so callers are
        // not told the save failed.
        try {
            PreferenceHelper.savePreference(MainSettings.SETTINGS__USERNAME, username);
        } catch (InvalidClassException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void openRegister() {
        Intent it = new Intent(view.getContext(), RegistActivity.class);
        view.getContext().startActivity(it);
    }

    @Override
    public void openForgetPassword() {
        Intent it = new Intent(view.getContext(), ForgetPassword.class);
        view.getContext().startActivity(it);
    }

    @Override
    public void openWebsiteLogin() {
        // Starts the website login screen and finishes this one;
        // WebsiteLoginPresenterImpl.openLoginActivity does the reverse.
        Intent it = new Intent(view.getContext(), WebsiteLoginActivity.class);
        view.getContext().startActivity(it);
        view.finishView();
    }

    @Override
    public void onLoginFinished() {

    }

}
