/*
 * Screen for real-name verification of one vehicle, identified by the "vin" extra it was started
 * with. It asks CertificationQueryPresenter for that vehicle's status when data is first set up
 * and again on every onResume. Each reply is meant to reach showCertificationDialog. Both list
 * items open other screens with the same vin and a type code.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.certification.bean.QueryBean;
import com.allavan.crmclientapp.android.modules.certification.present.CertificationQueryPresenter;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.widget.SettingItemView;

import rx.subscriptions.CompositeSubscription;

public class CertificationActivity extends BaseCopyActivity<CertificationQueryPresenter> {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.certification_siv)
    SettingItemView certificationSiv;
    @BindView(R.id.progess_siv)
    SettingItemView progessSiv;
    @BindView(R.id.partent_ll)
    LinearLayout partentLl;
    /**
     * Read once in initData and reused for every query and every screen started from here; it is
     * null if the starting intent had no "vin" extra.
     */
    private String vin;

    @Override
    protected CertificationQueryPresenter createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected void initData() {
        tvLayerHead.setText("实名制");
        vin =  getIntent().getStringExtra("vin");
        getPresenter().queryRealName(vin);
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    protected CertificationQueryPresenter newPresenter(CompositeSubscription presenterArgs) {
        return new CertificationQueryPresenter();
    }

    @OnClick({R.id.back_layout, R.id.certification_siv, R.id.progess_siv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.certification_siv:
                Intent intent = new Intent(this, RealNameCertificationActivity.class);
                // "2000" and "1000" are the codes ChooseCertificationCarActivity branches on:
                // "1000" leads to RzjcActivity, any other value to RealNameCertificationActivity.
                intent.putExtra("type","2000");
                intent.putExtra("vin",vin);
                startActivity(intent);
                break;
            case R.id.progess_siv:
                Intent intent1 = new Intent(this, RzjcActivity.class);
                intent1.putExtra("type","1000");
                intent1.putExtra("vin",vin);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here as well as in initData checks the status again each time the user comes
        // back, for example from the verification screen.
        getPresenter().queryRealName(vin);
    }

    public void showCertificationDialog(QueryBean queryBean) {
        // Only a result equal to "0" opens the dialog; a null or any other result leaves the
        // screen as it is.
        if (queryBean.getResult() != null && queryBean.getResult().equals("0")){
            DialogUtil.showBasicDialog(this, "实名认证", "您还未进行实名认证", "暂时不", "去认证", (dialog, which) -> {
                // which is true for the "去认证" button, which opens verification for the same vin;
                // the other button closes this screen, and the dialog is dismissed either way.
                if (which) {
                    Intent intent = new Intent(this, RealNameCertificationActivity.class);
                    intent.putExtra("type","2000");
                    intent.putExtra("vin",vin);
                    startActivity(intent);
                } else {
                    finish();
                }
                dialog.dismiss();
            });
        }
    }
}
