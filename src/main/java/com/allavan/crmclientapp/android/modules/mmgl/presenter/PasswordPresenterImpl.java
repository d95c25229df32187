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

import d.i_2;
import d.l.b_2;
import d.o;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Des：密码相关-目前只有忘记密码
 */
public class PasswordPresenterImpl extends BasePresenter2 implements PasswordContract.PasswordPresenter {
    private PasswordContract.PasswordView view;

    private b_2 subscriptions = new b_2();

    @Override
    public void attachView() {
        view = (PasswordContract.PasswordView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.c();
    }

    @Override
    public void resetPassword() {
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
        SortedMap<String, String> params = new TreeMap();
        params.put("phone", view.getPhone());
        params.put("smsCode", view.getCode());
        params.put("pwd", MD5.GetMD5Code(view.getPassword()));
        o subscription = ForgetPasswordRepository.getInstance().resetPassword(params)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(d_2.<CuscResult<String>>a())
                .b(new i_2() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("修改失败");
                    }

                    @Override
                    public void onNext(Object narrow) {
                        handleResetResult((CuscResult<String>) narrow);
                    }
                });
        subscriptions.a(subscription);
    }

    public void handleResetResult(CuscResult<String> mResult) {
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
        countDownTimer.start();
        SortedMap<String, String> resetParams = new TreeMap();
        resetParams.put("phone", view.getPhone());
        o subscription = ForgetPasswordRepository.getInstance().sendSmsCode(resetParams)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(d_2.<CuscResult<String>>a())
                .b(new i_2() {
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
        subscriptions.a(subscription);
    }

    private void handleSendResult(CuscResult<String> result) {
        if (!"00000".equals(result.getCode())) {
            view.stopCountDown();
        }
    }

    public boolean isPasswordMatched() {
        if (view.getPassword().equals(view.getConfirmPassword())) {
            return true;
        } else
            return false;
    }
}
