/*
 * Shows a car's details, received as Intent extras, and lets the user open plate editing or the
 * maintenance list. initViews binds the views, reads the extras into fields and labels, and sends
 * the three click targets to onClick. The plate, VIN and ID card number are drawn through
 * MaskTransformation. The plate editor is started with request code 1. onActivityResult accepts an
 * answer only for that code with result code 1, which UdateMyCarActivity sets on save, and then
 * replaces the stored and shown plate.
 */
package com.allavan.crmclientapp.android.modules.wdac.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.modules.wdac.utils.MaskTransformation;

public class MyCarDetailActivity extends AppCompatActivity implements View.OnClickListener{
    //title
    private TextView titleText;
    private LinearLayout backLayout;
    //车牌号
    private TextView plateText;
    private LinearLayout plateLayout;
    //维保
    private LinearLayout maintenanceLayout;
    //VIN
    private TextView vinText;
    //车名
    private TextView carNameText;
    //车型
    private TextView carContentText;
    //车内
    private TextView interiorText;
    //车外
    private TextView exteriorText;
    /**
     * These extras are kept in fields because onClick forwards plateNumber, vin and picUrl to the
     * next screens long after initViews has returned.
     */
    String plateNumber;
    String vin;
    String carBasicName;
    String picUrl;

    private LinearLayout userIdLayout;
    private TextView userIdCardText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar_detail);
        initViews();
    }

    private void initViews() {
        //title
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.tv_layer_head);
        //车牌号
        plateText = (TextView) findViewById(R.id.tv_CarID);
        //VIN
        vinText = (TextView) findViewById(R.id.tv_vin);
        //车名
        carNameText = (TextView) findViewById(R.id.tv_carNamr);
        //车型
        carContentText = (TextView) findViewById(R.id.tv_carContent);
        //车内
        interiorText = (TextView) findViewById(R.id.tv_neishi);
        //车外
        exteriorText = (TextView) findViewById(R.id.tv_waiguan);
        //维保
        maintenanceLayout = (LinearLayout) findViewById(R.id.ll_baoyang);
        //车牌
        plateLayout = (LinearLayout) findViewById(R.id.ll_chepai);

        userIdCardText = (TextView) findViewById(R.id.tv_userIDcard);
        userIdLayout = (LinearLayout) findViewById(R.id.ll_userID);
        //title
        titleText.setText("爱车详情");
        //按钮
        backLayout.setOnClickListener(this);
        plateLayout.setOnClickListener(this);
        maintenanceLayout.setOnClickListener(this);
        // A TextView only runs a marquee while it is selected, so this line matters when the
        // layout gives the car name marquee ellipsizing.
        carNameText.setSelected(true);

        Intent intent = getIntent();
        plateNumber = intent.getStringExtra("plateNumber");
        vin = intent.getStringExtra("vin");
        carBasicName = intent.getStringExtra("carBasicName");
        String carSysName = intent.getStringExtra("carSysName");
        String interiorName = intent.getStringExtra("interiorName");
        String exteriorName = intent.getStringExtra("exteriorName");
        String userIdCard = intent.getStringExtra("identify");
        picUrl = intent.getStringExtra("pic");
        //车牌号为空时不显示
        if (plateNumber != null && !plateNumber.equals("")) {
            plateText.setText(plateNumber);
            plateText.setTransformationMethod(new MaskTransformation());//掩码显示
        } else {
            // An absent or empty plate leaves the label empty and without the mask transformation.
            plateText.setText("");
        }
        //VIN
        vinText.setText(vin);
        // The mask is set even when vin is null; the setText above then showed it as empty text,
        // since TextView treats null as empty.
        vinText.setTransformationMethod(new MaskTransformation());
        //车名
        carNameText.setText(carBasicName);
        //车型
        carContentText.setText(carSysName);
        //车内
        interiorText.setText(interiorName);
        //车外
        exteriorText.setText(exteriorName);
        // The whole ID row is hidden, not just emptied, when the "identify" extra is null or
        // empty.
        if (userIdCard != null && !userIdCard.equals("")) {
            userIdLayout.setVisibility(View.VISIBLE);
            userIdCardText.setText(userIdCard);
            userIdCardText.setTransformationMethod(new MaskTransformation());
        } else {
            userIdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.ll_chepai://修改车牌
                // Request code 1 must match the check in onActivityResult. The editor splits the
                // passed plate into its province character and the rest.
                Intent intent = new Intent(this, UdateMyCarActivity.class);
                intent.putExtra("vin", vin);
                intent.putExtra("plateNumber", plateNumber);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_baoyang://维保
                // This intent was declared in the previous case, and all cases share one scope, so
                // moving or removing that case breaks this assignment. The list is asked for page
                // 1 with 10 items per page.
                intent = new Intent(this, BaoYangListActivity.class);
                intent.putExtra("vin", vin);
                intent.putExtra("currentPage", 1);
                intent.putExtra("pageSize", 10);
                intent.putExtra("plateNumber",plateNumber);
                intent.putExtra("pic",picUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination leaves the shown plate unchanged. This includes leaving the editor
        // by back, which sets no result.
        if(requestCode==1&&resultCode==1){
            // The plateNumber field and the label both take the saved plate, and the field is
            // what onClick sends on.
            plateNumber = data.getStringExtra("plateNumber");
            plateText.setText(plateNumber);
        }
    }
}
