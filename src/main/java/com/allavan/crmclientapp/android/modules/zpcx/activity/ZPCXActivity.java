/*
 * Shows the lookup result for one spare-part label number that arrives as the "number" intent
 * extra. initViews binds the views, then builds a ZPCXPresenter, registers this activity with it
 * and starts the query. When the request succeeds, the presenter calls showScanInfo, which
 * switches between a details card and a no-result panel.
 */
package com.allavan.crmclientapp.android.modules.zpcx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.zpcx.contract.ZPCXContract;
import com.allavan.crmclientapp.android.modules.zpcx.presenter.ZPCXPresenter;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;
import com.flyco.roundview.RoundLinearLayout;

public class ZPCXActivity extends BaseActivity implements ZPCXContract.View2 {

    private LinearLayout backLayout;
    private TextView titleView;

    private ImageView zpImage;
    private RoundLinearLayout zpLayout;
    private TextView labelView;
    private TextView orderIdView;
    private TextView orderRowView;
    private TextView upOperView;

    private LinearLayout noZpLayout;

    ZPCXPresenter presenter;
    Intent intent;

    /**
     * Label number read from the launching intent; it is null when the extra is absent, and it is
     * passed to the query unchanged either way.
     */
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpcx);
        initViews();
    }

    private void initViews(){
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleView = (TextView) findViewById(R.id.tv_layer_head);

        zpImage = (ImageView) findViewById(R.id.img_zp);
        zpLayout = (RoundLinearLayout) findViewById(R.id.rll_zp);
        labelView = (TextView) findViewById(R.id.tv_biaoqian);
        orderIdView = (TextView) findViewById(R.id.tv_number);
        orderRowView = (TextView) findViewById(R.id.tv_name);
        upOperView = (TextView) findViewById(R.id.tv_jingxiaoshang);

        noZpLayout = (LinearLayout) findViewById(R.id.ll_wuzp);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleView.setText("查询结果");


        intent = getIntent();
        number = intent.getStringExtra("number");

        // setView must come first, and attachView is what copies the view into the field the
        // result callback uses, so attachView has to run before a result can be delivered.
        presenter = new ZPCXPresenter();
        presenter.setView(this);
        presenter.queryScanInfo(number);
        presenter.attachView();
    }

    @Override
    public void showScanInfo(ScanInfo info) {
        // A null result and a result whose label id is null or empty both lead to the same empty
        // state: the no-result panel shows, and the image and details card are hidden.
        if(info != null){
            if(info.getSparepart_label_id() == null || info.getSparepart_label_id().equals("")){
                noZpLayout.setVisibility(View.VISIBLE);
                zpImage.setVisibility(View.GONE);
                zpLayout.setVisibility(View.GONE);
            }else{
                // Every visibility is set explicitly in both branches, so a later call can switch
                // the screen either way whatever the previous state was.
                noZpLayout.setVisibility(View.GONE);
                zpImage.setVisibility(View.VISIBLE);
                zpLayout.setVisibility(View.VISIBLE);
                labelView.setText(info.getSparepart_label_id());
                // Views are filled by id rather than by field name: tv_number receives the order
                // id, tv_name the order row and tv_jingxiaoshang the getUpOper2 value.
                orderIdView.setText(info.getOrder_id());
                orderRowView.setText(info.getOrder_row());
                upOperView.setText(info.getUpOper2());
            }
        }else{
            noZpLayout.setVisibility(View.VISIBLE);
            zpImage.setVisibility(View.GONE);
            zpLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageTitle() {
        return "查询结果";
    }

    /**
     * Left empty because the presenter is created directly in initViews instead of being handed in
     * through this callback.
     */
    @Override
    public void setPresenter(ZPCXContract.Presenter presenter) {

    }

    /**
     * Returns the activity itself, so any code asking this view for a Context gets this screen.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
