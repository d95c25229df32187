/*
 * Validates the forgotten-password form it reads from the view and, when the form is valid, sends
 * reset or SMS-code requests through the ForgetPasswordRepository singleton. Requests run on the
 * IO scheduler and deliver results on the Android main thread. Every subscription is kept in one
 * CompositeSubscription that detachView clears. attachView must set the view before either request
 * method runs.
 */
package com.allavan.crmclientapp.android.modules.mmgl.presenter;

import android.os.CountDownTimer;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.mmgl.contract.PasswordContract;
import com.allavan.crmclientapp.android.modules.mmgl.b.repository.ForgetPasswordRepository;
import com.allavan.crmclientapp.android.util.MD5;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Des：密码相关-目前只有忘记密码
 */
public class PasswordPresenterImpl extends BasePresenter2 implements PasswordContract.PasswordPresenter {
    private PasswordContract.PasswordView view;

    /**
     * Collects every in-flight request so that detachView can unsubscribe them all at once.
     * clear() leaves the composite usable for later requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        view = (PasswordContract.PasswordView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void resetPassword() {
        // Checks run in a fixed order and stop at the first failure, so only one message shows:
        // phone, then code, then password format, then whether the two passwords match.
        if (!RegUtil.checkMobile(view.getPhone())) {
            T.showToastSafe("手机号格式错误,请重新输入");
            return;
        }
        if (!RegUtil.checkSmsCode(view.getCode())) {
            T.showToastSafe("验证码输入错误");
            return;
        }
        if (!RegUtil.checkPassWord(view.getPassword())) {
            T.showToastSafe("新密码格式错误" + view.getContext().getString(R.string.password_rule));
            return;
        }
        if (!isPasswordMatched()) {
            view.showMessage(getContext().getResources().getString(R.string.checkpassword_text));
            return;
        }
        // TreeMap keeps the keys sorted as phone, pwd, smsCode. The password is not sent as typed
        // but passed through MD5.GetMD5Code first.
        SortedMap<String, String> params = new TreeMap();
        params.put("phone", view.getPhone());
        params.put("smsCode", view.getCode());
        params.put("pwd", MD5.GetMD5Code(view.getPassword()));
        // observeOn the main thread makes onError and onNext, which touch views, run on the UI
        // thread.
        Subscription subscription = ForgetPasswordRepository.getInstance().resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.<CuscResult<String>>a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("修改失败");
                    }

                    // The Subscriber is raw, so onNext receives an Object and casts it back to
                    // CuscResult<String>.
                    @Override
                    public void onNext(Object narrow) {
                        handleResetResult((CuscResult<String>) narrow);
                    }
                });
        subscriptions.add(subscription);
    }

    public void handleResetResult(CuscResult<String> mResult) {
        // Only code "00000" counts as success. Any other code takes no further action here.
        if (mResult.getCode().equals("00000")) {
            T.showToastSafe("修改成功");
            view.closePage();
        }
    }

    @Override
    public void sendSmsCode(CountDownTimer countDownTimer) {
        if (!RegUtil.checkMobile(view.getPhone())) {
            view.showMessage(getContext().getResources().getString(R.string.phone_text));
            return;
        }
        // The timer starts before the request so the button is disabled at once. onError and
        // handleSendResult stop it again if the code was not sent.
        countDownTimer.start();
        SortedMap<String, String> resetParams = new TreeMap();
        resetParams.put("phone", view.getPhone());
        Subscription subscription = ForgetPasswordRepository.getInstance().sendSmsCode(resetParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.<CuscResult<String>>a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.stopCountDown();
                    }

                    @Override
                    public void onNext(Object result) {
                        handleSendResult((CuscResult<String>) result);
                    }
                });
        subscriptions.add(subscription);
    }

    private void handleSendResult(CuscResult<String> result) {
        // With "00000" the countdown runs to its end. Any other code cuts it short through
        // view.stopCountDown so the user can ask again.
        if (!"00000".equals(result.getCode())) {
            view.stopCountDown();
        }
    }

    /**
     * Uses equals, so case and whitespace must match exactly. Two empty strings would count as
     * matched.
     */
    public boolean isPasswordMatched() {
        if (view.getPassword().equals(view.getConfirmPassword())) {
            return true;
        } else
            return false;
    }
}
