/*
 * Runs registration and SMS-code requests for the registration screen. Both paths read input
 * through the cached view, validate it, build a key-sorted parameter map and call
 * RegistDataRepository on an io thread, handling results on the main thread. A registration
 * answered with "00000" writes the login state into static MainApplicaton fields and preferences,
 * then opens MainActivity. Each request's Subscription goes into one CompositeSubscription that
 * detachView clears.
 */
package com.allavan.crmclientapp.android.modules.yhzc.presenter;

import android.content.Intent;
import android.os.CountDownTimer;

import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;
import com.allavan.crmclientapp.android.modules.yhzc.contract.RegistContract;
import com.allavan.crmclientapp.android.modules.yhzc.model.repository.RegistDataRepository;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UserLoginStateChangeEvent;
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

public class RegistPresenter extends BasePresenter2 implements RegistContract.RegistContractPresenter {


    /**
     * Holds every in-flight request; clear() unsubscribes them all while leaving the composite
     * usable for later requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private RegistContract.RegistContractView view;

    @Override
    public void attachView() {
        // This must run after setView, because every other method uses the view cached here.
        view = (RegistContract.RegistContractView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void submit() {
        // Checks run in the order phone, code, password format, confirmation, agreement tag; the
        // first failure shows a toast and nothing is sent.
        if (!RegUtil.checkMobile(view.getPhone())) {
            T.showToastSafe("手机号格式错误,请重新输入");
            return;
        }

        if (!RegUtil.checkSmsCode(view.getCode())) {
            T.showToastSafe("验证码输入错误");
            return;
        }

        if (!RegUtil.checkPassWord(view.getPassword())) {
            T.showToastSafe("密码格式错误" + view.getContext().getString(R.string.password_rule));
            return;
        }
        if (!isPasswordMatch()) {
            view.showToast(getContext().getResources().getString(R.string.checkpassword_text));
            return;
        }
        // tag "1" means the user agreement has not been accepted
        if (view.getAgreeTag().equals("1")) {
            view.showToast(getContext().getResources().getString(R.string.regist_content5_if));
            return;
        }






        // TreeMap orders keys alphabetically, so the map iterates as identifyCode, loginName,
        // password, phoneNum; the phone number is sent both as phoneNum and as loginName.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("phoneNum", view.getPhone());
        params.put("identifyCode", view.getCode());
        params.put("password", view.getPassword());
        params.put("loginName", view.getPhone());

        // A separate map holding only the phone number under two keys is passed with
        // Constant.MOBUSERREGIST to d_2.a before the request, so that call happens even if
        // registration then fails.
        Map<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("phoneNum", view.getPhone());
        analyticsMap.put("loginName", view.getPhone());
        d_2.a(view.getContext(), Constant.MOBUSERREGIST, analyticsMap);

        // The subscriber is raw, so onNext receives Object and casts it to CuscResult.
        Subscription subscribe = RegistDataRepository.getInstance().RegistService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Errors show a toast and the form stays open.
            @Override
            public void onError(Throwable e) {
                T.showToastSafe("注册失败,请稍后重试");
            }

            @Override
            public void onNext(Object user) {
                handleLoginResult((CuscResult) user);
            }

            public void handleLoginResult(CuscResult<LoginResultVO> user) {
                // Only code "00000" acts; any other code returns without a toast or navigation,
                // leaving the form open.
                if (user.getCode().equals("00000")) {
                    // These fields are set before the event is built, because the event is
                    // constructed from isLoggedIn and hasVehicleService.
                    MainApplicaton.loginResult = user.getResult();
                    PreferenceUtils.getInstance(view.getContext()).setString("USERNAME", user.getResult().getUserName());
                    PreferenceUtils.getInstance(view.getContext()).setString("TOKEN", user.getResult().getToken());
                    MainApplicaton.isLoggedIn = true;
                    MainApplicaton.userAccount = user.getResult().getVin();
                    // True only when c_2.a returns false for the isTServer value and that value
                    // equals "1"; a is called first, so equals runs only after it.
                    MainApplicaton.hasVehicleService = !cn.droidlover.xdroidmvp.e.b_2.c_2.a(user.getResult().getIsTServer())
                            && user.getResult().getIsTServer().equals("1");
                    UserLoginStateChangeEvent event = new UserLoginStateChangeEvent(MainApplicaton.isLoggedIn, MainApplicaton.hasVehicleService);
                    cn.droidlover.xdroidmvp.c.a_2.a().a(event);
                    // view.getContext() returns the activity, so MainActivity is started from it
                    // directly, then finish2 closes the registration screen.
                    Intent intent = new Intent(view.getContext(), MainActivity.class);
                    view.getContext().startActivity(intent);
                    view.finish2();
                    view.showToast(user.getMessage());

                }
            }
        });

        subscriptions.add(subscribe);


    }

    @Override
    public void sendCode(CountDownTimer countDownTimer) {


        if (!RegUtil.checkMobile(view.getPhone())) {
            view.showToast(getContext().getResources().getString(R.string.phone_text));
            return;
        }


        // The timer starts before the request so the button locks at once; a network error or any
        // code other than "00000" calls cancelCountDown, which re-enables it straight away.
        countDownTimer.start();


        SortedMap<String, String> params = new TreeMap<>();
        // This request uses the key phone, unlike phoneNum in submit.
        params.put("phone", view.getPhone());

        Subscription subscribe = RegistDataRepository.getInstance().MessageCodeService(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.cancelCountDown();
            }

            @Override
            public void onNext(Object user) {
                handleCodeResult((CuscResult) user);
            }

            public void handleCodeResult(CuscResult<String> user) {
                if (user.getCode().equals("00000")) {

                    T.showToastSafe(user.getMessage());

                } else {

                    view.cancelCountDown();
                }
            }
        });

        subscriptions.add(subscribe);


    }


    @Override
    public boolean isPasswordMatch() {

        // Exact, case-sensitive comparison: two empty strings would match, but submit checks the
        // password format before calling this.
        if (view.getPassword().equals(view.getPasswordConfirm())) {

            return true;
        }
        return false;

    }
}
