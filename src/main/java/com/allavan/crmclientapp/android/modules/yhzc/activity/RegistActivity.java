/*
 * Registration screen that collects phone, SMS code, password and confirmation, and hands every
 * action to a RegistPresenter it creates. The presenter reads values back through the getters here
 * and drives navigation and the code button's countdown through finish2 and cancelCountDown. The
 * agreement toggle keeps its state as a "0"/"1" tag on a TextView, which the presenter reads
 * through getAgreeTag.
 */
package com.allavan.crmclientapp.android.modules.yhzc.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.sz.activity.TextActivity;
import com.allavan.crmclientapp.android.modules.yhzc.contract.RegistContract;
import com.allavan.crmclientapp.android.modules.yhzc.presenter.RegistPresenter;
import com.allavan.crmclientapp.android.util.utils.T;

public class RegistActivity extends BaseActivity implements RegistContract.RegistContractView {


    private TextView titleView;
    private LinearLayout backLayout;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private TextView agreeCheck;
    private TextView agreementText;
    private Button commitButton;
    private Button codeButton;
    private RegistPresenter presenter;
    /**
     * Counts 60 seconds in 1-second ticks. onTick shows whole seconds left by integer division
     * (for example, 59400 ms gives "59秒") and keeps the code button disabled until onFinish
     * re-enables it and restores its label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long miniseconds) {
            codeButton.setText(miniseconds / 1000 + "秒");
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
        return "注册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleView.setText(getResources().getString(R.string.regist));
        phoneEdit = (EditText) findViewById(R.id.phone_ed);
        codeEdit = (EditText) findViewById(R.id.code_ed);
        passwordEdit = (EditText) findViewById(R.id.pw_ed);
        passwordConfirmEdit = (EditText) findViewById(R.id.pwa_ed);
        agreeCheck = (TextView) findViewById(R.id.regist);
        agreementText = (TextView) findViewById(R.id.xieyi_tv);
        commitButton = (Button) findViewById(R.id.commit);
        codeButton = (Button) findViewById(R.id.code_bt);
        // These listeners read the presenter field only when clicked, so assigning it further down
        // in onCreate is enough as long as no click arrives before onCreate returns.
        commitButton.setOnClickListener(v -> presenter.submit());
        codeButton.setOnClickListener(v -> presenter.sendCode(countDownTimer));
        agreementText.setTextSize(18);
        // Html.fromHtml renders the font tag, so only the bracketed agreement title is coloured.
        agreementText.setText(Html.fromHtml("我已阅读并同意<font color='#49b8db'>《用户协议》</font>"));
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextActivity.start(RegistActivity.this, "用户协议", getResources().getString(R.string.user_aggreement));
            }
        });
        backLayout.setOnClickListener(v -> finish2());
        presenter = new RegistPresenter();
        presenter.setView(this);
        presenter.attachView();
        // Starts at "0". Each click flips the tag between "0" and "1" and swaps the background to
        // match: regist_check2 for "0", regist_check1 for "1".
        agreeCheck.setTag("0");
        agreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag is treated like "0", so a click then moves to "1".
                if ((view.getTag() != null && !view.getTag().equals("0"))) {

                    agreeCheck.setBackgroundResource(R.mipmap.regist_check2);
                    agreeCheck.setTag("0");

                } else {
                    agreeCheck.setBackgroundResource(R.mipmap.regist_check1);
                    agreeCheck.setTag("1");
                }


            }
        });
    }


    @Override
    public void showToast(String message) {
        T.showToastSafe(message);
    }

    @Override
    public void setPresenter(RegistContract.RegistContractPresenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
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
    public String getPasswordConfirm() {
        return passwordConfirmEdit.getText().toString();
    }

    @Override
    public void setCode(String code) {
        codeEdit.setText(code);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public String getAgreeTag() {
        // Concatenating with an empty string turns a null tag into the text "null" rather than
        // throwing.
        return "" + agreeCheck.getTag();
    }

    @Override
    public void finish2() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void cancelCountDown() {
        if (countDownTimer != null) {
            // onFinish is called by hand first because cancel alone stops the timer without
            // running it, which would leave the button disabled and showing the last second count.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }
}
