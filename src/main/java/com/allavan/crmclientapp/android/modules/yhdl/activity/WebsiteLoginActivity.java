/*
 * Second login screen with the same fields as the main one, driven by WebsiteLoginPresenterImpl.
 * The login button calls presenter.login, which reads the credentials back through getUsername and
 * getPassword. The back bar asks the presenter to reopen LoginActivity rather than just finishing.
 * The presenter is created, given this view and attached at the end of onCreate.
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
import com.allavan.crmclientapp.android.modules.yhdl.contract.WebsiteLoginContract;
import com.allavan.crmclientapp.android.modules.yhdl.presenter.WebsiteLoginPresenterImpl;

public class WebsiteLoginActivity extends BaseActivity implements WebsiteLoginContract.WebsiteLoginView{

    private Button loginButton;
    private TextView titleText, showPasswordText;
    private LinearLayout backLayout;
    private WebsiteLoginPresenterImpl presenter;
    private EditText usernameEdit, passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_login);

        titleText = (TextView) findViewById(R.id.tv_layer_head);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText.setText(getResources().getString(R.string.login_web));
        // The back bar goes through the presenter, which starts LoginActivity and then finishes
        // this screen, so the user lands back on the main login form.
        backLayout.setOnClickListener(v -> {
            presenter.openLoginActivity();
        });

        loginButton = (Button) findViewById(R.id.login_bt);
        loginButton.setOnClickListener(v -> {
            presenter.login();
        });

        usernameEdit = (EditText) findViewById(R.id.username_ed);
        passwordEdit = (EditText) findViewById(R.id.password_ed);

        showPasswordText = (TextView) findViewById(R.id.showpassword);
        showPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the main login screen: input type 144 becomes 129, any other
                // value becomes 144, and the icon is swapped each time.
                if (passwordEdit.getInputType() == 144) {
                    passwordEdit.setInputType(129);
                    showPasswordText.setBackgroundResource(R.mipmap.showpw2);
                } else {
                    passwordEdit.setInputType(144);
                    showPasswordText.setBackgroundResource(R.mipmap.showpw1);
                }
            }
        });

        presenter = new WebsiteLoginPresenterImpl();
        presenter.setView(this);
        // attachView only caches the cast view; unlike the main login presenter, it fills in no
        // saved username.
        presenter.attachView();
    }

    @Override
    public void setPresenter(WebsiteLoginContract.WebsiteLoginPresenter presenter) {

    }

    @Override
    public void clearInput() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishView() {
        // The presenter calls this after a successful login and after starting LoginActivity from
        // the back bar.
        finish();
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
    protected String getPageTitle() {
        return "官网登陆";
    }
}
