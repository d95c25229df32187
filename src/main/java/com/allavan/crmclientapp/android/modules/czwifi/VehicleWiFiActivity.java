/*
 * Shows the vehicle's WiFi name and lets the user set a new WiFi password for it. onCreate builds
 * the views first, then creates a WiFiPresenter, wires it to this activity and asks it to load the
 * WiFi info. The presenter answers through showLoading, hideLoading, showWiFiInfo and
 * showChangeResult. The ssid field is filled only by showWiFiInfo, and the confirm button sends a
 * change only once it is set. onDestroy detaches the presenter so its pending requests are
 * dropped.
 */
package com.allavan.crmclientapp.android.modules.czwifi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.czwifi.bean.WiFiInfo;
import com.allavan.crmclientapp.android.modules.czwifi.contract.WiFiContract;
import com.allavan.crmclientapp.android.modules.czwifi.presenter.WiFiPresenter;
import com.allavan.crmclientapp.android.util.utils.ClickUtils;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.LoadingDialog;

public class VehicleWiFiActivity extends BaseActivity implements WiFiContract.WiFiContractView {
    private WiFiPresenter presenter;

    private LinearLayout backLayout;

    private LoadingDialog loadingDialog;

    private TextView wifiNameView;

    private TextView confirmView;
    private EditText passwordInput;
    private EditText confirmInput;
    private TextView titleView;

    /**
     * Stays null until showWiFiInfo receives a non-empty SSID; the confirm handler refuses to
     * submit while it is null.
     */
    private String ssid;
    /**
     * Used both for the header text and as the value getPageTitle returns.
     */
    private String title="车载WiFi";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_wifi);

        initViews();

        // Order matters. attachView takes the view from getView(), so setView comes first.
        // loadWiFiInfo comes last because it calls showLoading on that view at once.
        presenter = new WiFiPresenter();
        presenter.setView(this);
        presenter.attachView();
        presenter.loadWiFiInfo();
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    private void initViews() {
        wifiNameView = (TextView) findViewById(R.id.tvWiFiName);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        titleView.setText(title);

        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(view -> finish());

        // Built once here and reused by showLoading and hideLoading, so initViews must run before
        // the presenter starts its first request.
        loadingDialog = new LoadingDialog(this, R.style.basic_dialog, "正在加载中...");

        confirmView = (TextView) findViewById(R.id.tvConfirm);
        passwordInput = (EditText) findViewById(R.id.etPsw);
        confirmInput = (EditText) findViewById(R.id.etRePsw);
        // The checks run in order: empty password, empty confirmation, then mismatch, and each one
        // shows a toast and stops. For example, "abc" and "abd" pass the first two checks and stop
        // at the mismatch toast.
        confirmView.setOnClickListener(view -> {
            if (TextUtils.isEmpty(passwordInput.getText().toString())){
                T.showToastSafe("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(confirmInput.getText().toString())){
                T.showToastSafe("请再次输入新密码");
                return;
            }
            if (!passwordInput.getText().toString().equals(confirmInput.getText().toString())){
                T.showToastSafe("两次输入的密码不一致");
                return;
            }

            // This check comes after validation, so a repeated tap that
            // ClickUtils.isFastDoubleClick reports is dropped, while validation toasts still show.
            if (ClickUtils.isFastDoubleClick() || presenter == null) return;
            // If the info load failed or returned an empty SSID, ssid is still null, and a failure
            // toast is shown without sending any request.
            if (ssid !=null){
            presenter.changePassword(passwordInput.getText().toString(),ssid);
            }else {
                T.showToastSafe("修改失败");
            }
        });
    }

    /**
     * Left empty because the presenter is created and wired directly in onCreate.
     */
    @Override
    public void setPresenter(WiFiContract.WiFiContractPresenter presenter) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showWiFiInfo(WiFiInfo wiFiInfo) {
        // An empty SSID leaves both the shown name and the ssid field as they were.
        if (!TextUtils.isEmpty(wiFiInfo.getSsid())){
            ssid = wiFiInfo.getSsid();
            wifiNameView.setText(ssid);
        }

    }

    @Override
    public void showChangeResult(String s) {
        // The presenter passes only "成功" or "失败"; any other string also counts as failure.
        if ("成功".equals(s)){
            T.showToastSafe("修改成功");
        }else {
            T.showToastSafe("修改失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching clears the presenter's subscriptions, so late responses do not reach this
        // destroyed activity.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
