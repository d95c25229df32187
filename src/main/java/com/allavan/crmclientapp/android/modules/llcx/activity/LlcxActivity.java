/*
 * Shows a vehicle's remaining data allowance. On creation it wires the click handlers, builds a
 * FlowQueryPresenter with this activity as its view, and starts a query for the "vin" extra from
 * the launching intent. The presenter later calls showFlowQueryResult on the main thread, which
 * fills the entertainment and Wi-Fi labels and drives the dial. The buy and gift rows open
 * LlcxDetailActivity, passing a "type" extra that tells it which list to show.
 */
package com.allavan.crmclientapp.android.modules.llcx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.llcx.contract.FlowQueryContract;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;
import com.allavan.crmclientapp.android.modules.llcx.presenter.FlowQueryPresenter;
import com.allavan.crmclientapp.android.modules.llcx.util.DialProgress;

import java.math.BigDecimal;

public class LlcxActivity extends BaseActivity implements View.OnClickListener,FlowQueryContract.View2 {
    private LinearLayout backLayout;
    private TextView tvEntertainmentFlow,tvWifiFlow,tvPackageName,tvEntertainmentBalance,tvWifiBalance;
    private LinearLayout llBuy;
    private TextView tvBuy;
    private TextView tvEntertainmentGift,tvWifiGift;
    private LinearLayout llGift;
    private TextView tvGift;
    private TextView tvEntertainmentExtra,tvWifiExtra;
    Intent intent;
    FlowQueryPresenter presenter;
    /**
     * Replaced in initViews by the intent extra, which is null when the launcher did not supply
     * "vin".
     */
    String vin = "";
    DialProgress dialProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llcx);
        initViews();
    }

    @Override
    protected String getPageTitle() {
        return "流量查询";
    }

    private void initViews(){
        backLayout = (LinearLayout)findViewById(R.id.llBack);
        dialProgress = (DialProgress)findViewById(R.id.dial_progress_bar);
        tvEntertainmentFlow=(TextView)findViewById(R.id.tv_yule);
        tvWifiFlow=(TextView)findViewById(R.id.tv_wifi);
        tvPackageName=(TextView)findViewById(R.id.tv_taocan);
        tvEntertainmentBalance=(TextView)findViewById(R.id.tv_yule1);
        tvWifiBalance= (TextView)findViewById(R.id.tv_wifi1);

        llBuy=(LinearLayout)findViewById(R.id.ll_buy);
        tvBuy=(TextView)findViewById(R.id.tv_buy);
        tvEntertainmentGift=(TextView)findViewById(R.id.tv_yule2);
        tvWifiGift=(TextView)findViewById(R.id.tv_wifi2);

        llGift=(LinearLayout)findViewById(R.id.ll_song);
        tvGift= (TextView)findViewById(R.id.tv_song);
        tvEntertainmentExtra=(TextView)findViewById(R.id.tv_yule3);
        tvWifiExtra=(TextView)findViewById(R.id.tv_wifi3);

        backLayout.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        llGift.setOnClickListener(this);
        // setView has to come before attachView, because attachView copies the presenter's
        // getView() result into its own field, and that field is what the query result is
        // delivered to.
        presenter = new FlowQueryPresenter();
        presenter.setView(this);
        presenter.attachView();
        intent = getIntent();
        vin = intent.getStringExtra("vin");
        // The query runs asynchronously, so the labels and dial keep their layout defaults until a
        // successful result arrives.
        presenter.queryFlow(vin);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.llBack:
                finish();
                break;
            case R.id.ll_buy: {
                Intent intent=new Intent(this,LlcxDetailActivity.class);
                // "1" makes the detail screen show the purchase list; LlcxDetailActivity treats
                // any other value, such as the "2" below, as the gift list.
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            }
            case R.id.ll_song: {
                Intent intent=new Intent(this,LlcxDetailActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Left empty because the presenter is created directly in initViews rather than injected.
     */
    @Override
    public void setPresenter(FlowQueryContract.Presenter presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showFlowQueryResult(SimFlowQueryResDataVO resDataVO) {
        // A null or empty value shows "0.00M"; otherwise the raw string gets an "M" suffix, so
        // "12.5" becomes "12.5M".
        if(resDataVO.getRecreationSurplusFlow()!=null&&!resDataVO.getRecreationSurplusFlow().equals(""))
            tvEntertainmentFlow.setText(resDataVO.getRecreationSurplusFlow()+"M");
        else
            tvEntertainmentFlow.setText("0.00M");

        if(resDataVO.getWifiSurplusFlow()!=null&&!resDataVO.getWifiSurplusFlow().equals(""))
            tvWifiFlow.setText(resDataVO.getWifiSurplusFlow()+"M");
        else
            tvWifiFlow.setText("0.00M");

        // The dial is only updated when a total is present; otherwise it keeps whatever values it
        // already had.
        if(resDataVO.getTotalFlow()!=null&&!resDataVO.getTotalFlow().equals("")){
            BigDecimal bd=new BigDecimal(resDataVO.getSurplusFlow());
            BigDecimal total = new BigDecimal(resDataVO.getTotalFlow());
            BigDecimal surplus = new BigDecimal(resDataVO.getSurplusFlow());
            // intValue drops the fraction, so a total of "1024.75" and a surplus of "300.9" set
            // the dial to a maximum of 1024 and a value of 300.
            int totalFlow = total.intValue();
            int surplusFlow = surplus.intValue();
            dialProgress.setMaxValue(totalFlow); // 套餐总流量
            dialProgress.setValue(surplusFlow); // 剩余流量
        }
    }
}
