/*
 * Shows one violation's details, all taken as strings from the extras of the Intent that started
 * this screen, with no network call. initViews binds the views, sets the header title and back
 * button, and calls fillData last because fillData writes into those views.
 */
package com.allavan.crmclientapp.android.modules.wzcx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;

public class WzcxDetailActivity extends AppCompatActivity
 {
    private TextView tvCarID;
    private TextView tvPoint;
    private TextView tvFine;
    private TextView tvHandled;
    private TextView timeTextView;
    private TextView tvAddress;
    private TextView tvViolationType;
    private TextView title;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzcx_detail);
        initViews();
    }

    private void initViews() {
        tvCarID = (TextView) findViewById(R.id.tv_CarID);
        tvPoint = (TextView) findViewById(R.id.tv_point);
        tvFine = (TextView) findViewById(R.id.tv_fine);
        tvHandled = (TextView) findViewById(R.id.tv_handled);
        timeTextView = (TextView) findViewById(R.id.tv_time);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvViolationType = (TextView) findViewById(R.id.tv_violationType);
        title = (TextView) findViewById(R.id.tv_layer_head);
        title.setText("违章查询详情");
        layout = (LinearLayout) findViewById(R.id.back_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fillData();
    }

    /**
     * Has the click-handler signature, so a layout onClick attribute can use it. It has the same
     * effect as the header back button.
     */
    public void back(View view) {
        finish();
    }

    /**
     * The launching code must use these exact keys: vin, time, point, fine, handled, address and
     * violationType. A missing key gives null, which TextView shows as empty text.
     */
    private void fillData() {
        Intent intent = getIntent();
        tvCarID.setText(intent.getStringExtra("vin"));
        timeTextView.setText(intent.getStringExtra("time"));
        tvPoint.setText(intent.getStringExtra("point"));
        tvFine.setText(intent.getStringExtra("fine"));
        tvHandled.setText(intent.getStringExtra("handled"));
        tvAddress.setText(intent.getStringExtra("address"));
        tvViolationType.setText(intent.getStringExtra("violationType"));
    }
}
