/*
 * Runs the forgotten-password screen. It binds the phone, code and two password fields and passes
 * button clicks to a PasswordPresenterImpl. The presenter then reads the field text back through
 * this view and asks it to show messages, stop the countdown or close. The code button's 60-second
 * countdown lives here: the presenter starts it, and it is cancelled when the activity is
 * destroyed.
 */
package com.allavan.crmclientapp.android.modules.mmgl.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.mmgl.contract.PasswordContract;
import com.allavan.crmclientapp.android.modules.mmgl.presenter.PasswordPresenterImpl;
import com.allavan.crmclientapp.android.util.utils.T;

public class ForgetPassword extends BaseActivity implements PasswordContract.PasswordView {

    private PasswordPresenterImpl presenter;
    private EditText phoneEdit,
            codeEdit, passwordEdit, confirmEdit;
    private Button commitButton, codeButton;
    private LinearLayout backLayout;
    private TextView titleText;

    /**
     * Counts 60 000 ms down in 1 000 ms steps. Each tick shows the whole seconds left using
     * integer division, so l = 45300 shows 45. It also keeps the button disabled so no second code
     * can be requested until onFinish enables it again.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            codeButton.setText(l / 1000 + "秒");
            codeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText("发送验证码");
        }
    };

    @Override
    protected String getPageTitle() {
        return "忘记密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        titleText.setText(getResources().getString(R.string.get_forget_paw));
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        phoneEdit = (EditText) findViewById(R.id.phone_ed);
        codeEdit = (EditText) findViewById(R.id.code_ed);
        passwordEdit = (EditText) findViewById(R.id.pw_ed);
        confirmEdit = (EditText) findViewById(R.id.pwa_ed);
        commitButton = (Button) findViewById(R.id.commit);
        codeButton = (Button) findViewById(R.id.code_bt);
        // The lambdas read the presenter field only when clicked, so assigning it a few lines
        // below is enough, because no click can be handled before onCreate returns.
        commitButton.setOnClickListener(view -> {
            presenter.resetPassword();
        });
        codeButton.setOnClickListener(view -> {
            presenter.sendSmsCode(countDownTimer);
        });
        backLayout.setOnClickListener(v -> closePage());
        presenter = new PasswordPresenterImpl();
        // attachView copies getView() into the presenter's own typed view field, so setView(this)
        // has to be called first.
        presenter.setView(this);
        presenter.attachView();
    }

    @Override
    public void setPresenter(PasswordContract.PasswordPresenter presenter) {

    }


    @Override
    public void showMessage(String message) {
        T.showToastSafe(message);
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmEdit.getText().toString();
    }

    @Override
    public void setCode(String s) {
        codeEdit.setText(s);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * CountDownTimer.cancel() does not call onFinish, so onFinish is called directly first to
     * enable the button again and restore its original text.
     */
    @Override
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

}
