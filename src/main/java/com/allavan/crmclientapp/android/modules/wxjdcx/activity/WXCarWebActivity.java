/*
 * Shows the repair detail page inside a WebView. It reads the "code" and "type" extras and builds
 * a page URL from the fix id, the logged-in user id and a fixed brand code. It loads that URL with
 * JavaScript and DOM storage turned on. Tapping the back layout finishes the activity.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;

/**
 * 维修进度详情
 */
public class WXCarWebActivity extends AppCompatActivity {

    private WebView webView;
    /**
     * All of these fields are filled in initViews and are not changed after the page has loaded.
     */
    String userId, code;
    String brandCode;
    String type;
    String url;
    private TextView titleText;
    private LinearLayout backLayout;
    private RelativeLayout titleLayout;
    private ImageView iconImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
        iconImage = (ImageView)findViewById(R.id.ll_icon);
        webView = (WebView) findViewById(R.id.webView);
        backLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        titleText.setText("维修详情");

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        type = intent.getStringExtra("type");
        // The intent must carry a "type" extra, because equals is called on it directly. The value
        // "1", which WXJDCXActivity always sends, gives a white title on the primary colour with
        // the back_icon image.
        if (type.equals("1")){
            titleText.setTextColor(getResources().getColor(R.color.white));
            titleLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            iconImage.setImageResource(R.mipmap.back_icon);
        }
        // MainApplicaton.loginResult must already be set when this screen opens.
        userId = MainApplicaton.loginResult.getUserId();
        brandCode = "DPAD";
        // Both operands are fixed literals that differ, so the else branch runs and the preprod
        // base is used. For example, code "A1" and user "u" give
        // .../preprod/appportal/#/video?fixId=A1&userId=u&brandCode=DPAD, with the values
        // concatenated as they are.
        if ("https://app.example/preprod/appportal/appCenter/app-backstage/app-backstages/"
                .equals("https://app.example/appportal/appCenter/app-backstage/app-backstages/")){
            url = "https://app.example/appportal/"+"#/video?fixId="+code+"&userId="+userId+"&brandCode="+brandCode;
        }else{
            url = "https://app.example/preprod/appportal/"+"#/video?fixId="+code+"&userId="+userId+"&brandCode="+brandCode;
        }

        // JavaScript and DOM storage are needed by the hash-routed page. The wide viewport
        // together with overview mode fits the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        //播放音频，多媒体需要用到
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

    }

}
