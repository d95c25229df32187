/*
 * Main login screen acting as the view for LoginPresenterImpl. Taps on login, register,
 * forgot-password and the website text are forwarded to the presenter. The presenter calls back to
 * read the fields, fill in the saved username, show or close the progress dialog and finish the
 * screen. The presenter is created last in onCreate; the click lambdas read the field only when
 * tapped, so they see that instance. onDestroy calls detachView, which drops any pending login
 * subscription.
 */
package com.allavan.crmclientapp.android.modules.yhdl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.yhdl.contract.LoginContract;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.UserLoginEntity;
import com.allavan.crmclientapp.android.modules.yhdl.presenter.LoginPresenterImpl;
import com.allavan.crmclientapp.android.util.utils.T;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView{

    private Button loginButton;
    private EditText usernameEdit, passwordEdit;
    private TextView registerText, forgetPasswordText, showPasswordText, websiteText;
    private LoginPresenterImpl presenter;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        websiteText = (TextView) findViewById(R.id.website);
        websiteText.setOnClickListener(v -> {
            presenter.openWebsiteLogin();
        });

        loginButton = (Button) findViewById(R.id.login_bt);
        loginButton.setOnClickListener(v -> {
            presenter.login();
        });

        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        usernameEdit = (EditText) findViewById(R.id.username_ed);
        passwordEdit = (EditText) findViewById(R.id.password_ed);
        registerText = (TextView) findViewById(R.id.regist);
        registerText.setOnClickListener(v -> {
            presenter.openRegister();
        });
        forgetPasswordText = (TextView) findViewById(R.id.forgetpw);
        forgetPasswordText.setOnClickListener(v -> {
            presenter.openForgetPassword();
        });
        backLayout.setOnClickListener(v -> {
            finishView();
        });

        showPasswordText = (TextView) findViewById(R.id.showpassword);
        showPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the password field between input types 144 and 129 and swaps the
                // icon to match. Any value other than 144 takes the else branch, so the first tap
                // sets 144 unless the field already starts at it.
                if (passwordEdit.getInputType() == 144) {
                    passwordEdit.setInputType(129);
                    showPasswordText.setBackgroundResource(R.mipmap.showpw2);
                } else {
                    passwordEdit.setInputType(144);
                    showPasswordText.setBackgroundResource(R.mipmap.showpw1);
                }
            }
        });

        presenter = new LoginPresenterImpl();
        presenter.setView(this);
        // attachView must follow setView, because it reads the view back through getView and at
        // once calls setUsername with the saved name.
        presenter.attachView();

    }

    @Override
    public void clearInput() {
        usernameEdit.setText("");
        passwordEdit.setText("");
    }

    @Override
    public void setUsername(String username) {
        usernameEdit.setText(username);
    }

    @Override
    public void onLoginSuccess(UserLoginEntity data) {
        // Saves the returned username through the presenter's preference helper, then passes it to
        // T.showToastSafe.
        presenter.saveUsername(data.getUsername());
        T.showToastSafe(data.getUsername());
    }

    @Override
    public void showToast(String message) {
        T.showToastSafe(message);
    }

    @Override
    public String getUsername() {
        return usernameEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter.detachView();
    }

    @Override
    public void openWebsiteLogin() {
        // Only dismisses the progress dialog. LoginPresenterImpl calls it when the login stream
        // completes or errors, closing what showLoading opened through showProgressDialog.
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        // Called by the presenter once both fields pass its checks, just before the request is
        // sent.
        showProgressDialog("正在登陆...");
    }

    @Override
    protected String getPageTitle() {
        return "用户登录";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
    }
}
