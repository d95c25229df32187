package com.allavan.crmclientapp.android.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;

/**
 * Base of the plain screens. Once the layout is set, its title bar (tv_layer_head) shows
 * getPageTitle and its back area (back_layout) finishes the screen, where the layout has them. A
 * subclass may still set either one itself after setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Dialog progressDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        TextView titleView = findViewById(R.id.tv_layer_head);
        if (titleView != null && showsTitleBar()) {
            titleView.setText(getPageTitle());
        }
        View backView = findViewById(R.id.back_layout);
        if (backView != null && hasBackButton()) {
            backView.setOnClickListener(v -> finish());
        }
    }

    protected abstract String getPageTitle();

    protected boolean hasBackButton() {
        return true;
    }

    protected boolean showsTitleBar() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    public void showProgressDialog(String message) {
        dismissProgressDialog();
        progressDialog = DialogUtil.loading(this, message);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
