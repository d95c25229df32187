/*
 * Screen for changing the account's reserved phone number. initData pre-fills the original number
 * from MainApplicaton.loginResult, and one click handler serves the back, request-code and confirm
 * views. Both request paths read all four inputs and run an ordered chain of checks that stops at
 * the first failure with a message. They then build a TreeMap of parameters for
 * UpdatePhoneNumPresenter. Requesting a code also starts a 60-second countdown on the request
 * button; onVerifyCodeFailed restores the button, and onDestroy stops the timer from touching
 * views.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.e.b_2.c_2;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.sz.settings.UpdatePhoneNumPresenter;
import com.allavan.crmclientapp.android.util.MD5;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.RegUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 修改手机
 */

public class UpdatePhoneNumActivity extends BaseCopyActivity<UpdatePhoneNumPresenter> {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.original_phone_et)
    EditText originalPhoneEt;
    @BindView(R.id.new_phone_et)
    EditText newPhoneEt;
    @BindView(R.id.update_phone_vcode_et)
    EditText updatePhoneVcodeEt;
    @BindView(R.id.resetphone_getcode_tv)
    TextView resetPhoneGetcodeTv;
    @BindView(R.id.original_pwd_et)
    EditText originalPwdEt;
    @BindView(R.id.phone_update_rtv)
    RoundTextView phoneUpdateRtv;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    /**
     * Captured once in initData; both request paths require the typed original number to equal it.
     */
    private String userName;
     /**
      * Refreshed from the inputs on every click, including back.
      */
     private String originalPhone,newPhone,vcode,originalPwd;
    @Override
    protected void initData() {
        userName=MainApplicaton.loginResult.getUserName();
         // The field stays blank when c_2.a reports true for userName.
         if (!c_2.a(userName)){
            originalPhoneEt.setText(MainApplicaton.loginResult.getUserName());
        }
        tvLayerHead.setText("修改预留手机号");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected String getTitleText() {
        return "更改手机号";
    }

    /**
     * Delegates to createUpdatePhonePresenter, a protected hook that a subclass can override to
     * supply another presenter.
     */
    @Override
    protected  UpdatePhoneNumPresenter createPresenter(CompositeSubscription presenterArgs) {
        return createUpdatePhonePresenter(presenterArgs);
    }

    public void showMessage(String msg) {

    }

    protected UpdatePhoneNumPresenter createUpdatePhonePresenter(CompositeSubscription presenterArgs) {
        return new UpdatePhoneNumPresenter(presenterArgs);
    }

    /**
     * Passes the caller, Constant.UPDATE_PHONE_REQUESTCODE and this class through the a_2 call
     * chain.
     */
    public static void start(Activity activity){
        a_2.a(activity).b(Constant.UPDATE_PHONE_REQUESTCODE).a(UpdatePhoneNumActivity.class).a();
    }

    /**
     * Returns the activity field inherited from BaseCopyActivity.
     */
    public Activity getActivity() {
        return activity;
    }

    @OnClick({R.id.back_layout, R.id.phone_update_rtv, R.id.resetphone_getcode_tv})
    public void onViewClicked(View view) {
        originalPhone=originalPhoneEt.getText().toString();
        newPhone=newPhoneEt.getText().toString();
        vcode=updatePhoneVcodeEt.getText().toString();
        originalPwd=originalPwdEt.getText().toString();
        switch (view.getId()) {
            case R.id.back_layout://返回
                finish();
                break;
            case R.id.phone_update_rtv://确认修改
                // Checks run in a fixed order: original number passes c_2.a, equals userName and
                // is valid; new number passes c_2.a and is valid; code passes c_2.a and
                // RegUtil.checkSmsCode; password passes c_2.a. The first failure posts its message
                // through T.showToastSafe and returns.
                if (c_2.a(originalPhone)){
                    T.showToastSafe("原手机号不能为空");
                    return;
                }

                if (!originalPhone.equals(userName)){
                    T.showToastSafe("原手机号错误");
                    return;
                }

                if (!RegUtil.checkMobile(originalPhone)){
                    T.showToastSafe("原手机号格式错误,请输入正确的手机号");
                    return;
                }
                if (c_2.a(newPhone)){
                    T.showToastSafe("新手机号不能为空");
                    return;
                }
                if (!RegUtil.checkMobile(newPhone)){
                    T.showToastSafe("新手机号格式错误,请输入正确的手机号");
                    return;
                }

                if (c_2.a(vcode)){
                    T.showToastSafe("验证码不能为空");
                    return;
                }

                if (!RegUtil.checkSmsCode(vcode)){
                    T.showToastSafe( "验证码格式错误");
                    return;
                }
                if (c_2.a(originalPwd)){
                    T.showToastSafe("原密码不能为空");
                    return;
                }

                showLoading("正在修改...");
                // TreeMap keeps keys in natural order, so they iterate as identity, newPhone,
                // password, phone. The password reaches the presenter only as the MD5.GetMD5Code
                // hash, not as typed.
                SortedMap<String,String> map=new TreeMap<String, String>();
                map.put("newPhone",newPhone);
                map.put("phone",originalPhone);
                map.put("password", MD5.GetMD5Code(originalPwd));
                map.put("identity",vcode);
                getPresenter().updatePhone(map);

                break;
            case R.id.resetphone_getcode_tv://获取验证码
                if (c_2.a(originalPhone)){
                    T.showToastSafe("原手机号不能为空");
                    return;
                }

                if (!originalPhone.equals(userName)){
                    T.showToastSafe("原手机号错误");
                    return;
                }

                if (!RegUtil.checkMobile(originalPhone)){
                    T.showToastSafe("原手机号格式错误,请输入正确的手机号");
                    return;
                }
                if (c_2.a(newPhone)){
                    T.showToastSafe("新手机号不能为空");
                    return;
                }
                if (!RegUtil.checkMobile(newPhone)){
                    T.showToastSafe("新手机号格式错误,请输入正确的手机号");
                    return;
                }
                // Unlike the confirm path, this path also rejects a new number equal to the
                // original, and it does not check the code or password fields.
                if (newPhone.equals(originalPhone)){
                    T.showToastSafe("新手号不能与原手机号相同");
                    return;
                }
                // The countdown starts before the request is sent, so the button is already
                // disabled while loading; onVerifyCodeFailed undoes this.
                countDownTimer.start();
                showLoading("获取中...");
                // Only the new number goes into the code request.
                SortedMap<String,String> map1=new TreeMap<String, String>();
                map1.put("newPhone",newPhone);
                getPresenter().sendVerifyCode(map1);
                break;
            default:
                break;
        }
    }
    /**
     * 获取验证码倒计时
     */
    CountDownTimer countDownTimer=new CountDownTimer(60*1000,1000) {
        // Ticks every 1000 ms over 60000 ms. Each tick shows whole seconds left by integer
        // division, so 45300 ms gives "45秒", and keeps the button disabled until onFinish
        // re-enables it and restores "发送验证码".
        @Override
        public void onTick(long millisUntilFinished) {
            resetPhoneGetcodeTv.setText(millisUntilFinished/1000+"秒");
            resetPhoneGetcodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            resetPhoneGetcodeTv.setEnabled(true);
            resetPhoneGetcodeTv.setText("发送验证码");

        }
    };

    /**
     * 取消获取验证码倒计时
     */
    public void onVerifyCodeFailed() {
        // Calls onFinish directly because cancel alone does not run it. This restores the button
        // label and enabled state at once, and cancel then stops further ticks from disabling it
        // again.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing to the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
