/*
 * Shows an H5 promotion page in a WebView. The page address and a source flag arrive in a Bundle
 * extra named "bundle". The address is checked before loading, and the page gets JavaScript plus a
 * JSObject bridge. Both the header back button and the hardware back key close the activity, and
 * when the source flag is "1" they also open MainActivity.
 */
package com.allavan.crmclientapp.android.modules.hdym;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.e.b_2;

import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.JSObject;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.umeng.a.d_2;

/**
 * 优惠活动H5页面
 */

public class WebViewActivity extends BaseActivity implements View.OnClickListener {


    private TextView titleView;
    private LinearLayout backLayout;
    private String  source;
    private WebView webView;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();

    }

    private void initView() {
        // getBundleExtra returns null when the intent carries no "bundle" extra, and these calls
        // then throw NullPointerException, so callers must supply it.
        url = getIntent().getBundleExtra("bundle").getString("url_tag");
        source= getIntent().getBundleExtra("bundle").getString("sp");
        webView= (WebView) findViewById(R.id.webview);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        titleView.setText("优惠活动" );
        webView.setBackgroundColor(UIUtils.getColor(R.color.regis_bg));
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings;
        // When this check on url succeeds, a toast is shown and setup stops here, so the WebView
        // gets no page, JavaScript setting, client or bridge.
        if (b_2.c_2.a(url)) {
            T.showToastSafe("当前地址为空");
            return;
        }
        // 统计优惠活动
        d_2.a(this, Constant.MOBACTIVE,url);
        webView.loadUrl(url);
        settings = webView.getSettings();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient makes links open inside this WebView instead of being handed to
        // another app; the error override only defers to the default.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Page scripts reach the JSObject instance through the global name android.
        webView.addJavascriptInterface(new JSObject(this),"android");
    }
    @Override
    protected String getPageTitle() {
        return  "网页活动页";
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // finish only marks the activity to close, so the MainActivity start below still
                // runs from this context.
                finish();
                if ("1".equals(source)) {
                    startActivity(new Intent(WebViewActivity.this,MainActivity.class));
                }

                    break;
            default:

        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if ("1".equals(source)) {
                startActivity(new Intent(WebViewActivity.this,MainActivity.class));
            }
            finish();
        }


        // Other keys and the back key-down pass through unchanged; the back key-up also still
        // reaches default handling after finish.
        return super.dispatchKeyEvent(event);
    }
}
