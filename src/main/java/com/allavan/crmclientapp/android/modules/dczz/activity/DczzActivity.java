/*
 * Theft-tracking screen with a call button that opens a centred confirmation popup. Confirming
 * checks the CALL_PHONE permission, asks for it at runtime on API 23 and above, and then dials a
 * fixed number directly. The window is dimmed while the popup shows and restored when it closes.
 * This activity is the single click listener for back, call, cancel and confirm, and onClick tells
 * them apart by view id.
 */
package com.allavan.crmclientapp.android.modules.dczz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.util.utils.T;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class DczzActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backLayout;
    private RoundTextView callButton;
    /**
     * The popup pieces are built once in initViews and reused every time the call button is
     * tapped.
     */
    LayoutInflater inflater;
    View popupView;
    PopupWindow popupWindow;
    TextView sureView;
    TextView cancelView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dczz);
        initViews();
    }

    @Override
    protected String getPageTitle() {
        return "盗车追踪";
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        callButton = (RoundTextView) findViewById(R.id.rv_call);

        backLayout.setOnClickListener(this);
        callButton.setOnClickListener(this);

        titleView.setText("盗车追踪");


        inflater = LayoutInflater.from(DczzActivity.this);
        popupView = inflater.inflate(R.layout.dialog_dczz, null);
        // The last argument makes the popup focusable, so it takes key input such as back.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Restores full opacity whichever way the popup closes, including the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f, DczzActivity.this);
            }
        });
        sureView = (TextView) popupView.findViewById(R.id.tv_sure);
        cancelView = (TextView) popupView.findViewById(R.id.tv_cancle);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.rv_call:
                setWindowAlpha(0.3f,this);
                // Centred on the window, shifted 100 pixels down.
                popupWindow.showAtLocation(callButton, Gravity.CENTER, 0, 100);
                break;
            case R.id.tv_cancle:
                // The dismiss listener restores the alpha as well, so setting it here again does
                // no harm.
                setWindowAlpha(1.0f,this);
                popupWindow.dismiss();
                break;
            case R.id.tv_sure:
                // Confirm does not close the popup itself; callNumber closes it after the call
                // starts, so it stays open while permission is missing.
                checkCallPermission();
                break;
        }

    }

    /**
     * 点击弹窗背景半透明
     */
    public void setWindowAlpha(float f, Activity mContext){
        // The alpha of the window attributes dims the whole activity window: 0.3f while the popup
        // shows, 1.0f to restore. The change takes effect only after setAttributes writes the
        // attributes back.
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = f;
        mContext.getWindow().setAttributes(layoutParams);
    }

    /**
     * 拨打电话权限检测
     */
    private void checkCallPermission() {
        // The only entry this list can ever hold is CALL_PHONE.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (!permissions.isEmpty()) {
            // Below API 23 with the permission not granted, neither a request nor a call is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                // Request code 1 is the value matched in onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        } else {
            callNumber("01234567890");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Each granted entry calls callNumber and each denied one shows a toast; with the
                // single permission requested, at most one call follows. An empty result, as when
                // the request is cancelled, does nothing.
                if (grantResults.length > 0){
                    for (int i=0;i<grantResults.length;i++){
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            String deniedPermission = permissions[i];
                            T.showToastSafe("请先授权");
                        }else {
                            callNumber("01234567890");
                        }
                    }
                }
                break;
        }
    }

    //Intent.ACTION_CALL 直接拨打，      Intent.ACTION_DIAL 页面拨打
    public void callNumber(String phoneNumber){
        // 意图：想干什么事
        Intent intent = new Intent(Intent.ACTION_CALL);
        // 指定开启系统拨号器的号码
        intent.setData(Uri.parse("tel:"+phoneNumber));
        // 动态权限检查

        int callPermissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // Without the permission this returns before starting the call or closing the popup.
        if (callPermissionCheck != PackageManager.PERMISSION_GRANTED){
            return;
        }
        startActivity(intent);
        // The dimming is undone and the popup closed only after the call activity has been
        // started.
        setWindowAlpha(1.0f,this);
        popupWindow.dismiss();
    }


}
