/*
 * Shows how far one vehicle's real-name certification has progressed, as three steps that each
 * have an icon and a text. initViews reads the "vin" extra and wires the views. It then creates a
 * CertificationPresenterImpl, binds this activity as its view and starts queryByVin. The presenter
 * answers on the main thread through showStatus, which redraws all three steps for a status code,
 * or through showError, which marks only the first step as failed. The back area closes the page,
 * and the re-certify button opens ChooseCertificationCarActivity.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BaseActivity;
import com.allavan.crmclientapp.android.modules.certification.contract.CertificationContract;
import com.allavan.crmclientapp.android.modules.certification.presenter.CertificationPresenterImpl;
import com.allavan.crmclientapp.android.util.utils.T;

public class RzjcActivity extends BaseActivity implements View.OnClickListener, CertificationContract.CertificationView{


    private LinearLayout backLayout;

    private TextView titleText;

    private ImageView imageStep1;
    private ImageView imageStep2;
    private ImageView imageStep3;
    private TextView statusText;
    private TextView stepTwoText;
    private TextView stepThreeText;
    private TextView reCertifyButton;
    /**
     * Holds the VIN sent by the launching screen. The "" default is overwritten in initViews, and
     * getStringExtra gives null when the intent lacks the extra.
     */
    String vin = "";
    CertificationPresenterImpl presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzjc);
        this.initViews();
    }

    private void initViews(){
        backLayout = (LinearLayout)this.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.tv_layer_head);
        titleText.setText("认证进程");
        vin = this.getIntent().getStringExtra("vin");
        imageStep1 = (ImageView) this.findViewById(R.id.img_1);
        imageStep2 = (ImageView) this.findViewById(R.id.img_2);
        imageStep3 = (ImageView) this.findViewById(R.id.img_3);
        statusText = (TextView) this.findViewById(R.id.tv_1);
        stepTwoText = (TextView) this.findViewById(R.id.tv_2);
        stepThreeText = (TextView) this.findViewById(R.id.tv_3);
        reCertifyButton = (TextView) this.findViewById(R.id.tv_second_rz);
        reCertifyButton.setOnClickListener(this);
        // The order matters here. setView must come before attachView, because attachView caches
        // getView() into the field the presenter's callbacks use. queryByVin comes last so that
        // its reply has a view to reach.
        presenter = new CertificationPresenterImpl();
        presenter.setView(this);
        presenter.attachView();
        presenter.queryByVin(vin);
    }

    @Override
    protected String getPageTitle() {
        return "认证进程";
    }

    /**
     * Left empty because the presenter is created and bound in initViews instead.
     */
    @Override
    public void setPresenter(CertificationContract.CertificationPresenter presenter) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.back_layout:
                this.finish();
                break;
            // Opens car selection with a "type" extra of "3000", and this page stays on the back
            // stack underneath it.
            case R.id.tv_second_rz:
                Intent intent = new Intent(this,com.allavan.crmclientapp.android.modules.certification.activity.ChooseCertificationCarActivity.class);
                intent.putExtra("type","3000");
                startActivity(intent);
                break;
        }
    }

    /**
     * Accepts the status codes "0" to "4". A null or empty status shows a toast asking the user to
     * query again, and any other code leaves every view as it was. Each branch sets the icons,
     * texts, colours and re-certify button together, so a new code needs all of them written.
     */
    @Override
    public void showStatus(String status) {
        // Updates the three progress steps for the returned status code
        if(status==null || status.equals("")){
            T.showToastSafe("请重新查询");
        }else{
            // For "0", all three icons are unticked, the texts of steps two and three are hidden,
            // and there is no re-certify button.
            if(status.equals("0")){
                imageStep1.setImageResource(R.mipmap.icon_false_sfrz);
                imageStep2.setImageResource(R.mipmap.icon_false_sfrz);
                imageStep3.setImageResource(R.mipmap.icon_false_sfrz);
                statusText.setText("未提交实名认证");
                statusText.setTextColor(this.getResources().getColor(R.color.color_989898));
                stepTwoText.setVisibility(android.view.View.INVISIBLE);
                stepThreeText.setVisibility(android.view.View.INVISIBLE);
                reCertifyButton.setVisibility(View.GONE);
            }else if(status.equals("1")){
                imageStep1.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep2.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep3.setImageResource(R.mipmap.icon_false_sfrz);
                statusText.setText("提交认证信息");
                statusText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepTwoText.setText("进行人工审核");
                stepTwoText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepThreeText.setText("实名认证成功");
                stepThreeText.setTextColor(this.getResources().getColor(R.color.color_989898));
                reCertifyButton.setVisibility(View.GONE);
            }else if(status.equals("2")){
                imageStep1.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep2.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep3.setImageResource(R.mipmap.icon_true_sfrz);
                statusText.setText("提交认证信息");
                statusText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepTwoText.setText("进行人工审核");
                stepTwoText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepThreeText.setText("实名认证成功");
                stepThreeText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                reCertifyButton.setVisibility(View.GONE);
            }else if(status.equals("3")){
                imageStep1.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep2.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep3.setImageResource(R.mipmap.icon_true_sfrz);
                statusText.setText("提交认证信息");
                statusText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepTwoText.setText("进行人工审核");
                stepTwoText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepThreeText.setText("解除实名认证");
                stepThreeText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                reCertifyButton.setVisibility(View.VISIBLE);
            }else if(status.equals("4")){
                imageStep1.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep2.setImageResource(R.mipmap.icon_true_sfrz);
                imageStep3.setImageResource(R.mipmap.cuo);
                statusText.setText("提交认证信息");
                statusText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepTwoText.setText("进行人工审核");
                stepTwoText.setTextColor(this.getResources().getColor(R.color.color_3d3d3d));
                stepThreeText.setText("实名认证失败,录入信息与身份证不匹配");
                stepThreeText.setTextColor(this.getResources().getColor(R.color.color_FF2424));
                reCertifyButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Only the first step changes: its text takes the message in grey and its icon becomes the
     * cross. Steps two and three keep whatever they showed before.
     */
    @Override
    public void showError(String msg) {
        statusText.setText(msg);
        statusText.setTextColor(this.getResources().getColor(R.color.color_989898));
        imageStep1.setImageResource(R.mipmap.cuo);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
