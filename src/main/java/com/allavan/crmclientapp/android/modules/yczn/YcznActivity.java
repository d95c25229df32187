/*
 * Shows a titled page that loads a fixed web address inside an embedded WebView, with a back bar
 * that closes the screen. onCreate inflates the layout before initViews runs, because the view
 * lookups only succeed after setContentView.
 */
package com.allavan.crmclientapp.android.modules.yczn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

/**
 * 用车指南
 */

public class YcznActivity extends AppCompatActivity {

    private LinearLayout backLayout;
    private TextView titleView;
    private WebView webView;
    String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.tv_layer_head);
        webView = (WebView) findViewById(R.id.webView);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText("用车指南");

        url = "http://www.baidu.com";
        // The settings and the WebViewClient are applied before loadUrl, so the first load already
        // uses them. With the default WebViewClient set, links followed in the page load inside
        // this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(url);


    }
}
